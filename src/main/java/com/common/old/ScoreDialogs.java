/*
 * Builds the game-over, high-score and name-entry dialogs and keeps the stored score totals up to
 * date. showGameOverDialog records each finished game, then shows either a plain retry dialog or a
 * dialog whose buttons lead to saveScore or to a new game. saveScore asks for a name and hands it
 * to SubmitNameListener, which sends the records on worker threads. A global score of -1 in
 * storage marks a value not yet submitted, and showHighScores offers a submit button while either
 * global score is -1.
 */
package com.common.old;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.obbevel.common.GameHost;
import com.obbevel.common.GameScore;
import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.storage.GameStorage;
import com.ralnoro.tetris.R;

public final class ScoreDialogs {

    public ScoreDialogs(GameStorage storage) {
      scores = storage;
    }

    /**
     * Storage shared with the listeners built here, which read and reset the saved and global
     * scores through this field.
     */
    GameStorage scores;
    
    /**
     * Two blank lines followed by the lifetime total score and games count, formatted with the
     * total_score string.
     */
    private String buildTotalScoreText() {
		return "\n\n" + String.format(ActivityHelper.getInstance().getHost().getContext().getResources().getString(R.string.total_score),
				 scores.getTotalSavedScore(), scores.getTotalSavedGames());
    }
    
    /**
     * Counts the game, adds its score to the lifetime totals, saves it as the new best when it
     * beats the stored best, and then shows one of two dialogs. Example: with best 500, a score of
     * 700 is saved and shows the new-highscore text; 300 shows both scores; 0 shows only the retry
     * dialog.
     */
    public final void showGameOverDialog(GameScore score, String addon) {
        boolean hasScore;
        boolean newScore;
        boolean newGame;
        int best = 0;
        scores.incrementGamesNum();
        ActivityHelper helper = ActivityHelper.getInstance();
        newScore = false;
        newGame = true;
        // The best is read before it can be overwritten, so the messages show the previous best.
        best = scores.getSavedScore();
    
        scores.setTotalSavedScore(scores.getTotalSavedScore() + score.getScore());
        scores.incrementTotalSavedGames();
    
        // A tie does not count as a new best.
        boolean beatsBest = score.getScore() > best;
        hasScore = (score.getScore() != 0);
        
        if (beatsBest) {
          newScore = true;
          newGame = false;
    
          scores.setSavedScore(score.getScore());
          scores.setSavedAddon(addon);
        }
    
        // newGame is true whenever newScore is false, so a zero score without a new best always
        // shows the retry dialog and returns before any submit option.
        if (!newScore && !hasScore) {
          if (newGame) {
            try {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHelper.getInstance().getHost().getContext());
	            builder.setTitle(R.string.game_over_moves);
	            builder.setMessage(String.format(
	        			helper.getHost().getContext().getResources().getString(R.string.your_scores), 
	        			score.getScore(), best))
	        			.setCancelable(false)
	        			.setNegativeButton(R.string.dialog_try_again, new TryAgainListener(this, helper));
	            AlertDialog dlg = builder.create();
	            
	    	    dlg.show();
            } catch (Exception e) {
            	e.printStackTrace();
            }
          }
    
    
          return;
        }
    
