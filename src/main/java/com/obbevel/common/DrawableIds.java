/*
 * Each field names one drawable resource. The exit-dialog entries come from the game's own
 * resources, and the menu entries use the platform's stock icons from android.R. Each menu entry
 * shares its suffix with a Strings field of the same name.
 */
package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * Drawable ids of the exit dialog and of ObbevelActivity's two-page menu.
 */
public final class DrawableIds {
	public static final int exit_yes = R.drawable.ok_end_exit;
	public static final int exit_no = R.drawable.ok_end_back;
	public static final int exit_dialog_background = R.drawable.ok_end_backgr;

	public static final int menu_new_game = android.R.drawable.ic_menu_add;
	public static final int menu_scores = android.R.drawable.ic_menu_gallery;
	public static final int menu_global_scores = android.R.drawable.ic_menu_mapmode;
	public static final int menu_submit_score = android.R.drawable.ic_menu_upload;
	public static final int menu_settings = android.R.drawable.ic_menu_preferences;
	public static final int menu_more_options = android.R.drawable.ic_menu_more;
	public static final int menu_more_games = android.R.drawable.ic_menu_view;
	public static final int menu_website = android.R.drawable.ic_menu_info_details;
	/**
	 * Quit is the one menu icon taken from the game's resources rather than android.R.
	 */
	public static final int menu_quit = R.drawable.menu_exit;
}
