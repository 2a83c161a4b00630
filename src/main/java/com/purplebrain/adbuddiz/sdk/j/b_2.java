/*
 * Downloads and parses an XML response into a node wrapper, and turns a media entry into a
 * follow-up request. The static a(c) opens a stream through com.purplebrain.adbuddiz.sdk.e.c.a and
 * parses it with a DocumentBuilder. It maps parser and I/O failures onto the error codes of
 * j.a.b_2 and wraps the first top-level "VAST" node. The instance keeps the object passed at
 * construction and reuses it in a(j.b.a.a_2) for every request it builds.
 */
package com.purplebrain.adbuddiz.sdk.j;

import com.purplebrain.adbuddiz.sdk.f.a.a.c;
import com.purplebrain.adbuddiz.sdk.f.a.f;
import com.purplebrain.adbuddiz.sdk.j.b.a.d;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class b_2 {
	
	public f a;
	public com.purplebrain.adbuddiz.sdk.j.b.a_2 b = null;
	public List c_3 = new ArrayList();

	public b_2(com.purplebrain.adbuddiz.sdk.f.a.a_2 vastRequestCreator, com.purplebrain.adbuddiz.sdk.j.b.a_2 vastAd) {
		// The cast throws ClassCastException unless the argument is an f.
		a = (f) vastRequestCreator;
		this.b = vastAd;
	}
	
	// Parses the downloaded document; returns the first top-level VAST node, or null when there is none.
	public static com.purplebrain.adbuddiz.sdk.j.b.a_2 a(c vastRequest) throws com.purplebrain.adbuddiz.sdk.j.a.b_2 {
		InputStream inputStream = null;
		Document doc;
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// External entities and external DTD loading are switched off before the builder is
			// made. setParserFeature ignores features the parser does not support, so those keep
			// the parser's defaults.
			setParserFeature(docBuilderFactory, "http://xml.org/sax/features/external-general-entities", false);
			setParserFeature(docBuilderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
			setParserFeature(docBuilderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			inputStream = com.purplebrain.adbuddiz.sdk.e.c.a(com.purplebrain.adbuddiz.sdk.a_2.b(), vastRequest);
			doc = docBuilder.parse(inputStream);
		} catch (SAXException e) {
			throw new com.purplebrain.adbuddiz.sdk.j.a.b_2(com.purplebrain.adbuddiz.sdk.j.a.a_2.XML_PARSING_ERROR, e);
		} catch (IOException e) {
			throw new com.purplebrain.adbuddiz.sdk.j.a.b_2(com.purplebrain.adbuddiz.sdk.j.a.a_2.UNDEFINED_ERROR, e);
		} catch (Throwable t) {
			throw new com.purplebrain.adbuddiz.sdk.j.a.b_2(com.purplebrain.adbuddiz.sdk.j.a.a_2.XML_PARSING_ERROR, t);
		} finally {
			try {
				// This close runs on every path. If the stream was never opened, the
				// NullPointerException from close is swallowed with any other failure.
				inputStream.close();
			} catch (Throwable t) {}
		}

		// Only the document's direct children are checked, so a VAST element nested below some
		// other root element is not found.
		NodeList listOfAds = doc.getChildNodes();

		for (int i = 0; i < listOfAds.getLength(); i++) {
			if ("VAST".equals(listOfAds.item(i).getNodeName())) {
				return new com.purplebrain.adbuddiz.sdk.j.b.a_2(listOfAds.item(i));
			}
		}
		
		return null;
	}

	private static void setParserFeature(DocumentBuilderFactory factory, String name, boolean value) {
		try {
			factory.setFeature(name, value);
		} catch (ParserConfigurationException e) {}
	}

	public final c a(com.purplebrain.adbuddiz.sdk.j.b.a.a_2 dataRequest) throws MalformedURLException {
		d vastMedia = (d) dataRequest;
		// A malformed media URL throws MalformedURLException to the caller instead of producing a
		// request.
		return new com.purplebrain.adbuddiz.sdk.f.a.a.e(a, com.purplebrain.adbuddiz.sdk.f.a.a.d.META_DATA, false,
				com.purplebrain.adbuddiz.sdk.f.e.BOTH, new URL(vastMedia.f()));
	}
}
