/*
 * Shows a fixed yearly reading for one sun sign, taken from string resources and never fetched.
 * onCreate starts the page-view tracker and reads the "selectedSign" extra. It then labels six
 * heading views and calls setHoroYearlyValue, which fills the six matching text views with that
 * sign's general, work, love, money, relationship and vitality texts. The analytics session runs
 * from onStart to onStop, and the tracker runs from onCreate to onDestroy.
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

public class YearlyActivity extends Activity {

	/**
	 * Heading views, each given a fixed label in onCreate.
	 */
	private TextView general, love, money, relationship, vitality, work;
	/**
	 * Body views for the sign's texts. Each pairs with the heading of the same stem; note that
	 * relationshipre pairs with relationship.
	 */
	private TextView generalpre, lovepre, moneypre, relationshipre,
	vitalitypre, workpre;

	private GoogleAnalyticsTracker tracker;
	private String  TAG = "Yearly";	
	
	/**
	 * Must be one of the twelve sign names exactly as the caller spelled them; it decides every
	 * text in setHoroYearlyValue.
	 */
	private String toShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yearly);
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 20, this);
		tracker.trackPageView(TAG);
		
		
		// The extra is required, because setHoroYearlyValue calls equals on it.
		toShow = getIntent().getStringExtra("selectedSign");

		general = (TextView) findViewById(R.id.general);
		work = (TextView) findViewById(R.id.work);
		love = (TextView) findViewById(R.id.love);
		money = (TextView) findViewById(R.id.money);
		relationship = (TextView) findViewById(R.id.relationship);
		vitality = (TextView) findViewById(R.id.vitality);

		generalpre = (TextView) findViewById(R.id.generalpre);
		workpre = (TextView) findViewById(R.id.workpre);
		lovepre = (TextView) findViewById(R.id.lovepre);
		moneypre = (TextView) findViewById(R.id.moneypre);
		relationshipre = (TextView) findViewById(R.id.relationshipre);
		vitalitypre = (TextView) findViewById(R.id.vitalitypre);
		
		
		general.setText("General");
		work.setText("Work");
		love.setText("Love");
		money.setText("Money");
		vitality.setText("Vitality");
		relationship.setText("Relationship");
		
		// Has to come after the findViewById calls above, since it writes to the body views they
		// assign.
		setHoroYearlyValue();
		
	}

	// fill the yearly texts for the selected sign
		protected void setHoroYearlyValue() {
		      // Matching is exact and case-sensitive, so a name such as "aries" or "All SunSigns"
		      // matches no branch and leaves all six body views as the layout defines them.
		      if(toShow.equals("Aries")) {
		    	// Every branch sets the same six views in the same order from resources named
		    	// after the sign. A new sign needs its six strings and a branch of its own.
		    	generalpre.setText(R.string.aries_general);
				workpre.setText(R.string.aries_work);
				lovepre.setText(R.string.aries_love);
				moneypre.setText(R.string.aries_money);
				relationshipre.setText(R.string.aries_relationship);
				vitalitypre.setText(R.string.aries_vitality);
		      }
		      else if(toShow.equals("Taurus")) {
		    	generalpre.setText(R.string.taurus_general);
				workpre.setText(R.string.taurus_work);
				lovepre.setText(R.string.taurus_love);
				moneypre.setText(R.string.taurus_money);
				relationshipre.setText(R.string.taurus_relationship);
				vitalitypre.setText(R.string.taurus_vitality);
		      }
		      else if(toShow.equals("Gemini")) {
		    	generalpre.setText(R.string.gemini_general);
				workpre.setText(R.string.gemini_work);
				lovepre.setText(R.string.gemini_love);
				moneypre.setText(R.string.gemini_money);
				relationshipre.setText(R.string.gemini_relationship);
				vitalitypre.setText(R.string.gemini_vitality);
		      }
		      else if(toShow.equals("Cancer")) {
		    	generalpre.setText(R.string.cancer_general);
				workpre.setText(R.string.cancer_work);
				lovepre.setText(R.string.cancer_love);
				moneypre.setText(R.string.cancer_money);
				relationshipre.setText(R.string.cancer_relationship);
				vitalitypre.setText(R.string.cancer_vitality);
		      }
		      else if(toShow.equals("Leo")) {
		    	generalpre.setText(R.string.leo_general);
				workpre.setText(R.string.leo_work);
				lovepre.setText(R.string.leo_love);
				moneypre.setText(R.string.leo_money);
				relationshipre.setText(R.string.leo_relationship);
				vitalitypre.setText(R.string.leo_vitality);
		      }
		      else if(toShow.equals("Virgo")) {
		    	generalpre.setText(R.string.virgo_general);
				workpre.setText(R.string.virgo_work);
				lovepre.setText(R.string.virgo_love);
				moneypre.setText(R.string.virgo_money);
				relationshipre.setText(R.string.virgo_relationship);
				vitalitypre.setText(R.string.virgo_vitality);
		      }
		      else if(toShow.equals("Libra")) {
		    	generalpre.setText(R.string.libra_general);
				workpre.setText(R.string.libra_work);
				lovepre.setText(R.string.libra_love);
				moneypre.setText(R.string.libra_money);
				relationshipre.setText(R.string.libra_relationship);
				vitalitypre.setText(R.string.libra_vitality);
		      }
		      else if(toShow.equals("Scorpio")) {
		    	generalpre.setText(R.string.scorpio_general);
				workpre.setText(R.string.scorpio_work);
				lovepre.setText(R.string.scorpio_love);
				moneypre.setText(R.string.scorpio_money);
				relationshipre.setText(R.string.scorpio_relationship);
				vitalitypre.setText(R.string.scorpio_vitality);
		      }
		      else if(toShow.equals("Sagittarius")) {
		    	generalpre.setText(R.string.sagittarius_general);
				workpre.setText(R.string.sagittarius_work);
				lovepre.setText(R.string.sagittarius_love);
				moneypre.setText(R.string.sagittarius_money);
				relationshipre.setText(R.string.sagittarius_relationship);
				vitalitypre.setText(R.string.sagittarius_vitality);
		      }
		      else if(toShow.equals("Capricorn")) {
		    	generalpre.setText(R.string.capricorn_general);
				workpre.setText(R.string.capricorn_work);
				lovepre.setText(R.string.capricorn_love);
				moneypre.setText(R.string.capricorn_money);
				relationshipre.setText(R.string.capricorn_relationship);
				vitalitypre.setText(R.string.capricorn_vitality);
		      }
		      else if(toShow.equals("Aquarius")) {
		    	generalpre.setText(R.string.aquarius_general);
				workpre.setText(R.string.aquarius_work);
				lovepre.setText(R.string.aquarius_love);
				moneypre.setText(R.string.aquarius_money);
				relationshipre.setText(R.string.aquarius_relationship);
				vitalitypre.setText(R.string.aquarius_vitality);
		      }
		      else if(toShow.equals("Pisces")) {
		    	  generalpre.setText(R.string.pisces_general);
					workpre.setText(R.string.pisces_work);
					lovepre.setText(R.string.pisces_love);
					moneypre.setText(R.string.pisces_money);
					relationshipre.setText(R.string.pisces_relationship);
					vitalitypre.setText(R.string.pisces_vitality);
		      }
		}
	
	@Override
	public void onStart() {
		super.onStart();
		// Each session opened here is closed by onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.v("", "activity onPause");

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
		
		Log.v("", "activity onRestart");
	}

	private class  InMobiAdRefreshTimerTask extends TimerTask
	{
		@Override
		public void run() 
		{
		}
	}

}
