/*
 * Hosts the main menu grid: onCreate shows a splash image, which a delayed handler message hides
 * after four seconds, fills the grid through ImageAdapter in menu mode and starts analytics
 * tracking. onResume re-reads connectivity into blnNetworkAccess, and the grid click listener
 * checks it before launching anything. Without a network, a click shows a dialog whose button
 * finishes the activity. The stored sun sign, "All SunSigns" by default, picks the target: Signs
 * for all signs, otherwise AstroTabActivity with the sign and its index. The options menu lets the
 * user change that sign and persists it in SharedPreferences.
 */
package com.dormemex.astroworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

public class MenuScreen extends Activity implements MobclixAdViewListener{

	private static final int STOPSPLASH = 0;
	/**
	 * Splash delay in milliseconds.
	 */
	private static final long SPLASHTIME = 4000;
	private ImageView splash;
	private AlertDialog alertDialog;
	private boolean blnNetworkAccess= false;
	private GoogleAnalyticsTracker tracker ;
	private String TAG = "MenuScreen";
	private MobclixMMABannerXLAdView adview_banner; 
	public  static final String PREFS_NAME = "signStore";
	/**
	 * Twelve signs plus "All SunSigns" at index 12; the settings dialog shows this order and
	 * getIndex searches it.
	 */
	private CharSequence[] items = {"Aries","Taurus","Gemini","Cancer",
			"Leo","Virgo","Libra","Scorpio","Sagittarius","Capricorn",
			"Aquarius","Pisces","All SunSigns"};
	private String mySunsign ;
	private ConnectivityManager connMgr ;
	private NetworkInfo network_info ;

	// Method to get SunSigns Position 
	protected int getIndex(String sign) {
		// An unmatched name falls back to 0 (Aries); for example "Leo" returns 4 and "All
		// SunSigns" returns 12. A null argument throws on equals.
		int iPos = 0 ;
		for (int i=0; i <items.length;i++){
			if(sign.equals(items[i])){
				iPos =i;
				break;
			} 
		}

		return iPos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menuscreen);
		adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.ad);
		adview_banner.addMobclixAdViewListener(this);
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 20, this);
		tracker.trackPageView(TAG);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		mySunsign = settings.getString("signKey", "All SunSigns" );


		splash = (ImageView) findViewById(R.id.splash);
		splash.setVisibility(View.VISIBLE);
		Message msg = new Message();
		msg.what = STOPSPLASH;
		// Delivered to splashHandler after 4000 ms, which then hides the splash image.
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		// "menuScreen" is not one of the adapter's named modes, so it selects the nine-entry menu.
		gridview.setAdapter(new ImageAdapter(this,"menuScreen",this));


		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
			public void onItemClick(AdapterView parent, View v, int position, long id) {

				// Set in onResume, which runs before any click, so it reflects connectivity at the
				// last resume rather than at click time.
				if(blnNetworkAccess){

					// Track Menu Screen events
					if(mySunsign.equals("All SunSigns")){
						ImageAdapter ia = (ImageAdapter)parent.getAdapter();
						CharSequence cs = ia.getItemText(position);
						// The event value is the one-based position, so the first tile reports 1.
						tracker.trackEvent(
								"MenuSigns - All SunSigns", cs.toString(), "Clicked", (position+1));
						// launch signs 
						Intent i=new Intent(MenuScreen.this, Signs.class);
						i.putExtra("Menu", cs);
						i.putExtra("value","");
						startActivityForResult(i,1);
					}
					else{
						ImageAdapter ia = (ImageAdapter)parent.getAdapter();
						CharSequence cs = ia.getItemText(position);
						tracker.trackEvent(
								"MenuSigns - "+mySunsign, cs.toString(), "Clicked", (position+1));
						Intent i=new Intent(MenuScreen.this, AstroTabActivity.class);
						i.putExtra("Menu", cs);
						i.putExtra("selectedSign", mySunsign);
						// Index into items for the stored sign, 0 to 11 here because the "All
						// SunSigns" case takes the other branch.
						i.putExtra("SignPosition", getIndex(mySunsign));
						i.putExtra("menuscreen", true);
						startActivityForResult(i,1);
					}

				}
				else{
					// The dialog is built later in onCreate, but before any click can arrive.
					alertDialog.show(); // Show the alert dialog
				}
			}
		});

		// Alert Dialog shown when there is no network connection
		alertDialog = new AlertDialog.Builder(this).create(); 
		alertDialog.setMessage("Oops! No Internet Connection"); 
		alertDialog.setButton("Close", new DialogInterface.OnClickListener() 
		{ 
			public void onClick(DialogInterface dialog, int which) 
			{ 
				finish();
				return; 
			} }); 

	}
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread; only
	 * STOPSPLASH is acted on.
	 */
	private Handler splashHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH:
				splash.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Ad listener callbacks that supply no query and no keywords.
	 */
	public String query() {
		return null;
	}

	public String keywords() {
		return null;
	}


	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results for request code 1 are passed to the superclass only and not otherwise used.
		super.onActivityResult(requestCode, resultCode, data);
	}
	//Flurry
	@Override
	public void onStart()
	{
		super.onStart();       
		// Specify the Flurry API KEY for your domain....
		FlurryAgent.onStartSession( this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	public void onStop()
	{
		super.onStop();       
		FlurryAgent.onEndSession(this);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Destroy Google Analytics Instance
		tracker.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Check network Connection 
		connMgr  = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active, hence the null check below.
		network_info  = connMgr.getActiveNetworkInfo();
		// A connection still being set up counts as available.
		if ((network_info != null) && network_info.isConnectedOrConnecting())
		{
			blnNetworkAccess = true;
		}
		else
		{
			blnNetworkAccess = false;
		}
	}

	// Options Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return true;
	}

	// Options Item clicked 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {

		// about screen
		case R.id.about:
			intent = new Intent(this,About.class);
			startActivity(intent);
			break;
			// settings
		case R.id.settings:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.settingsnormal);
			builder.setTitle("Pick Your Sunsign");
			builder.setCancelable(false);
			// The initially checked row is the stored sign's index, or Aries when the stored value
			// is unknown.
			builder.setSingleChoiceItems(items, getIndex(mySunsign),new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int item) {
					// Getting SunSign and storing them in Shared preference
					mySunsign = items[item].toString();
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("signKey", items[item].toString());
					editor.commit();

				}
			}).setPositiveButton("Done", null);
			// This local dialog shadows the field, so the no-network dialog is left unchanged.
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			break;
			// Help menu clicked
		case R.id.help:
			AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
			helpBuilder.setTitle("How to Use");
			helpBuilder.setIcon(R.drawable.helpnormal);
			helpBuilder.setMessage(this.getResources().getString(R.string.help));
			helpBuilder.setPositiveButton("ok", null);
			helpBuilder.show();
			break;		
			// exit menu clicked
		case R.id.exit:
			// Ends the process immediately, so onStop and onDestroy are not reached from here.
			System.exit(0);
			break;	
		}


		// True is returned for every item, including unmatched ids.
		return true;
	}

	/**
	 * Ad events are received but ignored; onOpenAllocationLoad returns false.
	 */
	public void onAdClick(MobclixAdView arg0) {
	}

	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
	}

	public void onFailedLoad(MobclixAdView arg0, int arg1) {
	}

	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
		return false;
	}

	public void onSuccessfulLoad(MobclixAdView arg0) {
	}

}
