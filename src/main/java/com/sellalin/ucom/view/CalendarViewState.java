package com.sellalin.ucom.view;

/**
 * Holds the selected date, header and matchday flags, and a timestamp for a CalendarView. It
 * starts with no date, neither header nor matchday, and timestamp 0.
 */
final class CalendarViewState {
	
	private CalendarView view;

	private String selectedDate;

	private boolean matchday;
	
	private boolean header;
	
	private long timestamp;

	CalendarViewState(CalendarView view) {
		this.view = view;
		
		selectedDate = null;
		
		matchday = false;
		
		header = false;
		
		timestamp = 0;
	}

	public final String getSelectedDate() {
		return selectedDate;
	}

	public final void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	/** A matchday row can be tapped and shows the arrow. */
	public final boolean hasDetails() {
		return matchday;
	}

	public final void setMatchday(boolean matchday) {
		this.matchday = matchday;
	}

	public final boolean isRoundHeader() {
		return header;
	}

	public final void setHeader(boolean header) {
		this.header = header;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
