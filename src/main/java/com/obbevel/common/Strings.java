/*
 * Binds every string the library shows to a resource of the game, in groups: dialog buttons, score
 * screens, name entry and score sending, loading the records list, two menu sets, and the rate,
 * share, remove-ads and update offers. Several fields resolve to the same resource, so editing one
 * string in the game's resources changes every field bound to it.
 */
package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * String resource ids that the library names, bound to the game's resources.
 */
public final class Strings {
	public static final int appName = R.string.app_name;

	public static final int okButton = R.string.dialog_ok;
	public static final int cancelButton = R.string.dialog_cancel;
	public static final int closeButton = R.string.dialog_close;
	/**
	 * submitButton and submit_score below both resolve to submit_high_score, so the submit button
	 * and the submit menu entry always show the same text.
	 */
	public static final int submitButton = R.string.submit_high_score;

	public static final int scoreTitle = R.string.highscores;
	public static final int scoreMessage = R.string.best_result;
	public static final int totalScoreMessage = R.string.total_score;
	public static final int bonusLabel = R.string.worlds_rank;
	public static final int bonusFormat = R.string.worlds_top_final;
	public static final int noBonus = R.string.world_na;

	public static final int nameTitle = R.string.dialog_record_name_title;
	public static final int sendingMessage = R.string.wait_for_service_reply;
	public static final int sendFailedTitle = R.string.submit_score_error;
	public static final int sendFailedMessage = R.string.conn_to_globalscores_failed;

	public static final int loading = R.string.wait_for_reply;
	public static final int noConnection = R.string.could_not_retrieve_scores;
	public static final int noRecords = R.string.no_records_yet;

	/**
	 * These nine menu entries, from new_game to quit, each have a DrawableIds icon named menu_
	 * with the same suffix.
	 */
	public static final int new_game = R.string.menu_new;
	public static final int scores = R.string.menu_highscores;
	public static final int global_scores = R.string.menu_global_scores;
	public static final int submit_score = R.string.submit_high_score;
	public static final int settings = R.string.menu_settings;
	public static final int more_options = R.string.more_options;
	public static final int more_games = R.string.more_games;
	public static final int website = R.string.website;
	public static final int quit = R.string.menu_exit;

	/**
	 * The numbered set reuses the resources of the set above, except menuItem304, which is bound
	 * to its own help string. It has no submit or more-options entry.
	 */
	public static final int menuItem300 = R.string.menu_new;
	public static final int menuItem301 = R.string.menu_highscores;
	public static final int menuItem302 = R.string.menu_global_scores;
	public static final int menuItem303 = R.string.menu_settings;
	public static final int menuItem304 = R.string.menu_help;
	public static final int menuItem305 = R.string.more_games;
	public static final int menuItem306 = R.string.website;
	public static final int menuItem307 = R.string.menu_exit;

	public static final int rateTitle = R.string.rate_title;
	public static final int rateMessage = R.string.rate_message;
	public static final int rateButton = R.string.rate_button;
	public static final int shareTitle = R.string.share_title;
	public static final int shareMessage = R.string.share_message;
	public static final int shareButton = R.string.share_button;
	public static final int shareSubject = R.string.share_subject;
	public static final int shareText = R.string.share_text;
	public static final int shareChooserTitle = R.string.share_chooser_title;

	public static final int removeAdsTitle = R.string.remove_ads_title;
	public static final int removeAdsText = R.string.remove_ads_text;
	public static final int removeAdsAccept = R.string.remove_ads_accept;
	public static final int removeAdsDecline = R.string.remove_ads_decline;

	public static final int updateTitle = R.string.update_title;
	public static final int updateText = R.string.update_text;
	public static final int updateAccept = R.string.update_accept;
	public static final int updateDecline = R.string.update_decline;
	public static final int updateExtraFormat = R.string.update_extra_format;
}