        // noHighScore makes the listeners skip the per-game submission and keep the per-game
        // global marker when the game only adds to the totals.
        boolean noHighScore = !newScore;
       
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHelper.getInstance().getHost().getContext());
        builder.setTitle(R.string.game_over_moves);
        
        String mesg;
        
        // The outer else runs only with a zero score that still beats the best, meaning the stored
        // best was negative; in that case the totals text is left out.
        if (hasScore) {
        	if (newScore)
        		mesg = String.format(
            			helper.getHost().getContext().getResources().getString(R.string.new_highscore), 
            			score.getScore()) + buildTotalScoreText();
        	else 
				mesg = String.format(
					helper.getHost().getContext().getResources().getString(R.string.your_scores), 
					score.getScore(), best) + buildTotalScoreText();
        } else
			mesg = String.format(
				helper.getHost().getContext().getResources().getString(R.string.new_highscore), 
				score.getScore());
			
        // The rank uses the stored best, which already holds this game's score when it was a new
        // best.
        int rank = HighScoreTable.rankForScore(scores.getSavedScore());
        
        // Ranks above 100 go through the worlds_top_final format, ranks 1 to 100 print as the bare
        // number, and 0 or less shows world_na; for example, 57 prints as 57, while 250 is
        // formatted.
        String rankStr = helper.getHost().getContext().getResources().getString(R.string.worlds_rank) + " " + ((rank > 0) ? ((rank > 100) ?
			  String.format(
				helper.getHost().getContext().getResources().getString(R.string.worlds_top_final), 
				rank):rank) : helper.getHost().getContext().getResources().getString(R.string.world_na));
        
        // The submit button passes hasScore as the total-score flag, so totals are sent only after
        // a non-zero game, and the game type is fixed to classic.
        builder.setMessage(mesg + "\n" + rankStr)
      			.setCancelable(false)
      			.setPositiveButton(R.string.submit_high_score, new SubmitScoreListener(this, score, "classic", addon, hasScore, noHighScore))
    			.setNegativeButton(R.string.new_game, new NewGameListener(this, noHighScore, helper));
        
        AlertDialog dlg = builder.create();
	    
	    // A failure to show the dialog is printed and ignored, so the game goes on without it.
	    try {
		    dlg.show();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
        return;
    }
        
    /**
     * Shows the best score, its world rank and the totals; kind is used only by the submit
     * button's listener.
     */
    public final void showHighScores(final String kind) {
    	GameHost activity = ActivityHelper.getInstance().getHost();
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getContext());
        builder.setTitle(R.string.highscores);
  
        String mesg = String.format(activity.getContext().getResources().getString(R.string.best_result), 
        		scores.getSavedScore());
  
        int rank = HighScoreTable.rankForScore(scores.getSavedScore());
        
        String rankStr = activity.getContext().getResources().getString(R.string.worlds_rank) + " " + ((rank > 0) ? ((rank > 100) ?
  			  String.format(
  				activity.getContext().getResources().getString(R.string.worlds_top_final), 
  				rank):rank) : activity.getContext().getResources().getString(R.string.world_na));
  			
        
        builder.setMessage(mesg + "\n" + rankStr + buildTotalScoreText())
        			.setCancelable(false).setPositiveButton(R.string.dialog_ok, new EmptyClickListener(this));
    	// The submit button appears only while the per-game or the total global score is still
    	// marked -1.
    	if (scores.getGlobalSavedScore() == -1 || scores.getTotalGlobalSavedScore() == -1)
    		builder.setNeutralButton(R.string.submit_high_score, new SaveScoreClickListener(this, kind));
    		
		AlertDialog dlg = builder.create();
		dlg.setCancelable(false);	    
        dlg.show();
    }

    /**
     * Asks for the player's name, prefilled with the last one, and sends the score with it.
     */
    public final void saveScore(int score, String gameName, String description, boolean totalScore, boolean noHighScore) {
    	GameHost activity = ActivityHelper.getInstance().getHost();
    	View edit = LayoutInflater.from(activity.getContext()).inflate(R.layout.score_submit, null);
    	((EditText) edit.findViewById(R.id.username_edit)).setText(scores.getScoreName());

    	// OK passes the name to SubmitNameListener, which sends the records; Cancel marks the
    	// per-game global score unsent and restarts the game.
    	AlertDialog dlg = new AlertDialog.Builder(activity.getContext())
    	.setIcon(android.R.drawable.ic_menu_gallery)
    	.setTitle(R.string.dialog_record_name_title)
    	.setView(edit)
    	.setPositiveButton(R.string.dialog_ok, new SubmitNameListener(this, edit, score, gameName, description, totalScore, noHighScore))
    	.setNegativeButton(R.string.dialog_cancel, new CancelScoreListener(this, activity))
    	.create();

    	dlg.show();
    }
        
      
  }
