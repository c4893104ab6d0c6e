/*
 * Holds the result of a purchase: a success flag, product name, description, cost and currency as
 * text, date, type and url, plus version and last-updated strings. It passes "buy" to the
 * DocumentObject constructor. reset runs the superclass reset first and then returns each field to
 * its initial value, so one instance can be filled again.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

public class BuyModel extends DocumentObject {

	private static final long serialVersionUID = 5795724683112666731L;

	private String mVersion = null;

	private String mLastUpdated = null;

	/**
	 * Boxed flag that starts as false, so getSuccess returns null only after setSuccess(null).
	 */
	private Boolean mSuccess = false;

	private String mProductName = null;

	private String mDescription = null;

	/**
	 * Cost stays as text; nothing in this class parses it or pairs it with mCurrency.
	 */
	private String mCost = null;

	private String mCurrency = null;

	private String mDate = null;

	private String mType = null;

	private String mUrl = null;

	public BuyModel() {
		super("buy");
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	public String getLastUpdated() {
		return mLastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.mLastUpdated = lastUpdated;
	}

	public Boolean getSuccess() {
		return mSuccess;
	}

	public void setSuccess(Boolean success) {
		this.mSuccess = success;
	}

	public String getProductName() {
		return mProductName;
	}

	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public String getCost() {
		return mCost;
	}

	public void setCost(String cost) {
		mCost = cost;
	}

	public String getCurrency() {
		return mCurrency;
	}

	public void setCurrency(String currency) {
		this.mCurrency = currency;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String date) {
		this.mDate = date;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	@Override
	public void reset() {
		super.reset();
		this.mVersion = null;
		this.mLastUpdated = null;
		// Restores false rather than null, matching the field initialiser.
		this.mSuccess = false;
		this.mProductName = null;
		this.mDescription = null;
		this.mCost = null;
		this.mCurrency = null;
		this.mDate = null;
		this.mType = null;
		this.mUrl = null;
	}
}
