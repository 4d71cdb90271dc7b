/*
 * Background thread that sends a record through storeRecord and reports to the handler in arg1: 1
 * when stored and 0 when it failed.
 */
package com.common.old;

import android.os.Handler;
import android.os.Message;

public final class StoreRecordThread extends Thread {
    Handler handler;
    ScoreRequest request;

    public StoreRecordThread(Handler handler, ScoreRequest request) {
      this.handler = handler;
      this.request = request;
    }

    public final void run() {
      Message message = this.handler.obtainMessage();
      message.arg1 = (this.request.storeRecord() ? 1 : 0);
      this.handler.sendMessage(message);
    }
  }
