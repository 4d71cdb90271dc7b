package com.obbevel.common.records;

/**
 * One row of the records list. The short constructor leaves description null and the row unselected.
 */
final class RecordEntry {
	final RecordsHost host;
	String position;
	String name;
	String value;
	String description;
	private boolean selected;
	
	RecordEntry(RecordsHost host, String position, String name, String value) {
		this(host, position, name, value, null, false);
	}
	
	RecordEntry(RecordsHost host, String position, String name, String value, String description, boolean selected) {
		this.host = host;
		this.position = position;
		this.name = name;
		this.value = value;
		this.description = description;
		this.selected = selected;
	}
	
	public final boolean isSelected() {
		return selected;
	}
}
