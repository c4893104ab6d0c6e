/*
 * Describes a purchasable match as a "match" node: product id, cost, currency and display price as
 * strings, plus match and purchase dates, teams, score, matchday and competition. Every field is
 * stored and returned as given, with no parsing or checks, and the match code is carried by the
 * inherited node id instead of a field of its own.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.Date;

/**
 * Simple model for round matches 
 */
public class MatchProductModel extends DocumentObject {

	private static final long serialVersionUID = 2800991308671879962L;

	/**
	 * All fields start null and stay null until set; the display price is not built from cost and
	 * currency, each is set separately.
	 */
	private String			mProductId=null;
	private String			mCost=null;
	private String			mCurrency=null;
	private Date			mMatchDate=null;
	private Date			mPurchaseDate=null;
	private String			mDisplayPrice=null;
	private String			mHomeTeam=null;
	private String			mAwayTeam=null;
	private String			mScore=null;
	private Integer			mMatchday=null;
	private String			mCompetition=null;
	
	/**
	 * Constructor to the object, creates the "match" node
	 */
	public MatchProductModel() {
		super("match");
		
	}
	
	/**
	 * Reads the node id, so code and id are the same value; setCode writes it through setId.
	 */
	public Long getCode(){
		return this.getId();
	}

	public void setCode(Long id) {
		this.setId(id);
	}

	public String getProductId() {
		return mProductId;
	}
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	
	public void setCost(String cost) {
		this.mCost = cost;
	}

	public String getCost() {
		return mCost;
	}

	public void setCurrency(String currency) {
		this.mCurrency = currency;
	}
	
	public String getCurrency() {
		return mCurrency;
	}

	public Date getMatchDate() {
		return mMatchDate;
	}

	public void setMatchDate(Date date) {
		this.mMatchDate = date;
	}
	
	public Date getPurchaseDate() {
		return mPurchaseDate;
	}

	public void setPurchaseDate(Date date) {
		this.mPurchaseDate = date;
	}
	
	public String getDisplayPrice() {
		return mDisplayPrice;
	}
	
	public void setDisplayPrice(String price) {
		this.mDisplayPrice = price;
	}
	
	public String getHomeTeam() {
		return mHomeTeam;
	}
	
	public void setHomeTeam(String homeTeam) {
		this.mHomeTeam = homeTeam;
	}
	
	public String getScore() {
		return mScore;
	}
	
	public void setScore(String score) {
		this.mScore = score;
	}
	
	public Integer getMatchday() {
		return mMatchday;
	}
	
	public void setMatchday(Integer matchday) {
		this.mMatchday = matchday;
	}

	public void setAwayTeam(String mAwayTeam) {
		this.mAwayTeam = mAwayTeam;
	}

	public String getAwayTeam() {
		return mAwayTeam;
	}
	
	public void setCompetition(String competition) {
		this.mCompetition = competition;
	}

	public String getCompetition() {
		return mCompetition;
	}
}
