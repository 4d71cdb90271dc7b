package com.obbevel.common.records;

import android.content.Context;
import android.widget.ListView;

/**
 * Lists the server's records of one game type; descriptionLabel heads the description line of each row.
 */
public final class RecordsHost extends ListView {
	String descriptionLabel = null;
	
	public RecordsHost(Context context, String gameName, String gameType, String userId, String descriptionLabel) {
		super(context);
		this.descriptionLabel = descriptionLabel;
		setAdapter(new RecordsAdapter(this, context, gameName, gameType, userId));
	}
}
