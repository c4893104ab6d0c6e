/*
 * Holds a video's duration and url as a serializable node tagged video.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

/**
 * "video" node of a match event: its duration and url.
 */
public class VideoModel extends DocumentObject {
	private static final long serialVersionUID = 1L;

	/**
	 * An Integer, so a missing duration stays null.
	 */
	private Integer mDuration = null;
	private String mUrl = null;

	public VideoModel() {
		super("video");
	}

	public void setDuration(Integer duration) {
		this.mDuration = duration;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}
}
