package com.common.old;

import android.os.Handler;
import android.os.Message;

public final class StoreRecordThread extends Thread {
    Handler handler;
    ScoreRequest request;

    public StoreRecordThread(Handler paramHandler, ScoreRequest paramScoreRequest) {
      this.handler = paramHandler;
      this.request = paramScoreRequest;
    }

    public final void run() {
      Message localMessage = this.handler.obtainMessage();
      localMessage.arg1 = (this.request.storeRecord() ? 1 : 0);
      this.handler.sendMessage(localMessage);
    }
  }
