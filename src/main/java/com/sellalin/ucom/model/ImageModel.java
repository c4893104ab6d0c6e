/*
 * Carries one image's type, url and size as a serializable tree node tagged image.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

/**
 * "image" node of an images holder: its type (thumb, small, medium, mediumWide), url and size.
 */
public class ImageModel extends DocumentObject {
	private static final long serialVersionUID = 1L;

	private String mType = null;
	private String mUrl = null;
	/**
	 * Integers rather than ints, so a size that the feed leaves out stays null instead of 0.
	 */
	private Integer mWidth = null;
	private Integer mHeight = null;

	public ImageModel() {
		super("image");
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

	public void setWidth(Integer width) {
		this.mWidth = width;
	}

	public void setHeight(Integer height) {
		this.mHeight = height;
	}
}
