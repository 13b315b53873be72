/*
 * Builds a three-tab screen for one sign from the extras it was started with. The first tab runs
 * AstroWorld, receives all four extras unchanged and is labelled with the Menu text; the yearly
 * and general tabs receive only selectedSign. The order of the addTab calls fixes the child
 * indices later used to set tab heights, and the first tab is selected at the end.
 */
package com.dormemex.astroworld;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class AstroTabActivity extends TabActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab);

		TabHost tabHost = getTabHost();

		String menuSign = getIntent().getStringExtra("Menu");
		String selectedSign = getIntent().getStringExtra("selectedSign");
		// Falls back to 15 when the extra is absent, and is forwarded unchanged to AstroWorld.
		int signPosition = getIntent().getIntExtra("SignPosition", 15);
		boolean menuscreen = getIntent().getBooleanExtra("menuscreen", false);

		Intent weeklyIntent = new Intent();
		weeklyIntent.putExtra("Menu", menuSign);
		weeklyIntent.putExtra("selectedSign", selectedSign);
		weeklyIntent.putExtra("SignPosition", signPosition);
		weeklyIntent.putExtra("menuscreen", menuscreen);
		weeklyIntent.setClass(this, AstroWorld.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("astro").setIndicator(
				menuSign, null).setContent(weeklyIntent);
		tabHost.addTab(spec);

		Intent yearlyIntent = new Intent();
		yearlyIntent.putExtra("selectedSign", selectedSign);
		yearlyIntent.setClass(this, YearlyActivity.class);
		spec = tabHost.newTabSpec("yearly").setIndicator("Year 2011", null)
				.setContent(yearlyIntent);
		tabHost.addTab(spec);

		Intent generalIntent = new Intent();
		generalIntent.putExtra("selectedSign", selectedSign);
		generalIntent.setClass(this, GeneralBehavActivity.class);
		spec = tabHost.newTabSpec("general").setIndicator("General", null)
				.setContent(generalIntent);
		tabHost.addTab(spec);

		// Indices 0 to 2 exist only because exactly three tabs were added above; each indicator is
		// set to 50 pixels high.
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 50;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 50;
		tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 50;

		tabHost.setCurrentTab(0);

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onPause() {
		super.onPause();

	}
}
