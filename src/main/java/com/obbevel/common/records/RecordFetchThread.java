package com.obbevel.common.records;

import android.os.Handler;
import android.os.Message;

/**
 * Fetches the records and hands the document (null when the fetch failed) to the handler.
 */
final class RecordFetchThread extends Thread {
	Handler handler;
	RecordClient client;
	
	RecordFetchThread(Handler handler, RecordClient client) {
		this.handler = handler;
		this.client = client;
	}
	
	@Override
	public final void run() {
		Message msg = handler.obtainMessage();
		try {
			msg.obj = client.fetchRecords();
		} catch (Exception e) {
			msg.arg1 = 0;
		}
		handler.sendMessage(msg);
	}
}
