package com.obbevel.common.records;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import org.w3c.dom.Document;

/**
 * Closes the progress dialog and fills the adapter from the fetched document, or adds the no-connection row.
 */
final class FetchCallback extends Handler {
	final RecordsAdapter adapter;
	private final ProgressDialog dialog;
	
	FetchCallback(RecordsAdapter adapter, ProgressDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
		if (msg.obj != null) {
			RecordsAdapter.parseRecords(adapter, (Document)msg.obj);
		} else {
			adapter.addEmptyEntry();
		}
		adapter.notifyDataSetChanged();
	}
}
