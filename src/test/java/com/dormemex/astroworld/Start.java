package com.dormemex.astroworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import feedstub.FeedServer;

/**
 * The app's start on this host (the README's start command): with the stub feed server of stubs/
 * serving the sample feeds, it starts the activity that the manifest's launcher entry names,
 * prints what the screen shows and writes it to target/screen-N.png. -Dtaps="..." goes on as a
 * user would, step by step: a number taps that item of the open dialog's list, of the screen's
 * grid or that tab; a word presses the dialog button of that text, or else picks the options menu
 * item or clicks the view of that id name (settings, help, about, astroworld_image, msg ...);
 * back leaves the screen for the one behind it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** Serves stubs/feeds and points the JVM's HTTP proxy at it. */
	static HttpServer serveFeeds() throws Exception {
		HttpServer server = FeedServer.start(new File("stubs/feeds"), 0);
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/** Starts the activity that the manifest's launcher entry names. */
	static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(start, main).setup().get();
	}

	private PausedExecutorService background = new PausedExecutorService();
	private ArrayDeque<Activity> behind = new ArrayDeque<Activity>();
	private int screens;

	@Test
	public void start() throws Exception {
		HttpServer server = serveFeeds();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity screen = launch();
		show(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		show(screen);
		for (String step : System.getProperty("taps", "").split(",")) {
			if (step.trim().length() > 0) {
				screen = tap(screen, step.trim());
				show(screen);
			}
		}
		server.stop(0);
	}

	private Activity tap(Activity screen, String step) throws Exception {
		System.out.println("> " + step);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		boolean asks = dialog != null && dialog.isShowing();
		View grid = screen.findViewById(R.id.gridview);
		if (step.equals("back") && !asks) {
			screen.finish();
			return behind.pop();
		} else if (step.matches("\\d+")) {
			int position = Integer.parseInt(step);
			if (asks && dialog.getListView() != null) {
				shadowOf(dialog).clickOnItem(position);
			} else if (grid != null) {
				((GridView) grid).performItemClick(null, position, position);
			} else {
				((TabActivity) screen).getTabHost().setCurrentTab(position);
			}
		} else if (asks) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				if (dialog.getButton(which).getText().toString().equalsIgnoreCase(step)) {
					dialog.getButton(which).performClick();
				}
			}
		} else {
			int id = screen.getResources().getIdentifier(step, "id", screen.getPackageName());
			Activity shown = screen instanceof TabActivity ? ((TabActivity) screen).getCurrentActivity() : screen;
			if (shown.findViewById(id) != null) {
				shown.findViewById(id).performClick();
			} else {
				shadowOf(screen).clickMenuItem(id);
			}
		}
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next == null) {
			return screen;
		}
		System.out.println("started " + next);
		if (next.getComponent() == null) {
			return screen;
		}
		behind.push(screen);
		Activity opened = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return opened;
	}

	/** Prints the texts, images and lists on the screen and its dialog, and writes the PNG. */
	private void show(Activity screen) throws Exception {
		System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
		View root = screen.getWindow().getDecorView();
		print(root);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
			print(dialog.getWindow().getDecorView());
			root = dialog.getWindow().getDecorView();
		}
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File png = new File("target/screen-" + (++screens) + ".png");
		FileOutputStream out = new FileOutputStream(png);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   written to " + png);
	}

	private void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + name + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && name.length() > 0) {
			System.out.println("   " + name + ": [image]");
		} else if (view instanceof AdapterView && !(view instanceof ListView && ((ListView) view).getCount() == 0)) {
			System.out.println("   " + name + ": " + ((AdapterView<?>) view).getCount() + " entries");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
