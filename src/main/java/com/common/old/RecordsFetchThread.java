package com.common.old;

import android.os.Handler;
import android.os.Message;

public final class RecordsFetchThread extends Thread {
    Handler handler;
    ScoreRequest request;

    public RecordsFetchThread(Handler paramHandler, ScoreRequest paramScoreRequest) {
      this.handler = paramHandler;
      this.request = paramScoreRequest;
    }

    public final void run() {
      Message localMessage = this.handler.obtainMessage();
      try {
        localMessage.obj = request.fetchRecords();
      }
      catch (Exception localException) {
        localMessage.arg1 = 0;
      }
      this.handler.sendMessage(localMessage);
    }
  }
