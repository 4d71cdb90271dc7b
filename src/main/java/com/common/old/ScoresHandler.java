/*
 * Handler that replaces the high-score table's list with an empty one, then fills it from the
 * message's Document when one arrived.
 */
package com.common.old;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

import org.w3c.dom.Document;

final class ScoresHandler extends Handler {
    public final void handleMessage(Message message) {
      HighScoreTable.scores = new Vector();
      if (message.obj != null) {
        HighScoreTable.loadScores((Document) message.obj);
      }
    }
}
