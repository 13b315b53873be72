/*
 * Shows a fixed profile for one sign, read from string resources rather than from the network.
 * onCreate binds eight text views, and then setHoroGeneralValue picks the resource set whose
 * prefix matches the selectedSign extra. Google Analytics is started in onCreate and stopped in
 * onDestroy, and Flurry sessions run from onStart to onStop.
 */
package com.dormemex.astroworld;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.TimerTask;

public class GeneralBehavActivity extends Activity {

	/**
	 * The selectedSign extra, which AstroTabActivity passes to this tab. It must be non-null
	 * because setHoroGeneralValue calls equals on it.
	 */
	private String toShow;
	/**
	 * Filled together by setHoroGeneralValue, all eight from the same sign.
	 */
	private TextView general, romantic, career, health, colors, gemstone,
			numbers, planet;
	private GoogleAnalyticsTracker tracker;
	/**
	 * Used as the page-view name sent to the tracker.
	 */
	private String TAG = "General Behevaiour";

	/**
	 * onPause and onResume only write verbose log lines; they hold no state.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.v("", "activity onPause");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period is one Flurry session.
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("", "activity onRestart");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.general);

		tracker = GoogleAnalyticsTracker.getInstance();
		// Started with a 20-second dispatch period and stopped in onDestroy.
		tracker.start("UA-XXXXXXXX-X", 20, this);
		tracker.trackPageView(TAG);

		toShow = getIntent().getStringExtra("selectedSign");

		general = (TextView) findViewById(R.id.generalbehavdata);
		romantic = (TextView) findViewById(R.id.romanticbehavdata);
		career = (TextView) findViewById(R.id.career);
		health = (TextView) findViewById(R.id.health);
		colors = (TextView) findViewById(R.id.color);
		gemstone = (TextView) findViewById(R.id.gemstone);
		numbers = (TextView) findViewById(R.id.numbers);
		planet = (TextView) findViewById(R.id.planet);

		// Must follow the findViewById calls, since it writes to all eight fields they set.
		setHoroGeneralValue();

	}

	/**
	 * Matches exact, case-sensitive English sign names. Each branch sets the same eight views from
	 * resources named with the sign's prefix, so "Leo" uses leo_gen, leo_romantic and so on
	 * through leo_num. A name that matches no branch leaves every view with its layout text.
	 * Adding a field means adding a line to all twelve branches.
	 */
	protected void setHoroGeneralValue() {

		// Branches run in zodiac order from Aries to Pisces, the same order as the sign arrays in
		// AstroWorld. In every branch, planet shows the _ruling resource and numbers shows the
		// _num one.
		if (toShow.equals("Aries")) {
			general.setText(R.string.aries_gen);
			romantic.setText(R.string.aries_romantic);
			career.setText(R.string.aries_career);
			health.setText(R.string.aries_health);
			planet.setText(R.string.aries_ruling);
			colors.setText(R.string.aries_color);
			gemstone.setText(R.string.aries_gem);
			numbers.setText(R.string.aries_num);
		} else if (toShow.equals("Taurus")) {
			general.setText(R.string.taurus_gen);
			romantic.setText(R.string.taurus_romantic);
			career.setText(R.string.taurus_career);
			health.setText(R.string.taurus_health);
			planet.setText(R.string.taurus_ruling);
			colors.setText(R.string.taurus_color);
			gemstone.setText(R.string.taurus_gem);
			numbers.setText(R.string.taurus_num);
		} else if (toShow.equals("Gemini")) {
			general.setText(R.string.gemini_gen);
			romantic.setText(R.string.gemini_romantic);
			career.setText(R.string.gemini_career);
			health.setText(R.string.gemini_health);
			planet.setText(R.string.gemini_ruling);
			colors.setText(R.string.gemini_color);
			gemstone.setText(R.string.gemini_gem);
			numbers.setText(R.string.gemini_num);
		} else if (toShow.equals("Cancer")) {
			general.setText(R.string.cancer_gen);
			romantic.setText(R.string.cancer_romantic);
			career.setText(R.string.cancer_career);
			health.setText(R.string.cancer_health);
			planet.setText(R.string.cancer_ruling);
			colors.setText(R.string.cancer_color);
			gemstone.setText(R.string.cancer_gem);
			numbers.setText(R.string.cancer_num);
		} else if (toShow.equals("Leo")) {
			general.setText(R.string.leo_gen);
			romantic.setText(R.string.leo_romantic);
			career.setText(R.string.leo_career);
			health.setText(R.string.leo_health);
			planet.setText(R.string.leo_ruling);
			colors.setText(R.string.leo_color);
			gemstone.setText(R.string.leo_gem);
			numbers.setText(R.string.leo_num);
		} else if (toShow.equals("Virgo")) {
			general.setText(R.string.virgo_gen);
			romantic.setText(R.string.virgo_romantic);
			career.setText(R.string.virgo_career);
			health.setText(R.string.virgo_health);
			planet.setText(R.string.virgo_ruling);
			colors.setText(R.string.virgo_color);
			gemstone.setText(R.string.virgo_gem);
			numbers.setText(R.string.virgo_num);
		} else if (toShow.equals("Libra")) {
			general.setText(R.string.libra_gen);
			romantic.setText(R.string.libra_romantic);
			career.setText(R.string.libra_career);
			health.setText(R.string.libra_health);
			planet.setText(R.string.libra_ruling);
			colors.setText(R.string.libra_color);
			gemstone.setText(R.string.libra_gem);
			numbers.setText(R.string.libra_num);
		} else if (toShow.equals("Scorpio")) {
			general.setText(R.string.scorpio_gen);
			romantic.setText(R.string.scorpio_romantic);
			career.setText(R.string.scorpio_career);
			health.setText(R.string.scorpio_health);
			planet.setText(R.string.scorpio_ruling);
			colors.setText(R.string.scorpio_color);
			gemstone.setText(R.string.scorpio_gem);
			numbers.setText(R.string.scorpio_num);
		} else if (toShow.equals("Sagittarius")) {
			general.setText(R.string.sagittarius_gen);
			romantic.setText(R.string.sagittarius_romantic);
			career.setText(R.string.sagittarius_career);
			health.setText(R.string.sagittarius_health);
			planet.setText(R.string.sagittarius_ruling);
			colors.setText(R.string.sagittarius_color);
			gemstone.setText(R.string.sagittarius_gem);
			numbers.setText(R.string.sagittarius_num);
		} else if (toShow.equals("Capricorn")) {
			general.setText(R.string.capricorn_gen);
			romantic.setText(R.string.capricorn_romantic);
			career.setText(R.string.capricorn_career);
			health.setText(R.string.capricorn_health);
			planet.setText(R.string.capricorn_ruling);
			colors.setText(R.string.capricorn_color);
			gemstone.setText(R.string.capricorn_gem);
			numbers.setText(R.string.capricorn_num);
		} else if (toShow.equals("Aquarius")) {
			general.setText(R.string.aquarius_gen);
			romantic.setText(R.string.aquarius_romantic);
			career.setText(R.string.aquarius_career);
			health.setText(R.string.aquarius_health);
			planet.setText(R.string.aquarius_ruling);
			colors.setText(R.string.aquarius_color);
			gemstone.setText(R.string.aquarius_gem);
			numbers.setText(R.string.aquarius_num);
		} else if (toShow.equals("Pisces")) {
			// Pisces closes the chain; any further sign name needs its own else-if with all eight
			// resources.
			general.setText(R.string.pisces_gen);
			romantic.setText(R.string.pisces_romantic);
			career.setText(R.string.pisces_career);
			health.setText(R.string.pisces_health);
			planet.setText(R.string.pisces_ruling);
			colors.setText(R.string.pisces_color);
			gemstone.setText(R.string.pisces_gem);
			numbers.setText(R.string.pisces_num);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the tracker started in onCreate.
		super.onDestroy();
		tracker.stop();
	}

	/**
	 * A TimerTask whose run body is empty, so scheduling it on a Timer would perform no work.
	 */
	private class InMobiAdRefreshTimerTask extends TimerTask {

		@Override
		public void run() {
		}

	}
}
