/*
 * Background thread that fetches the request's records document and sends it to the handler as
 * message.obj; on any failure obj stays null and arg1 is 0.
 */
package com.common.old;

import android.os.Handler;
import android.os.Message;

public final class RecordsFetchThread extends Thread {
    Handler handler;
    ScoreRequest request;

    public RecordsFetchThread(Handler handler, ScoreRequest request) {
      this.handler = handler;
      this.request = request;
    }

    public final void run() {
      Message message = this.handler.obtainMessage();
      try {
        message.obj = request.fetchRecords();
      }
      catch (Exception e) {
        message.arg1 = 0;
      }
      this.handler.sendMessage(message);
    }
  }
