/*
 * Builds score-server request URLs from a game, a type, a user and a score, opens them over HTTP
 * and parses the XML reply into a DOM Document. The host comes from a system property, with a
 * built-in default. fetchOptimalScores and fetchRecords pass any failure up unchecked, while
 * storeRecord turns a failure into false. The worker threads call these methods off the UI thread
 * and report the results to handlers.
 */
package com.common.old;

import android.net.Uri;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.obbevel.common.util.ScoreHasher;

public final class ScoreRequest {
    /**
     * Only the fields given to a constructor are set; the three-argument form leaves userName and
     * description null and score 0, which fetchRecords does not need.
     */
    String gameName;
    String gameType;
    String userId;
    String userName;
    int score;
    String description;

    public ScoreRequest(String userId, String gameName, String gameType) {
      this.gameName = gameName;
      this.gameType = gameType;
      this.userId = userId;
    }

    public ScoreRequest(String gameName, String gameType, String userId, String userName, int score, String description) {
      this.gameName = gameName;
      this.gameType = gameType;
      this.userId = userId;
      this.userName = userName;
      this.score = score;
      this.description = description;
    }

    /**
     * gameName is appended without URL encoding, so it must already be URL-safe.
     */
    public static Document fetchOptimalScores(String gameName) {
    	
    	try {
	        URL url = new URL("http://" + System.getProperty("obbevel.scores.host", "203.0.113.10") + "/wp-content/scores/index.php?getoptimalscores=1&gamename=" 
	        		+ gameName);
	        
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        
	        Document doc = builder.parse(new InputSource(url.openStream()));
	
	        // normalize merges adjacent text nodes so that callers read whole text values.
	        doc.getDocumentElement().normalize();
	        return doc;
	    } catch(Exception e) {
	    	// rethrowUnchecked always throws e unchanged, checked or not; this throw only marks
	    	// the end of the method.
	    	throw rethrowUnchecked(e);
	    }
    }
    /**
     * Sends one record with a hash over game name, description, score and user id; only userName
     * and description are URL-encoded. It returns true once any XML reply parses, whatever that
     * reply contains, and returns false on any exception, including a reply that fails to parse.
     */
    public final boolean storeRecord() {
    	try {
    		String urlString = "http://" + System.getProperty("obbevel.scores.host", "203.0.113.10") + "/wp-content/records/index.php?"+
    			"storerecord=1&userid=" + userId + "&username=" + Uri.encode(userName) + "&gamename=" + gameName
    			+ "&gametype=" + gameType + "&hash=" + ScoreHasher.computeHash(gameName, description, score, userId) 
    			+ "&record=" + score + ((description != null)?("&description=" + Uri.encode(description)):"");
    		
    		URL url = new URL(urlString);
	        
	        System.out.println("urlString="+urlString);
	        
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        
	        Document doc = builder.parse(new InputSource(url.openStream()));
	
	        doc.getDocumentElement().normalize();
	        
	        return true;
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	}
    }
    
    /**
     * Requests this user's records for the game and type; the parameters are not encoded, and
     * failures are rethrown unchecked.
     */
    public final Document fetchRecords() {
    	try {
	        URL url = new URL("http://" + System.getProperty("obbevel.scores.host", "203.0.113.10") + "/wp-content/records/index.php?getrecords=1&userid=" + userId + 
	        		"&gamename=" + gameName + 
	        		"&gametype=" + gameType);
	
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        
	        Document doc = builder.parse(new InputSource(url.openStream()));
	        
	        doc.getDocumentElement().normalize();
	        return doc;
    	} catch (Exception e) {
    		throw rethrowUnchecked(e);
    	}
    }

    // Passes a checked exception on to the caller without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    	// T is erased at run time, so the cast does not check anything and the original Throwable
    	// is thrown as it is.
    	throw (T) thrown;
    }
  }
