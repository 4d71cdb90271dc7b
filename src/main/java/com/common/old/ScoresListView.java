package com.common.old;

import android.content.Context;
import android.widget.ListView;

public final class ScoresListView extends ListView
{
	String name = null;

	public ScoresListView(Context context, String gameName, String userID, String gameType, String highlightedName)
	{
		super(context);

		this.setAdapter(new ScoresAdapter(this, context, gameName, userID, gameType));
		// name is assigned after the adapter constructor runs, so it is still null during it.
		name = highlightedName;
	}

}
