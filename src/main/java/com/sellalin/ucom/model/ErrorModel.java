/*
 * Carries an error: a numeric code, message, trace text, version, last-modified date and a
 * has-error flag, as a root document object passed "error".
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

import java.util.Date;

public class ErrorModel extends RootDocumentObject {

	private static final long serialVersionUID = 1136718649096813745L;

	private String mVersion = null;

	private Date mLastModified = null;

	/**
	 * Boxed, but initialised to 0 so getCode does not return null unless setCode(null) is called.
	 */
	private Integer mCode = 0;

	private String mMessage = null;

	private String mTrace = null;

	/**
	 * Starts as false, so hasError reports no error until setHasError(true).
	 */
	private Boolean mHasError = false;

	public ErrorModel() {
		super("error");
	}

	public void setMessage(String message) {
		this.mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	public String getTrace() {
		return mTrace;
	}

	public void setTrace(String trace) {
		mTrace = trace;
	}

	public void setCode(Integer code) {
		this.mCode = code;
	}

	public Integer getCode() {
		return mCode;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}

	public Date getLastModified() {
		return mLastModified;
	}

	public void setLastModified(Date lastModified) {
		this.mLastModified = lastModified;
	}

	public Boolean hasError() {
		return mHasError;
	}

	public void setHasError(Boolean hasError) {
		mHasError = hasError;
	}

	@Override
	public void reset() {
		this.mLastModified = null;
		this.mVersion = null;
		this.mMessage = null;
		this.mCode = 0;
		this.mTrace = null;
		this.mHasError = false;
	}
}
