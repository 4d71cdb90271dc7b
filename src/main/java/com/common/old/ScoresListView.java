package com.common.old;

import android.content.Context;
import android.widget.ListView;

public final class ScoresListView extends ListView
{
	String description = null;

	public ScoresListView(Context context, String gameName, String gameType, String userId, String description)
	{
		super(context);

		this.setAdapter(new ScoresAdapter(this, context, gameName, gameType, userId));
		// description is assigned after the adapter constructor runs, so it is still null during it.
		this.description = description;
	}

}
