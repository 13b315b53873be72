package com.dormemex.parsers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.dormemex.astroworld.AstroWorld;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * called to download or show progress dialog during parsing XML data This class
 * downloads and run operation of parsing
 */

public class WorkerThread extends AsyncTask<String, Void, ArrayList<AstroDataSet>> {

	/**
	 * Holds instance of Activity
	 */
	private Activity context;

	/**
	 * ProgressDialog instance
	 */
	private ProgressDialog dialog;

	/**
	 * String type variable
	 */
	private String data;

	/**
	 * String type variable that holds horo title string
	 */
	private String horotitle;

	/**
	 * String type variable that holds sun sign string
	 */
	private String sunsign;

	/**
	 * An ArrayList of AstroDataSet object
	 */
	public static ArrayList<AstroDataSet> astroDataList;
	
	/**
	 * A constants String variable
	 */
	private static String TAG = "Worker Thread";

	/**
	 * integer type variable to get the position of the selected sign
	 */
	private int selectedSignPosition;

	/**
	 * Constructor without a selected sign
	 * 
	 * @param activity
	 *            {@link Activity}
	 */
	public WorkerThread(Activity activity) {
		context = activity;
	}

	/**
	 * Constructor with the position of the selected sign
	 * 
	 * @param activity
	 * @param selectedID
	 */
	public WorkerThread(Activity activity, int selectedID) {
		context = activity;
		selectedSignPosition = selectedID;
	}
	/**
	 * Downloads XML online then applies parser to store horoscope details to
	 * AstroDataSet's object
	 * 
	 * @return {@link AstroDataSet}
	 */
	@Override
	protected ArrayList<AstroDataSet> doInBackground(String... url) {
		astroDataList = null;
		try {
			// isOnline opens one request to the URL and the parse opens another, so the feed is
			// fetched twice.
			if (isOnline(context.getApplicationContext(), url[0])) {
				try {
					AstroDataSetXmlParser mParser = new AstroDataSetXmlParser();
					Log.v(TAG, "------------------Before Parsing Xml");
					// A failure here leaves the static list null, so null is returned.
					astroDataList = mParser.parseXMLData(url[0], new AstroDataSetParser(context));
				} catch (Exception ee) {
					Log.e(TAG, "comingData(): " + ee);
				}
				return astroDataList;
			}
		}catch (Exception ex) {
			
			ex.printStackTrace();
			return astroDataList;
		}
		// offline: close the dialog here
		try {
			// Runs on the worker thread; any failure is swallowed, and onPostExecute still runs
			// afterwards.
			dialog.dismiss();
		} catch (Exception exdialog) {
			
		}
		return astroDataList;
	}

	/**
	 * Shows the information on post execute
	 */
	@Override
	protected void onPostExecute(ArrayList<AstroDataSet> data) {
		
		if (context instanceof AstroWorld && data != null) {
			// Assumes the list has an entry at the selected position and the title contains
			// "for"; a null list (offline or failed download) leaves the screen empty.
			int start = data.get(selectedSignPosition).getTitle().indexOf("for");
			Log.v(TAG, "checkTitle start" + start);
			String day_mon = data.get(selectedSignPosition).getTitle()
					.substring(start + 3).replace("week of", "");
			day_mon = day_mon.replace("through", "-");

			String trimMsg = day_mon.trim();

			// Only these four year suffixes are stripped; other years stay in the text.
			trimMsg = trimMsg.replace("/2011", "");
			trimMsg = trimMsg.replace("/2012", "");
			trimMsg = trimMsg.replace("/2013", "");
			trimMsg = trimMsg.replace("/2014", "");

			AstroWorld.date.setText(trimMsg);
			
			int start1 = data.get(selectedSignPosition).getDescription()
					.indexOf(">");
			int stop1 = data.get(selectedSignPosition).getDescription()
					.indexOf("</p>");
			if (stop1 == -1) {
				stop1 = data.get(selectedSignPosition).getDescription().length();
			}

			AstroWorld.horoText.setText((data.get(selectedSignPosition).getDescription()
					.substring(start1 + 1, stop1)));
		}
		else if (!(context instanceof AstroWorld)) {
			// Any other activity receives the whole list, which may be null.
			AstroWorld.setAstroData(data);
		}
		// Here dialog is the one shown in onPreExecute.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Shows the initial message passed
	 */
	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading.Please Wait...");
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Check for a network connection and that the URL answers with HTTP 200
	 */
	public static boolean isOnline(Context context, String Url) {
		try {
			ConnectivityManager conMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = conMgr.getActiveNetworkInfo();

			// No active or connecting network skips the request entirely.
			if (ni != null && ni.isConnectedOrConnecting()) {
				URL url = new URL(Url);
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setRequestProperty("User-Agent", "My connection");
				urlc.setRequestProperty("Connection", "close");
				// Only the connect is bounded; reading the response code has no timeout set.
				urlc.setConnectTimeout(10000);
				urlc.connect();
				// Only 200 counts as online; redirects and other codes return false.
				try {
					return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
				} finally {
					urlc.disconnect();
				}

			} else
				return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}
