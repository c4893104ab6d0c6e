/*
 * Carries a link's code, type, url and view code as a node tagged link, so it can be written and
 * read with the rest of a tree.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

/**
 * "link" node: a code such as "ucl_news" or "mixed_menu", a type and a url, and the view code the
 * screens open it with. The view code travels with the link through write/read.
 */
public class LinkModel extends DocumentObject {
	private static final long serialVersionUID = 1L;

	private String mCode = null;
	private String mType = null;
	private String mUrl = null;
	private int mView = 0;

	public LinkModel() {
		super("link");
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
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

	public int getView() {
		return mView;
	}

	public void setView(int view) {
		this.mView = view;
	}

	/**
	 * Codes are "<competition>_<section>"; the prefix "mixed" marks the shared sections.
	 */
	public boolean isCompetitionLink() {
		// Example: ucl_news splits to ucl, so the result is true; mixed_menu gives mixed, so
		// false; a code with no underscore is compared whole. The code must be set first.
		return !mCode.split("_")[0].equalsIgnoreCase("mixed");
	}
}
