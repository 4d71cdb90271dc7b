package com.common.old;

/**
 * Holds one scores entry. The short constructor leaves name null and the entry unhighlighted.
 */
final class TabSpec
{
	String title;
	String tag;
	private boolean highlighted;
	final ScoresListView owner;

	public TabSpec(ScoresListView owner, String title, String tag, String value)
	{
		this.owner = owner;
		highlighted = false;
		this.title = title;
		this.tag = tag;
		this.value = value;
		this.name = null;
	}

	public TabSpec(ScoresListView owner, String title, String tag, String value, String name, boolean highlighted)
	{
		this.owner = owner;
		this.highlighted = false;
		this.title = title;
		this.tag = tag;
		this.value = value;
		this.name = name;
		this.highlighted = highlighted;
	}

	public final boolean getHighlighted()
	{
		return highlighted;
	}

	String value;
	String name;
}
