package com.obbevel.common;

import com.ralnoro.tetris.R;

/**
 * View ids that the library looks up in the layouts of {@link LayoutIds}.
 */
public final class ViewIds {
	public static final int nameInput = R.id.username_edit;
	public static final int recordName = R.id.name;
	public static final int recordValue = R.id.record;
	public static final int exit_dialog_layout = R.id.enddialog;
	public static final int layoutContainer = R.id.layoutContainer;
}
