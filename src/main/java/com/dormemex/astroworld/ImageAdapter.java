/*
 * Supplies grid or gallery cells and their labels from fixed parallel arrays of drawable ids and
 * names, with every method switching on the mode string passed to the constructor. "astroWorld"
 * shows the twelve sign images with FIT_XY scaling, and "Signs" also counts twelve. Any other
 * value uses the nine menu entries, shown centre-cropped over a button background. getView reuses
 * a passed-in container and always reads its image from child index zero.
 */
package com.dormemex.astroworld;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**********************************************************************
 * ImageAdapter -- adapter to add an image to the gallery widget..
 **********************************************************************/
public class ImageAdapter extends BaseAdapter  {

	private Context mContext;
	/**
	 * Mode string compared with "astroWorld" and "Signs" in every method; it must be non-null or
	 * equals throws.
	 */
	private String mode;
	private Activity activity;

	// The images that are going to be displayed in the gallery.
	// These are ids of drawable resources.

	private Integer[] mThumbIds = {
			R.drawable.aries,
			R.drawable.taurus,
			R.drawable.gemini,
			R.drawable.cancer,
			R.drawable.leo,
			R.drawable.virgo,
			R.drawable.libra,
			R.drawable.scorpio,
			R.drawable.sagittarius,
			R.drawable.capricorn,
			R.drawable.aquarius,
			R.drawable.pisces
	};
	
	private Integer[] mSignIds = {
			R.drawable.xaries,
			R.drawable.xtaurus,
			R.drawable.xgemini,
			R.drawable.xcancer,
			R.drawable.xleo,
			R.drawable.xvirgo,
			R.drawable.xlibra,
			R.drawable.xscorpio,
			R.drawable.xsagittarius,
			R.drawable.xcapricorn,
			R.drawable.xaquarius,
			R.drawable.xpisces

	};
	
	/**
	 * Twelve names in the same order as mThumbIds, so one position indexes both arrays.
	 */
	private CharSequence[] mTextIds = {		
            "Aries",
            "Taurus",
            "Gemini",
            "Cancer",
            "Leo",
            "Virgo",
            "Libra",
            "Scorpio",
            "Sagittarius",
            "Capricorn",
            "Aquarius",
            "Pisces",
    };

	
	/**
	 * Nine menu images paired by index with mMenuTextIds, so a position in menu mode must stay
	 * below nine.
	 */
	private Integer[] mMenuThumbIds = {
			R.drawable.horo,
			R.drawable.love,
			R.drawable.couple,
			R.drawable.wromantic,
			R.drawable.flirt,
			R.drawable.business,
			R.drawable.horoscope,
			R.drawable.mromantic,
			R.drawable.career
	};

	private CharSequence[] mMenuTextIds = {
			"Horoscope",
			"Love Horoscope",
			"Couple Horoscope",
			"Romantic Horoscope",
			"Flirt Horoscope",
			"Business Horoscope",
			" Horoscope",
			" Romantic Horoscope",
			"Career Horoscope"
	};
		
	public ImageAdapter(Context mContext, String mode, Activity act) {
		this.mContext = mContext;
		this.mode = mode;
		this.activity = act;
	}

	public int getCount() {
		// Both "astroWorld" and "Signs" give 12, and any other mode gives 9; for example
		// "menuScreen" yields 9.
		return mode.equals("astroWorld")?this.mTextIds.length:mode.equals("Signs")?this.mTextIds.length:this.mMenuTextIds.length;
	}

	public Object getItem(int position) {
		// No item object is exposed; callers read data by position through getItemText and
		// getImageId.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Always indexes the twelve sign thumbnails whatever the mode, so position must be 0 to 11.
	 */
	public int getImageId(int position) {
		return mThumbIds[position];
	}

	public CharSequence getItemText(int position) {
		return mode.equals("astroWorld")?this.mTextIds[position]:mode.equals("Signs")?this.mTextIds[position]:this.mMenuTextIds[position];
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewGroup vg;

		// A recycled view is cast straight to ViewGroup and must be one built below, so its child
		// zero is the ImageView; the scale type chosen at creation is kept on reuse.
		if (convertView != null) {
			vg = (ViewGroup) convertView;
		} 
		else {
			// The layout holds a single image view at index zero.
			vg = new RelativeLayout(mContext);
			ImageView iv = new ImageView(mContext);  
			iv.setAdjustViewBounds(true);
			if (mode.equals("astroWorld")){
			iv.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT,
					Gallery.LayoutParams.WRAP_CONTENT));

			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			vg.addView(iv,0);
			}
			else{

				// Outside astroWorld mode the image gets no explicit layout params.
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				vg.addView(iv,0);

			}
		};
		ImageView iv = (ImageView) vg.getChildAt(0);
	if (this.mode.equals("astroWorld")){
	 iv.setImageResource(this.mThumbIds[position]);
	}
	else{
		iv.setImageResource(this.mode.equals("Signs")?this.mSignIds[position]:this.mMenuThumbIds[position]);
		// The astroWorld branch sets no background, so only menu cells carry the button drawable.
		iv.setBackgroundResource(R.drawable.menubutton);
	}

		return vg;
	}
	


}
