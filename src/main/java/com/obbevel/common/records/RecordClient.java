/*
 * Talks to the records server over HTTP. submitRecord sends one score as query parameters and
 * reports whether a reply could be read. fetchRecords asks for the records list for a user id,
 * game name and game type, and returns the reply parsed as an XML DOM. The host comes from the
 * system property obbevel.records.host, with a default when it is unset. The six-argument
 * constructor fills every field a submission uses; the three-argument one sets only what
 * fetchRecords needs.
 */
package com.obbevel.common.records;

import android.net.Uri;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import lombok.SneakyThrows;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.obbevel.common.util.ScoreHasher;

public final class RecordClient
{
	String gameName;
	String gameType;
	String userName;
	String userId;
	int score;
	String description;
	
	public RecordClient(String gameName, String gameType, String userId, String userName, int score, String description) {
		this.gameName = gameName;
		this.gameType = gameType;
		this.userId = userId;
		this.userName = userName;
		this.score = score;
		this.description = description;
	}
	
	public RecordClient(String userId, String gameName, String gameType) {
		this.gameName = gameName;
		this.gameType = gameType;
		this.userId = userId;
	}
	
	/**
	 * Returns true only when the reply was opened and parsed as XML, without looking at what it
	 * says. Any exception gives false: from building the URL or the hash, from the network, or
	 * from parsing.
	 */
	public final boolean submitRecord() {
		boolean result = false;
		try {
			// User name and description are URI-encoded, and the description parameter is added
			// only when it is non-null. The value from ScoreHasher.computeHash goes in the hash
			// parameter.
			String urlString = "http://" + System.getProperty("obbevel.records.host", "scores.example") + "/wp-content/records/index.php?storerecord=1&userid=" +
										userId + "&username=" + Uri.encode(userName) + "&gamename=" +
										gameName + "&gametype=" + gameType + "&hash=" +
										ScoreHasher.computeHash(gameName, description, score, userId) + "&record=" + score +
										(description != null ? "&description=" + Uri.encode(description) : "");
			
			URL url = new URL(urlString);
			System.out.println("urlString=" + urlString);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Entity references in the reply are left unexpanded.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream is = url.openStream();
			Document doc = builder.parse(new InputSource(is));
			doc.getDocumentElement().normalize();
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Lets the checked network and parser exceptions reach the caller without being declared.
	 */
	@SneakyThrows
	public final Document fetchRecords() {
		URL url = new URL("http://" + System.getProperty("obbevel.records.host", "scores.example") + "/wp-content/records/index.php?getrecords=1&userid=" +
									userId + "&gamename=" + gameName + "&gametype=" + gameType);
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		Document doc = factory.newDocumentBuilder().parse(new InputSource(url.openStream()));
		doc.getDocumentElement().normalize();
		return doc;
	}
}
