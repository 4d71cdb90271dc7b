/*
 * Adds eight items to an options menu, each with a title from Strings and an icon from Icons, all
 * in group 0.
 */
package com.obbevel.common.menu;

import android.view.Menu;

import com.obbevel.common.Icons;
import com.obbevel.common.Strings;

public final class OptionsMenu {
	public static void addItems(Menu menu) {
		menu.add(0, 300, 0, Strings.menuItem300)
		.setIcon(Icons.menuIcon300);

		menu.add(0, 301, 1, Strings.menuItem301)
		.setIcon(Icons.menuIcon301);

		menu.add(0, 302, 2, Strings.menuItem302)
		.setIcon(Icons.menuIcon302);

		// Item 304 takes order 3 and item 303 takes order 4, so 304 is listed first; the id, not
		// the order, identifies the item when it is selected.
		menu.add(0, 304, 3, Strings.menuItem304)
		.setIcon(Icons.menuIcon304);

		menu.add(0, 303, 4, Strings.menuItem303)
		.setIcon(Icons.menuIcon303);

		menu.add(0, 305, 5, Strings.menuItem305)
		.setIcon(Icons.menuIcon305);

		menu.add(0, 306, 6, Strings.menuItem306)
		.setIcon(Icons.menuIcon306);

		menu.add(0, 307, 7, Strings.menuItem307)
		.setIcon(Icons.menuIcon307);
	}
}
