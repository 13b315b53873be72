/*
 * Shows a grid of the twelve sun signs and, when one is tapped, opens AstroTabActivity for it,
 * passing along the menu name, the sign text and the grid position. onCreate reads the "Menu",
 * "SignPosition" and "value" extras and starts a WorkerThread with the feed address that getUrl
 * picks for the menu. It then attaches EfficientAdapter to the grid and builds the no-connection
 * dialog. onResume refreshes blnNetworkAccess from the connectivity service, and the click handler
 * checks that flag: without access it shows the dialog, whose Close button finishes the activity.
 * When "value" is "compatibility" the header text is hidden, and taps made with network access
 * open nothing.
 */
package com.dormemex.astroworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;
import com.dormemex.parsers.WorkerThread;

public class Signs extends Activity implements MobclixAdViewListener{

	public static final String PREFS_NAME = "signStore";

	/**
	 * Static so that the static EfficientAdapter can reach it without holding the activity.
	 */
	static Typeface font;
	
	private ConnectivityManager connMgr;
	private NetworkInfo network_info;
	/**
	 * Stays false until onResume runs, and the grid click handler reads only this flag to decide
	 * between navigating and showing the dialog.
	 */
	private boolean blnNetworkAccess = false;
	/**
	 * Built at the end of onCreate, after the click listener that uses it, which works because the
	 * listener reads it only when a cell is tapped.
	 */
	private AlertDialog alertDialog;
	private GoogleAnalyticsTracker tracker;
	private String TAG = "Signs";
	private MobclixMMABannerXLAdView adview_banner;
	/**
	 * Holds the "value" extra; "compatibility" hides tv and stops taps from opening the sign
	 * screen.
	 */
	private String activityCheck;
	private TextView tv;
	
	private String menuSign;
	private int signPosition;


	private Button settings, help;
	/**
	 * Has thirteen entries, one more than the grid shows, so the last index, 12, belongs to "All
	 * SunSigns".
	 */
	private CharSequence[] items = { "Aries", "Taurus", "Gemini", "Cancer",
			"Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn",
			"Aquarius", "Pisces", "All SunSigns" };
	
	/**
	 * Returns the position of sign in items. A name not in the list also yields 0, so it cannot
	 * be told apart from "Aries".
	 */
	protected int getIndex(String sign) {
		int index = 0;
		for (int i = 0; i < items.length; i++) {
			if (sign.equals(items[i])) {
				index = i;
				break;
			}
		}
		return index;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		setContentView(R.layout.signs);
		// Used three ways: to choose the feed in getUrl, to exempt "horoscope2011" from the
		// connectivity check, and as an extra passed on to AstroTabActivity.
		menuSign = getIntent().getStringExtra("Menu");


		// Falls back to 15 when the caller passes no position.
		signPosition = getIntent().getIntExtra("SignPosition", 15);


		// The download starts on every create, before onResume has checked connectivity, so it
		// does not depend on blnNetworkAccess.
		new WorkerThread(Signs.this).execute(getUrl(menuSign));
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 20, this);
		tracker.trackPageView(TAG);

		activityCheck = getIntent().getStringExtra("value");

		tv = (TextView) findViewById(R.id.TextView01);
		
		// The caller must supply the "value" extra, because equals is called on it here and again
		// on every tap.
		if(activityCheck.equals("compatibility")){
			tv.setVisibility(View.GONE);
		}else {
			tv.setVisibility(View.VISIBLE);
		}

