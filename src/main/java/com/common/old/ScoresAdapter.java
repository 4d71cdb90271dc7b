/*
 * List adapter that fills a scores list from a background fetch. With a network connection, the
 * constructor shows a progress dialog and starts RecordsFetchThread. Its ScoresLoadHandler later
 * appends TabSpec entries and calls notifyDataSetChanged. Offline, the constructor adds one error
 * entry at once. getView builds a ScoreRow for each position from those entries.
 */
package com.common.old;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralnoro.tetris.R;

import java.util.ArrayList;

public final class ScoresAdapter extends BaseAdapter
{
	Context context;
	ArrayList<TabSpec> entries = new ArrayList<TabSpec>();
	final ScoresListView owner;

	public ScoresAdapter(final ScoresListView owner, Context context, String gameName, String gameType, String userId)
	{
		super();
		this.owner = owner;
		this.context = context;

		final ScoreRequest req = new ScoreRequest(userId, gameName, gameType);
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, so it counts as offline; a
		// connection still being set up counts as online.
		boolean online = netInfo != null && netInfo.isConnectedOrConnecting();
		if (online)
		{
			ProgressDialog progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.wait_for_reply), true);
			RecordsFetchThread recordsFetchThread = new RecordsFetchThread(new ScoresLoadHandler(this, progressDialog), req);
			recordsFetchThread.start();
		}
		else
		{
			addErrorEntry();
		}
	}

	final void addErrorEntry()
	{
		TabSpec spec = new TabSpec(owner, "", context.getResources().getString(R.string.could_not_retrieve_scores), "");
		entries.add(spec);
	}

	@Override
	public final int getCount()
	{
		return entries.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the position itself, not the TabSpec stored there.
		return position;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{

		// convertView is ignored, so a new ScoreRow is built on every call, from the TabSpec
		// fields at that position.
		ScoreRow sr = new ScoreRow(owner, context, entries.get(position).position, entries.get(position).userName, entries.get(position).value, entries.get(position).getHighlighted(), entries.get(position).description);

		return sr;
	}

}
