/*
 * Drives AstroTabActivity under Robolectric with the extras Menu, selectedSign and SignPosition.
 * It then reads the views of the child activities that the tab host's LocalActivityManager keeps
 * under the tags "yearly", "general" and "astro". Each test first clears AstroWorld's list, so the
 * feed tab finds either nothing or the single Aries item that downloaded builds. The tests check
 * the yearly and general tabs against the sign's string resources, how the feed tab splits a title
 * and a description, and the message button's confirm dialog and SMS intent.
 */
package com.dormemex.astroworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dormemex.parsers.AstroDataSet;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AstroTabActivityTest {

	@Before
	public void noDownloadedList() {
		// The list is held through a static setter, so it outlives one test; clearing it keeps an
		// earlier test's list out of the next feed tab.
		AstroWorld.setAstroData(null);
	}

	/** The tabs of a sign, as Signs opens them. */
	private static AstroTabActivity open(String sign, int position) {
		Intent intent = new Intent().putExtra("Menu", "Horoscope").putExtra("selectedSign", sign)
				.putExtra("SignPosition", position);
		// setup() runs the whole start-up through resume, so the tab host and the first tab's
		// activity exist before the test reads them.
		return Robolectric.buildActivity(AstroTabActivity.class, intent).setup().get();
	}

	/** A downloaded list whose only item is Aries' entry with this description. */
	private static void downloaded(String description) {
		AstroDataSet aries = new AstroDataSet();
		// The title ends with "for" and a date; the feed tab is expected to show that trailing
		// date on its own.
		aries.setTitle("Aries Daily Horoscope for 12/18/2026");
		aries.setDescription(description);
		ArrayList<AstroDataSet> list = new ArrayList<AstroDataSet>();
		list.add(aries);
		AstroWorld.setAstroData(list);
	}

	static String text(Activity activity, int id) {
		// Package-private so FeedTest can import it; a view that is missing or not a TextView
		// makes this throw instead of returning text.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void yearlyTabShowsTheSixHeadedTexts() {
		AstroTabActivity tabs = open("Gemini", 2);
		// Index 1 is expected to be the yearly tab. The tab host creates a tab's activity only
		// when the tab is made current, so getActivity would find nothing without this call.
		tabs.getTabHost().setCurrentTab(1);
		Activity yearly = tabs.getLocalActivityManager().getActivity("yearly");
		// The four arrays run in parallel: entry i pairs a heading view, its expected label, the
		// text view under it and Gemini's resource for that text.
		int[] headings = { R.id.general, R.id.work, R.id.love, R.id.money, R.id.relationship, R.id.vitality };
		String[] names = { "General", "Work", "Love", "Money", "Relationship", "Vitality" };
		int[] texts = { R.id.generalpre, R.id.workpre, R.id.lovepre, R.id.moneypre, R.id.relationshipre, R.id.vitalitypre };
		int[] gemini = { R.string.gemini_general, R.string.gemini_work, R.string.gemini_love,
				R.string.gemini_money, R.string.gemini_relationship, R.string.gemini_vitality };
		for (int i = 0; i < 6; i++) {
			assertEquals(names[i], text(yearly, headings[i]));
			assertEquals(yearly.getString(gemini[i]), text(yearly, texts[i]));
		}
	}

	@Test
	public void generalTabShowsTheEightTraits() {
		// Pisces is the twelfth sign, at index 11; tab 2 is expected to be the general tab.
		AstroTabActivity tabs = open("Pisces", 11);
		tabs.getTabHost().setCurrentTab(2);
		Activity general = tabs.getLocalActivityManager().getActivity("general");
		int[] views = { R.id.generalbehavdata, R.id.romanticbehavdata, R.id.career, R.id.health,
				R.id.planet, R.id.color, R.id.gemstone, R.id.numbers };
		int[] pisces = { R.string.pisces_gen, R.string.pisces_romantic, R.string.pisces_career,
				R.string.pisces_health, R.string.pisces_ruling, R.string.pisces_color,
				R.string.pisces_gem, R.string.pisces_num };
		for (int i = 0; i < 8; i++) {
			assertEquals(general.getString(pisces[i]), text(general, views[i]));
		}
	}

	@Test
	public void descriptionWithoutClosingParagraphIsShownWhole() {
		// Without a closing tag, only the opening <p> is expected to be dropped and the rest shown
		// unchanged.
		downloaded("<p>Start early today.");
		Activity feed = open("Aries", 0).getLocalActivityManager().getActivity("astro");
		assertEquals("12/18/2026", text(feed, R.id.date));
		assertEquals("Start early today.", text(feed, R.id.astrosign));
	}

	@Test
	public void messageButtonSendsTheShownTextOnYesOnly() {
		// With both tags, the sign view and the SMS body are still expected to hold only the inner
		// text.
		downloaded("<p>Start early today.</p>");
		AstroTabActivity tabs = open("Aries", 0);
		Activity feed = tabs.getLocalActivityManager().getActivity("astro");

		feed.findViewById(R.id.msg).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The message is compared character for character with what the app sets, so it must match
		// exactly.
		assertEquals("Send Horosope?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dismissal after a button press is posted to the main looper, so the looper is idled
		// before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		// Pressing No must start nothing.
		assertNull(shadowOf((Activity) tabs).getNextStartedActivity());

		feed.findViewById(R.id.msg).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sms = shadowOf((Activity) tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// Pressing Yes is expected to open the messaging app with the text the feed tab showed,
		// without markup, as sms_body.
		assertEquals("Start early today.", sms.getCharSequenceExtra("sms_body").toString());
	}
}
