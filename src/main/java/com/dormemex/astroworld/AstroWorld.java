/*
 * Shows one sign's horoscope: its title, date range and sign image come from intent extras, and
 * the text comes from a feed list held in a static field. When the menuscreen extra is true,
 * onCreate starts a WorkerThread with the feed URL that getUrl maps from the Menu title.
 * setAstroData replaces the shared list, and onResume reads the entry at signPosition to fill the
 * date and the body. Without a network connection onResume shows a dialog that closes the
 * activity, and a button offers to send the text by SMS.
 */
package com.dormemex.astroworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dormemex.parsers.AstroDataSet;
import com.dormemex.parsers.WorkerThread;

import java.util.ArrayList;

public class AstroWorld extends Activity {

	/**
	 * Static, so each new instance overwrites them with its own views, and they can be reached
	 * without an instance.
	 */
	public static TextView horoText, date;
	/**
	 * Shared by every instance; replaced through setAstroData and read in onResume at index
	 * signPosition.
	 */
	private static ArrayList<AstroDataSet> astrodata = null;
	private boolean blnNetworkAccess = false;
	private boolean menuscreen = false;
	private String data = null;
	private boolean status = false;
	/**
	 * Defaults to 15 when the extra is missing; it indexes the twelve-entry arrays, so only 0 to
	 * 11 work.
	 */
	private int signPosition;
	private String TAG = "AstroWorld";
	/**
	 * The three sign arrays are parallel, indexed Aries (0) to Pisces (11); signPosition must stay
	 * within 0 to 11.
	 */
	private Integer[] mSignIds = { R.drawable.waries, R.drawable.wtaurus,
			R.drawable.wgemini, R.drawable.wcancer, R.drawable.wleo,
			R.drawable.wvirgo, R.drawable.wlibra, R.drawable.wscorpio,
			R.drawable.wsagittarius, R.drawable.wcapricorn,
			R.drawable.waquarius, R.drawable.wpisces, };
	private Integer[] mbSignIds = { R.drawable.aries, R.drawable.taurus,
			R.drawable.gemini, R.drawable.cancer, R.drawable.leo,
			R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
			R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius,
			R.drawable.pisces, };
	private CharSequence[] mTextDateIds = { "Mar 21-Apr 19", "Apr 20-May 20",
			"May 21-Jun 20", "Jun 21- Jul 22", "Jul 23-Aug 22",
			"Aug 23-Sep 22", "Sep 23-Oct-22", "Oct 23-Nov 21",
			"Nov 22-Dec 21", "Dec 22-Jan 19", "Jan 20-Feb 18",
			"Feb 19-Mar 20", };
	private GoogleAnalyticsTracker tracker;
	private NetworkInfo network_info;
	private ConnectivityManager connMgr;
	protected String horotitle;
	private TextView horoTitle, horoTitleDate, dataNotAvail;
	private String horoShowUrl;
	private AlertDialog alertDialog;
	private String month[];
	private ProgressDialog progressDialog;