		adview_banner = (MobclixMMABannerXLAdView) findViewById(R.id.ad);
		adview_banner.addMobclixAdViewListener(this);

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new EfficientAdapter(this));
		// The adapter is already attached, but the grid builds its cells only during layout, after
		// onCreate returns, so the font is set before getView reads it.
		font = Typeface.createFromAsset(
				getAssets(), "fonts/LCALLIG.TTF");
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> p, View arg1, int position,
					long id) {

				if (blnNetworkAccess) {
					if(!activityCheck.equals("compatibility")) {
						EfficientAdapter ia = (EfficientAdapter) p.getAdapter();
						CharSequence selectedSign = ia.getItemText(position);

						// Logs position + 1 so that the values start at 1; for example, Leo at
						// position 4 is logged as 5.
						tracker.trackEvent("Signs", selectedSign.toString(),
								"Clicked", position + 1); // Log the
						// activity

						Intent intent = new Intent(Signs.this,
								AstroTabActivity.class);
						intent.putExtra("Menu", Signs.this.menuSign);
						intent.putExtra("selectedSign", selectedSign);
						intent.putExtra("SignPosition", position);
						// The result comes back to onActivityResult, which only hands it on to the
						// superclass.
						startActivityForResult(intent, 1);
					}
				} else

					alertDialog.show();
			}

		});

		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage("Oops! No Internet Connection");
		alertDialog.setButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * The icon and name lists are parallel arrays, so index i of mSignIds must be the picture for
	 * index i of mTextIds. getCount uses mTextIds.length, so mSignIds needs at least that many
	 * entries.
	 */
	private static class EfficientAdapter extends BaseAdapter {

		static class ViewHolder {
			TextView text;
			ImageView icon;
		}
		
		private Integer[] mSignIds = { R.drawable.xaries, R.drawable.xtaurus,
				R.drawable.xgemini, R.drawable.xcancer, R.drawable.xleo,
				R.drawable.xvirgo, R.drawable.xlibra, R.drawable.xscorpio,
				R.drawable.xsagittarius, R.drawable.xcapricorn,
				R.drawable.xaquarius, R.drawable.xpisces
		};

		private CharSequence[] mTextIds = { "Aries", "Taurus", "Gemini",
				"Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius",
				"Capricorn", "Aquarius", "Pisces" };

		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return mTextIds.length;
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the sign; callers get the name through
			// getItemText.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		public CharSequence getItemText(int position) {
			return mTextIds[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// A new cell is inflated and its child views are cached in a ViewHolder tag. A
			// recycled cell reuses that holder, so the typeface and gravity set here carry over,
			// and only the text and icon change on each call.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.icon, null);

				holder = new ViewHolder();

				holder.text = (TextView) convertView
						.findViewById(R.id.icon_text);
				holder.text.setTypeface(font);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.icon_image);

				holder.text.setGravity(Gravity.CENTER_VERTICAL);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(mTextIds[position]);
			holder.icon.setBackgroundResource(mSignIds[position]);

			return convertView;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each session opened here is closed by onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the tracker.start call in onCreate.
		tracker.stop();
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Checks again on every resume, so connecting elsewhere and coming back lets taps through
		// without recreating the activity.
		connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		network_info = connMgr.getActiveNetworkInfo();
		// Reset first, so a connection lost since the last resume blocks taps.
		blnNetworkAccess = false;
		// the "horoscope2011" menu is usable without a connection
		if ((network_info != null && network_info.isConnectedOrConnecting())
				|| menuSign.equals("horoscope2011")) {
			blnNetworkAccess = true;
		}
	}

	/**
	 * Maps a menu name to a feed address by exact, case-sensitive match. The leading space in "
	 * Horoscope" and " Romantic Horoscope" is part of the match, so these pick different feeds
	 * than "Horoscope" and "Romantic Horoscope". Any other name, such as "horoscope2011", leaves
	 * horoUrl null, and null is then passed to WorkerThread.
	 */
	protected String getUrl(String selectedMenu) {
		String horoUrl = null;
		if (selectedMenu.equals("Horoscope")) {
			horoUrl = "http://feeds.astrology.com/dailyextended";

		} else if (selectedMenu.equals("Love Horoscope")) {
			horoUrl = "http://feeds.astrology.com/dailysingleslove";

		} else if (selectedMenu.equals("Romantic Horoscope")) {
			horoUrl = "http://feeds.astrology.com/weeklyromantic";

		} else if (selectedMenu.equals("Couple Horoscope")) {
			horoUrl = "http://feeds.astrology.com/dailycoupleslove";

		} else if (selectedMenu.equals("Flirt Horoscope")) {
			horoUrl = "http://feeds.astrology.com/weeklyflirt";

		} else if (selectedMenu.equals("Business Horoscope")) {
			horoUrl = "http://feeds.astrology.com/weeklybusiness";

		} else if (selectedMenu.equals(" Horoscope")) {
			horoUrl = "http://feeds.astrology.com/monthlyoverview";

		} else if (selectedMenu.equals(" Romantic Horoscope")) {
			horoUrl = "http://feeds.astrology.com/monthlyromantic";

		} else if (selectedMenu.equals("Career Horoscope")) {
			horoUrl = "http://feeds.astrology.com/monthlycareer";

		}
		return horoUrl;
	}

	@Override
	public String keywords() {
		return null;
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView adView, String adName) {

	}

	@Override
	public void onFailedLoad(MobclixAdView adView, int errorCode) {

	}

	@Override
	public boolean onOpenAllocationLoad(MobclixAdView adView, int requestingCode) {
		return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView adView) {

	}

	@Override
	public String query() {
		return null;
	}

	@Override
	public void onAdClick(MobclixAdView adView) {
		// The same ad click is reported to both analytics services, with a fixed event value of
		// 100 on the tracker.
		FlurryAgent.onEvent("Ad in Signs Clicked");

		tracker.trackEvent(TAG, "Mobclix", "Clicked", 100); // Log the activity  

	}

}
