/*
 * Root "matchday" node whose direct children are its sessions, appended by addSession and read
 * back by getSessions, with a date, code and session number held in plain fields.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MatchdayModel extends RootDocumentObject{

	private static final long serialVersionUID = -8483252564692052753L;
	Date 					mDate=null;
	Integer					mCode=null;
	/**
	 * Plain number set by setSession; getSessions never reads it.
	 */
	Integer					mSession=null;
	
	public MatchdayModel() {
		super("matchday");
		
	}

	public Integer getCode() {
		return mCode;
	}

	public void setCode(Integer code) {
		this.mCode = code;
	}

	/**
	 * Copies the children into a new list, so adding to the result adds no sessions; every child
	 * must be a SessionModel or the cast throws ClassCastException.
	 */
	public List getSessions(){
		
		List sessions = new ArrayList();
		List children = this.getChildren();
		for(Iterator i = children.iterator();i.hasNext();){
			DocumentObject child = (DocumentObject)i.next();
			SessionModel session = (SessionModel)child;
			sessions.add(session);
		}
		
		return sessions;
	}

	/**
	 * Add a session to the internal list 
	 * @param match
	 */
	public void addSession(SessionModel match){
		this.addChild(match);
	}

	public Date getDate() {
		return mDate;
	}

	public void setDate(Date date) {
		this.mDate = date;
	}
	
	public Integer getSession() {
		return mSession;
	}

	public void setSession(Integer session) {
		this.mSession = session;
	}
}
