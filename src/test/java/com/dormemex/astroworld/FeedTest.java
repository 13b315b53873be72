/*
 * Runs the feed downloads end to end. serveFeeds starts an HTTP server over stubs/feeds once per
 * class and points the JVM's HTTP proxy at it, so the app's feed URLs reach the sample files
 * unchanged. Before each test, AsyncTask work is routed into a PausedExecutorService and both
 * shared lists, AstroWorld's and WorkerThread.astroDataList, are cleared. A download therefore
 * runs only when finishDownloads runs it, and the main looper then delivers its result. Most tests
 * start at the launcher through Start.launch, tap a tile, build the started activity themselves,
 * and check the parsed items, the screens that show them and the no-network paths.
 */
package com.dormemex.astroworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dormemex.astroworld.AstroTabActivityTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormemex.parsers.AstroDataSet;
import com.dormemex.parsers.AstroDataSetParser;
import com.dormemex.parsers.AstroDataSetXmlParser;
import com.dormemex.parsers.WorkerThread;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The feed jobs, read over HTTP from the stub feed server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/**
	 * One server serves every test in the class; it starts before the first test and stops after
	 * the last.
	 */
	private static HttpServer server;
	/**
	 * Recreated for each test, so no queued download carries over into the next one.
	 */
	private PausedExecutorService background;

	@BeforeClass
	public static void serveFeeds() throws Exception {
		server = Start.serveFeeds();
	}

	@AfterClass
	public static void stopFeeds() {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
	}

	@Before
	public void runTasksHere() {
		background = new PausedExecutorService();
		// From here on, AsyncTask background work queues in background instead of running, which
		// lets a test change the network before a download starts.
		ShadowPausedAsyncTask.overrideExecutor(background);
		AstroWorld.setAstroData(null);
		// Both lists are static and are cleared so that tests expecting no download see null.
		WorkerThread.astroDataList = null;
	}

	private void finishDownloads() {
		// Runs the queued background work first, then idles the main looper so the results reach
		// the UI. Reversing the order would leave the screens without their data.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Takes the device's network away. */
	static void noNetwork() {
		// With no active network info, the app's online check is expected to report offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Taps a tile with Leo stored as the user's sign. */
	private Intent tapTileAsLeo(int position) throws Exception {
		// commit() writes synchronously, so Leo is stored before the tile reads signKey.
		RuntimeEnvironment.getApplication().getSharedPreferences("signStore", 0).edit()
				.putString("signKey", "Leo").commit();
		return tapTile(position);
	}

	private Intent tapTile(int position) throws Exception {
		Activity menu = Start.launch();
		GridView grid = menu.findViewById(R.id.gridview);
		// No view is passed; the position also serves as the row id.
		grid.performItemClick(null, position, position);
		// Returns the intent the menu asked for without starting it; callers build the activity
		// themselves.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void allSignsTileOpensSignsWithTwelveSigns() throws Exception {
		Intent intent = tapTile(0);
		assertEquals(Signs.class.getName(), intent.getComponent().getClassName());
		Signs signs = Robolectric.buildActivity(Signs.class, intent).setup().get();
		// All Signs downloads a feed expected to hold 12 items, one per sign.
		finishDownloads();
		assertEquals(12, WorkerThread.astroDataList.size());
		GridView grid = signs.findViewById(R.id.gridview);
		assertEquals(12, grid.getAdapter().getCount());
		// Index 4 is Leo, counting from Aries at 0.
		TextView leo = grid.getAdapter().getView(4, null, grid).findViewById(R.id.icon_text);
		assertEquals("Leo", leo.getText().toString());
		// assertSame requires the very Typeface object held in Signs.font, not just an equal one.
		assertSame(Signs.font, leo.getTypeface());
	}

	@Test
	public void signTappedInSignsShowsItsFeedHoroscope() throws Exception {
		// "Romantic Horoscope" reads the weekly feed, whose titles carry a week's range
		Intent intent = tapTile(3);
		Signs signs = Robolectric.buildActivity(Signs.class, intent).setup().get();
		finishDownloads();
		GridView grid = signs.findViewById(R.id.gridview);
		// Index 7 is Scorpio.
		grid.performItemClick(null, 7, 7);
		AstroTabActivity tabs = Robolectric.buildActivity(AstroTabActivity.class,
				shadowOf(signs).getNextStartedActivity()).setup().get();
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		Activity feed = tabs.getLocalActivityManager().getActivity("astro");
		assertEquals("Scorpio", text(feed, R.id.TextView01));
		// The second header line is expected to be the sign's date range.
		assertEquals("Oct 23-Nov 21", text(feed, R.id.TextView02));
		assertEquals("12/14/2026 - 12/20/2026", text(feed, R.id.date));
		assertEquals("Deep feelings surface; welcome them.", text(feed, R.id.astrosign));
	}

	@Test
	public void storedSignTileDownloadsThatSignsHoroscope() throws Exception {
		// With a sign stored, tile 1 skips Signs and opens the tabs for that sign directly.
		Intent intent = tapTileAsLeo(1);
		assertEquals(AstroTabActivity.class.getName(), intent.getComponent().getClassName());
		AstroTabActivity tabs = Robolectric.buildActivity(AstroTabActivity.class, intent).setup().get();
		finishDownloads();
		Activity feed = tabs.getLocalActivityManager().getActivity("astro");
		assertEquals("Leo", text(feed, R.id.TextView01));
		assertEquals("12/18/2026", text(feed, R.id.date));
		assertEquals("Your confidence draws admirers this evening.", text(feed, R.id.astrosign));
	}

	@Test
	public void storedSignTileLosingTheNetworkShowsNoHoroscope() throws Exception {
		AstroTabActivity tabs = Robolectric.buildActivity(AstroTabActivity.class, tapTileAsLeo(1)).setup().get();
		// The network is removed after setup but before the queued download runs, so the download
		// itself meets the missing network.
		noNetwork();
		finishDownloads();
		Activity feed = tabs.getLocalActivityManager().getActivity("astro");
		assertEquals("", text(feed, R.id.date));
		assertEquals("", text(feed, R.id.astrosign));
		// After the failed download, the date and text stay empty and the latest dialog is
		// expected to be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noDownloadedListShowsDataNotAvailable() {
		Intent intent = new Intent().putExtra("Menu", "Horoscope").putExtra("selectedSign", "Leo")
				.putExtra("SignPosition", 4);
		// No download is queued or run, so the feed tab finds no list at all.
		AstroTabActivity tabs = Robolectric.buildActivity(AstroTabActivity.class, intent).setup().get();
		Activity feed = tabs.getLocalActivityManager().getActivity("astro");
		assertEquals(View.VISIBLE, feed.findViewById(R.id.data_not_avail).getVisibility());
		assertEquals(feed.getString(R.string.data_not_avail), text(feed, R.id.data_not_avail));
	}

	@Test
	public void signTappedWithoutNetworkShowsOops() throws Exception {
		Intent intent = tapTile(5);
		// The network is gone before Signs is created, so its download never fills the list.
		noNetwork();
		Signs signs = Robolectric.buildActivity(Signs.class, intent).setup().get();
		finishDownloads();
		((GridView) signs.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Oops! No Internet Connection", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(signs).getNextStartedActivity());
		// Tapping a sign only shows the dialog; nothing starts and the shared list stays null.
		assertNull(WorkerThread.astroDataList);
	}

	@Test
	public void parserKeepsEachSignItemOfTheFeed() throws Exception {
		// Reads the feed over HTTP through the proxy that serveFeeds set.
		ArrayList<AstroDataSet> items = new AstroDataSetXmlParser().parseXMLData(
				"http://feeds.astrology.com/monthlycareer",
				new AstroDataSetParser(RuntimeEnvironment.getApplication()));
		assertEquals(12, items.size());
		assertTrue(items.get(11).getTitle().startsWith("Pisces Monthly Career Horoscope for December 2026"));
		// The description keeps its markup; trim() drops the surrounding whitespace.
		assertEquals("<p>Creative talents are in demand.</p>", items.get(11).getDescription().trim());
	}

	@Test
	public void parserKeepsNothingOfItemsThatNameNoSign() throws Exception {
		// A file: URI lets the parser read a local file, with no server involved.
		ArrayList<AstroDataSet> items = new AstroDataSetXmlParser().parseXMLData(
				new File("src/test/resources/mixed.xml").toURI().toString(),
				new AstroDataSetParser(RuntimeEnvironment.getApplication()));
		// An item that names no sign stays in the list, with its title and description left null.
		assertEquals(3, items.size());
		assertNull(items.get(0).getTitle());
		assertNull(items.get(0).getDescription());
		assertNull(items.get(1).getTitle());
		assertTrue(items.get(2).getTitle().startsWith("Virgo"));
	}

	@Test
	public void onlineOnlyForAServedFeed() {
		assertTrue(WorkerThread.isOnline(RuntimeEnvironment.getApplication(), "http://feeds.astrology.com/weeklyflirt"));
		// The result depends on the URL and not only on the network: the server answers 404 for a
		// feed it has no file for.
		assertFalse(WorkerThread.isOnline(RuntimeEnvironment.getApplication(), "http://feeds.astrology.com/yearly"));
	}
}
