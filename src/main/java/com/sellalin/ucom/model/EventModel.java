/*
 * Describes one match event: a numeric type id with an optional subtype string, the minute, the
 * phase, and up to two players with shirt numbers, names and team names. getIcon and
 * getTextFormatter map the type id, and for types 4, 5 and 16 the subtype too, to drawable and
 * string resource ids. The string fetched for that id goes to formatText, which fills in player,
 * team and stadium placeholders. An optional VideoModel is stored as a child and found again with
 * the key "video".
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.text.TextReplacer;
import com.sellalin.seucom.view.R;

public class EventModel extends DocumentObject {

	private static final long serialVersionUID = 926101356278082092L;

	String mCode = null;

	/**
	 * Defaults to 0, which matches no case, so an unset event gets icon 0 and text R.string.empty.
	 */
	int mTypeId = 0;

	String mSubTypeId = null;

	String mMinute = null;

	Integer mPhase = null;

	Integer mFirstPlayerNumber = null;

	String mFirstPlayerName = null;

	String mFirstPlayerTeamName = null;

	Integer mSecondPlayerNumber = null;

	String mSecondPlayerName = null;

	String mSecondPlayerTeamName = null;

	public EventModel() {
		super("event");
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}

	public int getTypeId() {
		return mTypeId;
	}

	public void setTypeId(int typeId) {
		this.mTypeId = typeId;
	}

	public String getSubTypeId() {
		return mSubTypeId;
	}

	public void setSubTypeId(String subTypeId) {
		this.mSubTypeId = subTypeId;
	}

	public String getMinute() {
		return mMinute;
	}

	public void setMinute(String minute) {
		this.mMinute = minute;
	}

	public Integer getPhase() {
		return mPhase;
	}

	public void setPhase(Integer phase) {
		this.mPhase = phase;
	}

	public Integer getFirstPlayerNumber() {
		return mFirstPlayerNumber;
	}

	public void setFirstPlayerNumber(Integer firstPlayerNumber) {
		this.mFirstPlayerNumber = firstPlayerNumber;
	}

	public String getFirstPlayerName() {
		return mFirstPlayerName;
	}

	public void setFirstPlayerName(String firstPlayerName) {
		this.mFirstPlayerName = firstPlayerName;
	}

	public String getFirstPlayerTeamName() {
		return mFirstPlayerTeamName;
	}

	public void setFirstPlayerTeamName(String firstPlayerTeamName) {
		this.mFirstPlayerTeamName = firstPlayerTeamName;
	}

	public Integer getSecondPlayerNumber() {
		return mSecondPlayerNumber;
	}

	public void setSecondPlayerNumber(Integer secondPlayerNumber) {
		this.mSecondPlayerNumber = secondPlayerNumber;
	}

	public String getSecondPlayerName() {
		return mSecondPlayerName;
	}

	public void setSecondPlayerName(String secondPlayerName) {
		this.mSecondPlayerName = secondPlayerName;
	}

	public String getSecondPlayerTeamName() {
		return mSecondPlayerTeamName;
	}

	public void setSecondPlayerTeamName(String secondPlayerTeamName) {
		this.mSecondPlayerTeamName = secondPlayerTeamName;
	}

	/**
	 * Adds a child on each call rather than replacing one, so calling it twice leaves two video
	 * children.
	 */
	public void setVideo(VideoModel video) {
		addChild(video);
	}

	public VideoModel getVideo() {
		// Cast to VideoModel; anything else found under "video" throws ClassCastException.
		return (VideoModel)findDocumentObject("video");
	}

	public int getIcon() {
		// Stays 0 for any type without a case, including 21, which does have a text in
		// getTextFormatter.
		int icon = 0;
		switch(mTypeId) {
		case 2 : icon = R.drawable.event_2; break;
		case 3 : icon = R.drawable.event_3; break;
		// Case-sensitive: only exactly "Own" selects the own-goal icon, and any other value, null
		// included, gives the normal goal icon.
		case 4 : icon = (mSubTypeId != null && mSubTypeId.equals("Own") ? R.drawable.event_4_own : R.drawable.event_4_normal);break;
		// "X" in any case means missed. Every other subtype, null included, shows the scored icon,
		// whereas getTextFormatter gives a penalty text only for "O" or "X".
		case 5 : icon = (mSubTypeId != null && mSubTypeId.equalsIgnoreCase("X") ? R.drawable.event_5_missed : R.drawable.event_5_scored); break;
		case 6 : icon = R.drawable.event_6; break;
		case 7 : icon = R.drawable.event_7; break;
		case 8 : icon = R.drawable.event_8; break;
		case 9 : icon = R.drawable.event_9; break;
		case 10 : icon = R.drawable.event_10; break;
		case 11 : icon = R.drawable.event_11; break;
		case 12 : icon = R.drawable.event_12; break;
		case 13 : icon = R.drawable.event_13; break;
		case 14 : icon = R.drawable.event_14; break;
		case 15 : icon = R.drawable.event_15; break;
		// Case-sensitive "X" selects the shootout icon; everything else gets the normal end icon.
		case 16 : icon = (mSubTypeId != null && mSubTypeId.equals("X") ? R.drawable.event_16_penalty_shootout : R.drawable.event_16_normal); break;
		default:
			break;
		}

		return icon;
	}

	/**
	 * As in getIcon, a missing mSubTypeId matches none of the subtypes of cases 4, 5 and 16.
	 * Unknown types keep R.string.empty.
	 */
	public int getTextFormatter() {
		int id = R.string.empty;
		switch(mTypeId) {
		case 2 : id = R.string.lineups_announced; break;
		case 3 : id = R.string.match_started_at_stadium; break;
		case 4 : id = ("Own".equalsIgnoreCase(mSubTypeId) ? R.string.own_goal : R.string.goal); break;
		case 5 : {
			// A subtype other than "O" or "X" leaves id as R.string.empty, so the event gets no
			// text.
			if ("O".equalsIgnoreCase(mSubTypeId)) {
				id = R.string.penalty_scored;
			} else if ("X".equalsIgnoreCase(mSubTypeId)) {
				id = R.string.penalty_missed;
			}
			break;
		}
		case 6 : id = R.string.red_card; break;
		case 7 : id = R.string.yellow_card; break;
		case 8 : id = R.string.substitution; break;
		case 9 : id = R.string.half_time; break;
		case 10 : id = R.string.second_half; break;
		case 11 : id = R.string.second_half_over; break;
		case 12 : id = R.string.extra_time_first_half_started; break;
		case 13 : id = R.string.extra_time_first_half_over; break;
		case 14 : id = R.string.extra_time_second_half_started; break;
		case 15 : id = R.string.extra_time_second_half_over; break;
		// "X" in any case gives the after-penalties text; any other subtype gives match_over.
		case 16 : id = ("X".equalsIgnoreCase(mSubTypeId) ? R.string.match_over_after_penalties : (findDocumentObject("video")!=null ? R.string.match_over : R.string.match_over)); break;
		case 21 : id = R.string.see_trophy_lift; break;
		default:
				break;
		}

		return id;
	}

	/**
	 * Replaces only the first occurrence of each placeholder, in the order shown. "{playerName}"
	 * cannot match inside "{playerName2}" because the closing brace differs. For example,
	 * "{playerName} off, {playerName2} on" with players A and B becomes "A off, B on".
	 */
	public String formatText(String text) {
		String formattedText = text;

		formattedText = TextReplacer.replaceFirstOccurrence(formattedText, "{playerName}", getFirstPlayerName());
		formattedText = TextReplacer.replaceFirstOccurrence(formattedText, "{playerName2}", getSecondPlayerName());
		// The team filled in is always the first player's team.
		formattedText = TextReplacer.replaceFirstOccurrence(formattedText, "{teamName}", getFirstPlayerTeamName());
		// The stadium comes from the shared match event model, not from this event.
		formattedText = TextReplacer.replaceFirstOccurrence(formattedText, "{stadiumName}", UcomModel.getModel().getMatchEventModel().getStadiumName());


		return formattedText;
	}
}
