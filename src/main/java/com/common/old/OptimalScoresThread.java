/*
 * Background thread that downloads a game's optimal scores document and sends it to the handler as
 * message.obj. On any failure obj stays null and arg1 is 0, so the handler has to check obj.
 */
package com.common.old;

import android.os.Handler;
import android.os.Message;

public final class OptimalScoresThread extends Thread {
    Handler handler;
    String gameName;

    public OptimalScoresThread(Handler handler, String gameName) {
      this.handler = handler;
      this.gameName = gameName;
    }

    public final void run() {
      Message message = this.handler.obtainMessage();
      try {
        message.obj = ScoreRequest.fetchOptimalScores(this.gameName);
      } catch (Exception e) {
       message.arg1 = 0;
      }
      this.handler.sendMessage(message);
    }
}
