/*
 * Builds one score line by inflating the highscores layout into itself and filling its name and
 * record text views. The name text joins rank and name, and may add a second line made from the
 * owner's description and the place. When highlight is set, both views are drawn in opaque yellow.
 */
package com.common.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoro.tetris.R;

final class ScoreRow extends LinearLayout
{
	final ScoresListView owner;

	public ScoreRow(ScoresListView owner, Context context, String rank, String name, String score, boolean highlight, String place)
	{
		super(context);
		this.owner = owner;
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.highscores, this);
		TextView nameView = (TextView) findViewById(R.id.name);
		TextView recordView = (TextView) findViewById(R.id.record);
		String text = "";
		if (!"".equals(rank))
		{
			text = rank + ".  ";
		}
		text += name;
		if (place != null)
		{
			place = place.trim();
			try
			{
				// Drops a trailing plus sign only when the first plus is the last character: "12+"
				// becomes "12", while "1+2+" stays unchanged.
				if (place.length() > 0 && place.indexOf("+") == place.length() - 1)
				{
					place = place.substring(0, place.length() - 1);
				}
			}
			catch (Exception e)
			{
				/* */
			}
		}
		// The second line appears only when owner.description and place are both set and rank is not
		// empty.
		if (owner.description != null && place != null)
		{
			if (!"".equals(rank))
				text += "\n" + owner.description + " " + place;
		}
		nameView.setText(text);
		recordView.setText(score);
		if (highlight)
		{
			nameView.setTextColor(0xFFFFFF00);
			recordView.setTextColor(0xFFFFFF00);
		}
	}
}