	private String toShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mainview);

		tracker = GoogleAnalyticsTracker.getInstance();
		// Account id and a dispatch period of 20 seconds; the tracker is stopped in onDestroy.
		tracker.start("UA-XXXXXXXX-X", 20, this);
		tracker.trackPageView(TAG);
		month = this.getResources().getStringArray(R.array.month);

		horoText = (TextView) findViewById(R.id.astrosign);
		toShow = getIntent().getStringExtra("selectedSign");
		menuscreen = getIntent().getBooleanExtra("menuscreen", false);
		signPosition = getIntent().getIntExtra("SignPosition", 15);
		horotitle = getIntent().getStringExtra("Menu");
		dataNotAvail = (TextView) findViewById(R.id.data_not_avail);
		date = (TextView) findViewById(R.id.date);
		
		Log.v("AstroWorld","menuscreen : "+menuscreen);
		// Only the menu path starts a fetch; getUrl returns null when the title matches none of
		// its entries.
		if(menuscreen)
		{
			new WorkerThread(AstroWorld.this, signPosition).execute(getUrl(horotitle));
		}
		setHoroTitle(toShow);
		// For signPosition 0 this shows "Mar 21-Apr 19".
		setHoroTitleDate(mTextDateIds[signPosition].toString());

		ImageView iview = (ImageView) findViewById(R.id.signImage);
		iview.setVisibility(View.VISIBLE);
		iview.setBackgroundDrawable(getResources().getDrawable(
				mbSignIds[signPosition]));

		Button msgButton = (Button) findViewById(R.id.msg);
		msgButton.setVisibility(View.VISIBLE);
		msgButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				sendHoroMessage();
			}
		});
		
		// Built once here and shown from onResume whenever no network is available; its Close
		// button finishes the activity.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage("Oops! No Internet Connection");
		alertDialog.setButton("Close", new DialogInterface.OnClickListener() {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tracker.stop();
	}

	public void onResume() {
		super.onResume();
		connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		network_info = connMgr.getActiveNetworkInfo();
		// A Menu value of "horoscope2011" skips the network check and all display; horotitle must
		// be non-null or equals throws.
		if (!horotitle.equals("horoscope2011")) {

			if (network_info != null
					&& network_info.isConnectedOrConnecting()) {
				blnNetworkAccess = true;
				// The stored list is drawn only when menuscreen is false; when it is true, the
				// fetch started in onCreate supplies the data.
				if (astrodata != null && !menuscreen) {
					// The body is taken from just after the first '>' up to the first "</p>", e.g.
					// "<p>Hi</p>" gives "Hi"; without a "</p>" it runs to the end.
					int start = astrodata.get(signPosition).getDescription()
							.indexOf(">");
					int end = astrodata.get(signPosition).getDescription().indexOf(
							"</p>");
					if (end == -1) {
						end = astrodata.get(signPosition).getDescription().length();
					}
					// the feed title carries the date range after "for"
					int dateStart = astrodata.get(signPosition).getTitle().indexOf(
							"for");
					// Example: "X for week of 03/21/2011 through 03/27/2011" becomes "03/21 -
					// 03/27". Without "for", dateStart is -1 and the substring starts at index 2.
					Log.v(TAG, "checkTitle start" + dateStart);
					String dateString = astrodata.get(signPosition).getTitle()
							.substring(dateStart + 3).replace("week of", "")
							.replace("through", "-").trim().replace("/2011", "")
							.replace("/2012", "").replace("/2013", "").replace(
									"/2014", "");
					date.setText(dateString);
					// Needs the first "</p>" to come after the first '>', or substring throws.
					horoText.setText(astrodata.get(signPosition).getDescription()
							.substring(start + 1, end));
				} else {
					// A missing list with menuscreen false shows the not-available message.
					if (!menuscreen) {
						dataNotAvail.setVisibility(View.VISIBLE);
						dataNotAvail.setText(R.string.data_not_avail);
					}
				}
			} else {
				alertDialog.show();
			}
		}
	}

	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	}

	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Asks for confirmation in a dialog that cannot be dismissed without a choice. Yes logs an
	 * analytics event and opens the messaging app through the SMS MIME type, with the current
	 * horoscope text as the sms_body extra.
	 */
	protected void sendHoroMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Send Horosope?").setCancelable(false)

		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				tracker.trackEvent("Message Sending", toShow, "Send", 0);
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("sms_body", horoText.getText());
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
			}

		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Static so it can be called without an instance. The previous list is cleared in place before
	 * the reference is replaced, so anyone still holding that list sees it emptied.
	 */
	public static void setAstroData(ArrayList<AstroDataSet> data) {
		if (astrodata != null) {
			astrodata.clear();
		}
		astrodata = data;
	}

	protected void setHoroTitle(String title) {
		// The view is looked up on every call, so this only works after setContentView.
		horoTitle = (TextView) findViewById(R.id.TextView01);
		horoTitle.setText(title);
	}

	protected void setHoroTitleDate(String titleDate) {
		horoTitleDate = (TextView) findViewById(R.id.TextView02);
		horoTitleDate.setText(titleDate);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is only logged, and the default handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(this.getClass().getName(), "back button pressed");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Maps a menu title to a feed URL by exact, case-sensitive match. A leading space matters: "
	 * Horoscope" picks the monthly overview, while "Horoscope" picks the daily extended feed. Any
	 * other title, for example "horoscope2011", returns null.
	 */
	protected String getUrl(String selectedMenu){
		String horoUrl = null;
		if (selectedMenu.equals("Horoscope")) {
			horoUrl = "http://feeds.astrology.com/dailyextended";
		}  else if (selectedMenu.equals("Love Horoscope")) {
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
	
}
