/*
 * Plain holder of one score entry's position, user name, value, description and highlight flag for
 * a ScoresListView. All fields except highlighted are package-visible and read directly, while
 * highlighted is read through getHighlighted.
 */
package com.common.old;

/**
 * Holds one scores entry. The short constructor leaves description null and the entry unhighlighted.
 */
final class TabSpec
{
	String position;
	String userName;
	private boolean highlighted;
	final ScoresListView owner;

	public TabSpec(ScoresListView owner, String position, String userName, String value)
	{
		this.owner = owner;
		highlighted = false;
		this.position = position;
		this.userName = userName;
		this.value = value;
		this.description = null;
	}

	public TabSpec(ScoresListView owner, String position, String userName, String value, String description, boolean highlighted)
	{
		this.owner = owner;
		this.highlighted = false;
		this.position = position;
		this.userName = userName;
		this.value = value;
		this.description = description;
		this.highlighted = highlighted;
	}

	public final boolean getHighlighted()
	{
		return highlighted;
	}

	String value;
	String description;
}
