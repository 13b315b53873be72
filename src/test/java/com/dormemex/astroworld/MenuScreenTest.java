/*
 * Checks the launcher's menu screen: the splash and nine tiles that Start.launch shows,
 * ImageAdapter in its Signs mode, the options menu items settings, help, about and exit, and the
 * dialog shown when a tile is tapped without a network. Each test starts from Start.launch, which
 * resolves the manifest's launcher entry, and drives the screen through Robolectric shadows of its
 * menu, its dialogs and the main looper.
 */
package com.dormemex.astroworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

	@Test
	public void startShowsSplashThenNineMenuTiles() throws Exception {
		Activity menu = Start.launch();
		// The launcher entry is expected to resolve to MenuScreen.
		assertEquals(MenuScreen.class, menu.getClass());
		GridView grid = menu.findViewById(R.id.gridview);
		ImageAdapter tiles = (ImageAdapter) grid.getAdapter();
		assertEquals(9, tiles.getCount());
		assertEquals("Horoscope", tiles.getItemText(0));
		assertEquals("Career Horoscope", tiles.getItemText(8));
		View splash = menu.findViewById(R.id.splash);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// Idling the looper in two steps places the splash's hiding between 3 and 4 seconds after
		// launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, splash.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void signsModeShowsTheTwelveSignImages() throws Exception {
		Activity menu = Start.launch();
		// The "Signs" mode switches the adapter from the nine menu tiles to the twelve sign
		// images.
		ImageAdapter signs = new ImageAdapter(menu, "Signs", menu);
		assertEquals(12, signs.getCount());
		// Each tile is a ViewGroup whose first child is the sign's ImageView; index 11 is Pisces.
		ImageView pisces = (ImageView) ((ViewGroup) signs.getView(11, null, null)).getChildAt(0);
		assertEquals(R.drawable.xpisces, shadowOf(pisces.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void settingsStoresTheChosenSignAndChecksItNextTime() throws Exception {
		Activity menu = Start.launch();
		shadowOf(menu).clickMenuItem(R.id.settings);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Pick Your Sunsign", shadowOf(dialog).getTitle().toString());
		// Thirteen entries, twelve signs plus one more. With no sign stored, index 12 is checked.
		assertEquals(13, dialog.getListView().getCount());
		assertEquals(12, dialog.getListView().getCheckedItemPosition());
		// Index 9 is Capricorn, which is stored under signKey in signStore.
		shadowOf(dialog).clickOnItem(9);
		assertEquals("Capricorn", menu.getSharedPreferences("signStore", 0).getString("signKey", null));
		shadowOf(menu).clickMenuItem(R.id.settings);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Reopening the dialog checks the stored sign's index.
		assertEquals(9, dialog.getListView().getCheckedItemPosition());
		((GridView) menu.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
		Intent tile = shadowOf(menu).getNextStartedActivity();
		assertEquals("Capricorn", tile.getStringExtra("selectedSign"));
		// The stored-sign tile passes both the sign's name and its index, 9, to the screen it
		// opens.
		assertEquals(9, tile.getIntExtra("SignPosition", -1));
	}

	@Test
	public void helpShowsHowToUse() throws Exception {
		Activity menu = Start.launch();
		shadowOf(menu).clickMenuItem(R.id.help);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("How to Use", shadowOf(dialog).getTitle().toString());
		assertEquals(menu.getString(R.string.help), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void aboutImageOpensTheStoreListing() throws Exception {
		Activity menu = Start.launch();
		shadowOf(menu).clickMenuItem(R.id.about);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		Activity about = Robolectric.buildActivity(About.class, intent).setup().get();
		about.findViewById(R.id.astroworld_image).performClick();
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Tapping the image on the About screen is expected to open a market: URI.
		assertEquals("market", market.getData().getScheme());
	}

	@Test
	public void exitEndsTheProcess() throws Exception {
		Activity menu = Start.launch();
		SecurityManager host = System.getSecurityManager();
		// checkExit throws, so System.exit cannot end the test JVM, and its message carries the
		// status code. checkPermission allows everything else, including putting the previous
		// manager back.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			shadowOf(menu).clickMenuItem(R.id.exit);
			fail("no exit");
		} catch (SecurityException e) {
			// A status of 0 is expected.
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restores the previous manager even when the assertion fails.
			System.setSecurityManager(host);
		}
	}

	@Test
	public void tileWithoutNetworkShowsOopsAndCloseEndsTheScreen() throws Exception {
		// The network is removed before launch, so the first tile tap already sees no network.
		FeedTest.noNetwork();
		Activity menu = Start.launch();
		((GridView) menu.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Oops! No Internet Connection", shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(menu).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's positive button is expected to finish the menu screen.
		assertTrue(menu.isFinishing());
	}
}
