package com.sellalin.ucom.view;

/**
 * Holds the selected date, enabled and visible flags, and a timestamp for a CalendarView. It
 * starts with no date, disabled, hidden, and timestamp 0.
 */
final class CalendarViewState {
	
	private CalendarView view;

	private String selectedDate;

	private boolean enabled;
	
	private boolean visible;
	
	private long timestamp;

	CalendarViewState(CalendarView view) {
		this.view = view;
		
		selectedDate = null;
		
		enabled = false;
		
		visible = false;
		
		timestamp = 0;
	}

	public final String getSelectedDate() {
		return selectedDate;
	}

	public final void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
