/*
 * Builds a two-face score cell for a table row: a ViewFlipper holding the score text and a rank
 * text. addToRow must run first, because it creates the views that setScore and updateRank use.
 * Ranks come from HighScoreTable. When a new rank is reached, the flipper slides to the rank face,
 * and RankTextView posts the slide back after 1500 ms. Tapping the score shows the next face by
 * hand.
 */
package com.common.old;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obbevel.common.activity.ActivityHelper;
import com.obbevel.common.anim.AnimationFactory;
import com.ralnoro.tetris.R;

public final class ScoreFlipper {
	private TextView scoreView;
	TextView rankView;
	ViewFlipper flipper;
	
	/**
	 * The last rank shown; 0 means no known rank, which is displayed as a dash.
	 */
	int rank = 0;
	
    /**
     * Bound to the constructing thread's looper; RankTextView posts its delayed flips through it.
     */
    final Handler handler = new Handler();
    ActivityHelper activityHelper = ActivityHelper.getInstance();
    
    /**
     * Default colours; the string constructor sets both to the same parsed colour, and
     * Color.parseColor throws IllegalArgumentException for an unknown colour string.
     */
    public int scoreColor = Color.YELLOW, rankColor = Color.GREEN;
    
    public ScoreFlipper() {
    	
    }

    public ScoreFlipper(String color) {
        scoreColor = Color.parseColor(color);
        rankColor = Color.parseColor(color);
    }

    /**
     * Ranks above 100 use the worlds_top text and all others use worlds_no; for example, 150 gives
     * the worlds_top text with 150, and 0 gives worlds_no with a dash. The flip happens only when
     * anim is set and the flipper is not auto-flipping.
     */
    private void updateRank(boolean anim) {
    
    	if (rank > 100) {
    		rankView.setText(String.format(activityHelper.getHost().getContext().getResources().getString(R.string.worlds_top), rank) + " ");
    	} else
    		rankView.setText(String.format(activityHelper.getHost().getContext().getResources().getString(R.string.worlds_no), (rank == 0)?"-":rank) + " ");
    	
    	if (!flipper.isFlipping() && anim)
    		flipper.showNext();
    		
    }
    
    /**
     * The score text always updates and gets a 1.3 scale pulse; the rank face flips only when the
     * table gives a positive rank that differs from the last one. For example, rank 12 reported
     * twice flips once, and a rank of 0 keeps the old rank text.
     */
    public final void setScore(int score) {
    	int rank = HighScoreTable.rankForScore(score);
    	
    	scoreView.setText(String.valueOf(score));
    	
    	if (rank > 0) {
    		if (this.rank != rank) {
    			this.rank = rank;
    			
    			updateRank(true);
    		}
    			
    	}
    	scoreView.startAnimation(AnimationFactory.createScale(1.3));
    }
    
    public final void addToRow(TableRow row, int score, int width, int height) {
    	// Asks the table to load the game's optimal scores before any rank is looked up.
    	HighScoreTable.loadOptimalScores(activityHelper.getGameName());
        Context context = activityHelper.getHost().getContext();
        scoreView = new TextView(context);
        flipper = new ViewFlipper(context);
        rankView = new RankTextView(this, context);
        
        rankView.setTypeface(activityHelper.getHost().getTypeface());
        
        flipper.setInAnimation(AnimationUtils.loadAnimation(activityHelper.getHost().getContext(), R.anim.push_up_in));
    	flipper.setOutAnimation(AnimationUtils.loadAnimation(activityHelper.getHost().getContext(), R.anim.push_up_out));
    	
            // The score is added first, so it is the face shown at the start, and rankView is the
            // child that showNext moves to.
            flipper.addView(scoreView);
            flipper.addView(rankView);
            
            scoreView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            scoreView.setTextColor(scoreColor);
            scoreView.setTypeface(activityHelper.getHost().getTypeface());
            rankView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            rankView.setTextColor(rankColor);
    
            // The initial rank is applied without animation, so the cell opens on the score.
            rank = HighScoreTable.rankForScore(score);
            
    
            updateRank(false);
            scoreView.setText(String.valueOf(score));
            
            scoreView.setOnClickListener(new FlipClickListener(this));
           
            // Text sizes are in dip, so they scale with screen density.
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            rankView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            row.addView(flipper, width, height);
    }
}
