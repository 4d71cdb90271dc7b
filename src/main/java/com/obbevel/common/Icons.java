/*
 * Maps options-menu item ids 300 to 307 to icons by the number in the field name. Each field pairs
 * with the Strings menuItem field of the same number. Seven are stock platform icons, and 307 uses
 * the game's own exit image.
 */
package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * Icons of the options menu items that OptionsMenu adds, by item id.
 */
public final class Icons {
	public static final int menuIcon300 = android.R.drawable.ic_menu_add;
	public static final int menuIcon301 = android.R.drawable.ic_menu_gallery;
	public static final int menuIcon302 = android.R.drawable.ic_menu_mapmode;
	public static final int menuIcon303 = android.R.drawable.ic_menu_preferences;
	public static final int menuIcon304 = android.R.drawable.ic_menu_help;
	public static final int menuIcon305 = android.R.drawable.ic_menu_view;
	public static final int menuIcon306 = android.R.drawable.ic_menu_info_details;
	public static final int menuIcon307 = R.drawable.menu_exit;
}
