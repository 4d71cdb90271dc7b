/*
 * Builds one row of the records list by inflating the record row layout into itself and filling
 * its name and value text views. A non-empty position is put in front of the name. The label and
 * bonus go on a second line only when the host has a description label, a bonus string is given,
 * and the row has a position. The current player's row is drawn in yellow.
 */
package com.obbevel.common.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevel.common.LayoutIds;
import com.obbevel.common.ViewIds;

final class RecordRowView extends LinearLayout {
	final RecordsHost host;
	
	public RecordRowView(RecordsHost host, Context context, String position, String name, String value, boolean isCurrent, String scoreBonus) {
		super(context);		
		this.host = host;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(LayoutIds.recordRow, this);
		
		TextView nameText = (TextView)findViewById(ViewIds.recordName);
		TextView scoreText = (TextView)findViewById(ViewIds.recordValue);
		
		if (!"".equals(position)) {
			name = position + ".  " + name;
		}
		
		if (scoreBonus != null) {
			// The bonus is trimmed first, so a "+" followed by spaces is still caught: " 250+ "
			// becomes "250". Only the first "+" is tested, so "1+2+" stays as it is.
			scoreBonus = scoreBonus.trim();
			
			try {
				// drop a trailing "+"
				if (scoreBonus.length() > 0 && scoreBonus.indexOf("+") == scoreBonus.length() - 1) {
					scoreBonus = scoreBonus.substring(0, scoreBonus.length() - 1);
				}
			} catch (Exception e) {}
		}
		
		if (host.descriptionLabel != null && scoreBonus != null && !"".equals(position)) {
			String label = host.descriptionLabel;
			name = name + "\n" + label + " " + scoreBonus;
		}
		
		nameText.setText(name);
		scoreText.setText(value);
		
		if (isCurrent) {
			// 0xffffff00 is opaque yellow in ARGB.
			nameText.setTextColor(0xffffff00);
			scoreText.setTextColor(0xffffff00);
		}
	}
}
