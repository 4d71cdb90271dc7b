package com.common.old;

import android.os.Handler;
import android.os.Message;

public final class OptimalScoresThread extends Thread {
    Handler handler;
    String gameName;

    public OptimalScoresThread(Handler paramHandler, String paramString) {
      this.handler = paramHandler;
      this.gameName = paramString;
    }

    public final void run() {
      Message localMessage = this.handler.obtainMessage();
      try {
        localMessage.obj = ScoreRequest.fetchOptimalScores(this.gameName);
      } catch (Exception localException) {
       localMessage.arg1 = 0;
      }
      this.handler.sendMessage(localMessage);
    }
}
