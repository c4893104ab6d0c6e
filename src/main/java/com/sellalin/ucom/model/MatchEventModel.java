package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;
import com.sellalin.seucom.view.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Root "match" node. Events, the ticker and the lineup are child nodes; the scalar match data is
 * held in plain fields.
 */
public class MatchEventModel extends RootDocumentObject {

	private static final long serialVersionUID = 5442226024564655998L;
	
	String mStadiumName=null;
	String					mScore=null;
	String					mAggregateScore=null;
	String					mPenaltyScore=null;
	/**
	 * The boxed fields start at 0 or false, so getters return non-null values until a setter is
	 * passed null.
	 */
	Long					mLastAlertId=0L;
	Long					mHomeTeamId=0L;
	String					mHomeTeamName=null;
	Long					mAwayTeamId=0L;
	String					mAwayTeamName=null;
	Date					mStartDate=null;
	Boolean					mHasStarted=false;
	Boolean					mHasFinished=false;
	Boolean					mHasLineup=false;
	Integer					mRefresh=0;
	String					mVersion=null;
	LineupModel homeLineup;
	LineupModel awayLineup;
	
	
	/**
	 * Constructor to the object, creates internal
	 * nodes and holding objects
	 */
	public MatchEventModel() {
		super("match");
		
		// The event methods fetch this "events" holder and use it without a null check, so it must
		// exist from construction.
		this.addChild(new DocumentObject("events"));
		this.addChild(new TickerModel());
		// The lineup child comes from LineupModel.getInstance() rather than a new object.
		// getLineup() finds it by node name and is separate from homeLineup/awayLineup.
		this.addChild(LineupModel.getInstance());

	}
	
	/**
	 * Gets the match code, actually a proxy for the id
	 * @return
	 */
	public Long getCode(){
		// Code and node id are one value, so setCode overwrites the id.
		return this.getId();
	}

	/**
	 * Sets the match, code, actually a proxy for the id
	 * @param mCode
	 */
	public void setCode(Long mCode) {
		this.setId(mCode);
	}
	
	/**
	 * Simple getter to get all event ids in the document
	 * @return List - a list of the event ids
	 */
	public List getEventIds(){
		// Create a new List
		List ids = new ArrayList();
		
		// Get event holding object
		DocumentObject events = this.findDocumentObject("events");
		
		// Get the list of children
		List children = events.getChildren();
		
		// Cycle through children
		for(Iterator i = children.iterator();i.hasNext();){
			
			// Get event object out
			DocumentObject child = (DocumentObject)i.next();
			
			// Get id and add it to
			ids.add(Long.valueOf(child.getId()));
			
		}
		
		return ids;
	}

	/**
	 * Retrieve an event with the specified Id
	 * @param id Long
	 * @return EventModel
	 */
	public EventModel getEvent(Long id){
		
		// Get the event holding object
		DocumentObject events = this.findDocumentObject("events");
		
		// Get the event with the specified Id
		EventModel event = (EventModel)events.findDocumentObject("event", id.longValue());
		
		// Return the event
		return event;
		
	}

	/**
	 * Retrieve all events
	 * @return	List	List of event models for the current match
	 */
	public List getEvents(){

		List events = new ArrayList();
		
		// Get the event holding object
		DocumentObject eventHolder = this.findDocumentObject("events");
		Iterator<DocumentObject> iter = eventHolder.getChildren().iterator();
		while(iter.hasNext()){
			// Every child of "events" is cast to EventModel. A child of any other type throws
			// ClassCastException here.
			EventModel event = (EventModel)iter.next();
			events.add(event);
		}
		
		return events;
	}

	/**
	 * Adds event to stored events
	 * @param event EventModel
	 */
	public void addEvent(EventModel event){
		DocumentObject events = this.findDocumentObject("events");

		events.addChild(event);
	}
	
	/**
	 * Retrieve the ticker
	 * @return TickerModel
	 */
	public TickerModel getTicker(){
		return (TickerModel)this.findDocumentObject("ticker");
	}
	
	

	/**
	 * get lineup model
	 * @return LineupModel 
	 */
	public LineupModel getLineup(){
		return (LineupModel)this.findDocumentObject("lineup");
	}
	
	
	//************************************************************************************************************//
	
	
	public String getStadiumName() {
		return mStadiumName;
	}
	public void setStadiumName(String stadiumName) {
		this.mStadiumName = stadiumName;
	}
	
	public String getScore() {
		return mScore;
	}
	public void setScore(String score) {
		this.mScore = score;
	}
	
	public String getAggregateScore() {
		return mAggregateScore;
	}
	public void setAggregateScore(String aggregateScore) {
		this.mAggregateScore = aggregateScore;
	}
	
	public String getPenaltyScore() {
		return mPenaltyScore;
	}
	public void setPenaltyScore(String penaltyScore) {
		this.mPenaltyScore = penaltyScore;
	}
	
	public Long getLastAlertId() {
		return mLastAlertId;
	}
	public void setLastAlertId(Long lastAlertId) {
		this.mLastAlertId = lastAlertId;
	}
	
