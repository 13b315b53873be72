package com.dormemex.parsers;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * A SAX parser to the contents for the structure desired in
 * {@link AstroDataSetXmlParser}
 * 
 */
public class AstroDataSetParser extends DefaultHandler {

	/**
	 * A constant string value to display Tag info
	 */
	private String TAG = "BasicParser";
	/**
	 * AstroData contents
	 */
	private ArrayList<AstroDataSet> astroDataList;

	/**
	 * Contains single row of AstroDataSet
	 */
	private AstroDataSet astroData;

	/**
	 * Attributes for tags
	 */
	private Attributes attribute;

	/**
	 * TagName of each XML tags
	 */
	private String tagName;

	/**
	 * StringBuffer temporary to store xml data
	 */
	private StringBuffer temp;

	/**
	 * Context of the caller
	 */
	@SuppressWarnings("unused")
	private Context mContext;
	
	/**
	 * Whether the current item's title matched a sign, so its description is kept
	 */
	private boolean addDes=false;
	
	/**
	 * A String items of AstroSign 
	 */
	private static String[] items={"Ari","Tau","Gem","Can","Leo","Vir","Lib","Sco","Sag","Cap","Aqu","Pis"};
	/**
	 * Constructor requires context of the requested activity or thread
	 * 
	 * @param context
	 */
	public AstroDataSetParser(Context context) {
		mContext = context;
	}

	/**
	 * Gets AstroDetail list corresponding to AstroDataSet's
	 * 
	 * @return {@link AstroDataSet}
	 */
	public ArrayList<AstroDataSet> getAstroData() {
		return astroDataList;
	}

	@Override
	public void startDocument() throws SAXException {
		// initialize list with arraylist
		astroDataList = new ArrayList<AstroDataSet>();

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// The buffer restarts at every element, so it holds only the text of the innermost element
		// opened most recently.
		temp = new StringBuffer("");
		tagName = localName;
		
		Log.v(TAG, "Tag Names : " + tagName);

		if (tagName.equals("item")) {
			astroData = new AstroDataSet();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	
		String value = new String(ch, start, length);
		temp.append(value);
		
		// Title or description text arriving before any item element means astroData is still null
		// here.
		if(tagName.equals("title")){
			for (String item : items) {
				// characters() may deliver one text node in several chunks, so this test reruns on
				// the growing buffer; a title shorter than three characters after trim matches none.
				if(temp.toString().trim().regionMatches(true, 0, item, 0, 3)){
					astroData.setTitle(temp.toString());
					addDes=true;
					break;
				}
				else {
					// A miss on any sign resets the flag until a later sign matches, so after the
					// loop it tells whether this title matched any of the twelve prefixes.
					addDes=false;
				}
			}
		}
		if (tagName.equals("description")) {
			if(addDes==true){
				// Runs on every chunk, so the description ends up as the whole accumulated text.
				astroData.setDescription(temp.toString());
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		if (localName.trim().equals("item")) {
			// Every item is added, including ones whose title matched no sign; those keep a null
			// title and description.
			astroDataList.add(astroData);
		}
	}
}
