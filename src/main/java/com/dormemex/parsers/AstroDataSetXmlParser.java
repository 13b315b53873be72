package com.dormemex.parsers;

import android.util.Log;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.ParseException;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Calls AstroDataSetParser for parsing xml data
 */

public class AstroDataSetXmlParser {

	/**
	 * Holds the parsed data to list
	 */
	private ArrayList<AstroDataSet> parsedList;

	/**
	 * Stores Logcat Tag content
	 */
	private static String TAG = "AstroDataSetXmlParser";

	/**
	 * Parsing of xml as per queryUrl and Default Handler
	 * 
	 * @param queryUrl
	 *            the xml link
	 * @param parser
	 *            the {@link AstroDataSetParser} to parse xml tag contents
	 * @return {@link AstroDataSet} object
	 * @throws Exception
	 */
	public ArrayList<AstroDataSet> parseXMLData(String queryUrl,
			DefaultHandler parser) throws Exception {
		InputStream stream = null;
		try {
			Log.v(TAG, "------------------I am in Parser Xml");
			Log.v(TAG, "------------------I am in Parser Xml" +queryUrl);
			URL url = new URL(queryUrl);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// AstroDataSetParser matches tags by local name, which only a namespace-aware parser
			// reports (Android's is by default, the JVM's is not)
			spf.setNamespaceAware(true);
			// The stream is opened before the parser exists, so an unreachable URL fails here with
			// an IOException caught by the last handler.
			stream = url.openStream();
			InputSource iSource = new InputSource(stream);
			// The declared encoding overrides any encoding given in the XML prolog.
			iSource.setEncoding("ISO-8859-1");

			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// do not resolve external entities from the downloaded feed
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			xr.setContentHandler(parser);
			Log.v(TAG, "------------------I am in Parser Xmlhitting url");
			xr.parse(iSource);
			
			Log.v(TAG, "------------------I am in Parser XmlGetting url");

		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Each handler only prints the trace and rethrows, so the caller always sees the
			// original exception.
			throw e;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw e;
		} catch (SAXException e) {
			e.printStackTrace();
			throw e;
		} catch (ParseException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
		// Reached only after a full parse, so the list comes from the handler's endDocument state.
		return findInstance(parser);
	}

	/**
	 * Finds instance of parsed DefaultHandler
	 * 
	 * @param parser
	 *            the {@link AstroDataSetParser} to parse xml tag contents
	 * @return {@link AstroDataSet} object
	 */
	public ArrayList<AstroDataSet> findInstance(DefaultHandler parser) {
		if (parser instanceof AstroDataSetParser) {
			// A handler of any other type leaves parsedList at its previous value, which is null
			// on a fresh instance.
			parsedList = ((AstroDataSetParser) parser).getAstroData();
		}
		return parsedList;
	}
}
