package com.sellalin.common.dom;

import java.util.Date;

/**
 * A DocumentObject for the root of a document, adding a root URL and a last-updated date. Both
 * stay null until set.
 */
public class RootDocumentObject extends DocumentObject {
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 4669858904219087464L;

	public RootDocumentObject(String tag) {
		super(tag);
	}

	private String mRootUrl = null;

	/**
	 * Last Updated
	 */
	private Date mLastUpdated = null;

	/**
	 * Sets the root URL
	 * 
	 * @param rootUrl
	 */
	public void setRootUrl(String rootUrl) {
		mRootUrl = rootUrl;
	}

	/**
	 * Gets the root URL
	 * 
	 * @return root URL
	 */
	public String getRootUrl() {
		return mRootUrl;
	}

	/**
	 * Sets the last updated date
	 * 
	 * @param lastUpdated
	 */
	public final void setLastUpdated(Date lastUpdated) {
		mLastUpdated = lastUpdated;
	}

	/**
	 * Gets the last updated date
	 * 
	 * @return last updated
	 */
	public final Date getLastUpdated() {
		return mLastUpdated;
	}
}