	public Long getHomeTeamId() {
		return mHomeTeamId;
	}
	public void setHomeTeamId(Long homeTeamId) {
		this.mHomeTeamId = homeTeamId;
	}
	
	public String getHomeTeamName() {
		return mHomeTeamName;
	}
	public void setHomeTeamName(String homeTeamName) {
		this.mHomeTeamName = homeTeamName;
	}
	
	public Long getAwayTeamId() {
		return mAwayTeamId;
	}
	public void setAwayTeamId(Long awayTeamId) {
		this.mAwayTeamId = awayTeamId;
	}
	
	public String getAwayTeamName() {
		return mAwayTeamName;
	}
	public void setAwayTeamName(String awayTeamName) {
		this.mAwayTeamName = awayTeamName;
	}
	
	public Date getStartDate() {
		return mStartDate;
	}
	public void setStartDate(Date startDate) {
		this.mStartDate = startDate;
	}
	
	public Boolean getHasStarted() {
		return mHasStarted;
	}
	public void setHasStarted(Boolean hasStarted) {
		this.mHasStarted = hasStarted;
	}
	
	public Boolean getHasFinished() {
		return mHasFinished;
	}
	public void setHasFinished(Boolean hasFinished) {
		this.mHasFinished = hasFinished;
	}
	
	
	public Boolean getHasLineup() {
		return mHasLineup;
	}
	public void setHasLineup(Boolean hasLineup) {
		this.mHasLineup = hasLineup;
	}

	
	public Integer getRefresh() {
		return mRefresh;
	}
	public void setRefresh(Integer refresh) {
		this.mRefresh = refresh;
	}

	public String getVersion() {
		return mVersion;
	}
	public void setVersion(String version) {
		this.mVersion = version;
	}
	public LineupModel getHomeLineup() {
		return homeLineup;
	}
	public void setHomeLineup(LineupModel homeLineup) {
		this.homeLineup = homeLineup;
	}
	public LineupModel getAwayLineup() {
		return awayLineup;
	}
	public void setAwayLineup(LineupModel awayLineup) {
		this.awayLineup = awayLineup;
	}
	
	/**
	 * homeLineup stays null until setHomeLineup is called, so this throws NullPointerException
	 * before then. The lineup holds both sides, so only its home players are read: starters, then
	 * substitutes.
	 */
	public List getHomeTeamIds()
	{
		LineupModel homeLineup = this.getHomeLineup();
		homeLineup.getSortedHomeLineup();
		List homeTeamIds = homeLineup.getHomeXIPlayerIds();
		homeTeamIds.addAll(homeLineup.getHomeSubsPlayerIds());
		return homeTeamIds;
	}
	/**
	 * awayLineup stays null until setAwayLineup is called, so this throws NullPointerException
	 * before then. Only the away players of the lineup are read.
	 */
	public List getAwayTeamIds()
	{
		LineupModel awayLineup = this.getAwayLineup();
		return awayLineup.getAwayPlayerIds();
	}

	/**
	 * Returns a string resource id for the most advanced phase seen among the events, whatever
	 * order they arrived in. It returns 0 when no listed code occurs. Example: type ids 3, 9, 10
	 * give R.string.second_half; adding 16 gives R.string.full_time.
	 */
	public int getMatchState()
	{
		int matchStateToDisplay =0;
    	List events = new ArrayList();
    	for (EventModel event:(List<EventModel>) getEvents()) {
    		events.add(event.getTypeId());
		}
    	boolean hasFullTime=false; 
		boolean hasPenaltyShootOut=false;
		boolean hasExtraTime=false;
		boolean hasSecondHalf=false;
		boolean hasHalfTime=false;
		boolean hasFirstHalf=false;
		for (Iterator eventCodesIterator=events.iterator();eventCodesIterator.hasNext(); )
		{
			// The cast and unboxing need getTypeId() to yield an Integer. A null throws
			// NullPointerException; another type throws ClassCastException.
			int eventCode=(Integer)eventCodesIterator.next();
			switch(eventCode)
			{
			case 3://firstHalf
				hasFirstHalf=true;
				break;
			case 9: //halfTime
				hasHalfTime=true;
				break;
			case 10://secondHalf
				hasSecondHalf=true;
				break;
			case 12://extraTime
				hasExtraTime=true;
				break;
			case 15://penaltyShootout
				hasPenaltyShootOut=true;
				break;
			case 16://fullTime
				hasFullTime=true;
				break;
			}
		}
		// Check order sets priority, so full time outranks a penalty shootout or extra time that
		// is also present.
		if(hasFullTime)
		{
			matchStateToDisplay= R.string.full_time;//full time
		} 
		else if(hasPenaltyShootOut)
		{
			matchStateToDisplay= R.string.penalty_shootout;
		}
		else if(hasExtraTime)
		{
			matchStateToDisplay= R.string.extra_time;
		}
		else if(hasSecondHalf)
		{
			matchStateToDisplay= R.string.second_half;
		}
		else if(hasHalfTime)
		{
			matchStateToDisplay= R.string.half_time;
		}
		else if(hasFirstHalf)
		{
			matchStateToDisplay= R.string.first_half;
		}
		return matchStateToDisplay;
	}
}
