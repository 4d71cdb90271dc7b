/*
 * Holds a static list of scores and ranks a given score against it in rankForScore. loadScores
 * fills the list from the text of each "s" element of an XML document. loadOptimalScores only
 * starts a background thread with a ScoresHandler and the game name, and returns at once.
 */
package com.common.old;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class HighScoreTable
{
	static Vector<Integer> scores = new Vector<Integer>();

	protected static void loadOptimalScores(String gameName)
	{
		Thread thread = new OptimalScoresThread(new ScoresHandler(), gameName);
		thread.start();
	}

	/**
	 * Returns the place of a score among the loaded scores
	 * 
	 * @param score the players score (0 for no score)
	 * @return the place, 0 when no scores are loaded
	 */
	public static int rankForScore(int score)
	{
		if ((scores.size() == 0) || (score == 0))
			return 0;
		int place = scores.size() + 1;
		int i = 0;
		// Counts the leading entries that the score meets or beats, and stops at the first larger
		// one. For example, list [10,20,30] with score 25 moves place from 4 to 3 to 2.
		while ((i < scores.size()) && (score >= scores.get(i)))
		{
			place--;
			i++;
		}
		switch (place)
		{
			case 101:
				return 200;
			case 102:
				return 500;
			case 103:
				return 1000;
			case 104:
				return 10000;
			case 105:
				return 100000;
			case 106:
				return 1000000;
			case 107:
				return 10000000;
			case 108:
				return 100000000;
			case 109:
				return 1000000000;
		}
		return place;
	}

	static void loadScores(Document document)
	{
		try
		{
			NodeList nodes = document.getElementsByTagName("s");
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				int value;
				if (node.getFirstChild() != null)
				{
					value = new Integer(node.getFirstChild().getNodeValue());
				}
				else
				{
					value = 0;
				}
				if (value > 0)
				{
					// Inserting at index 0 reverses document order, and zero or negative values
					// are dropped; a non-numeric entry throws, which ends the loop through the
					// empty catch.
					scores.add(0, new Integer(value));
				}
			}
		}
		catch (Exception e)
		{
			/* */
		}
	}
}
