package com.sellalin.ucom.model;

import java.util.Date;

/**
 * Only success can be read back; the other fields have setters only.
 */
public final class Reminder
{

	private String version = null;
	private Date lastUpdated = null;
	/**
	 * A Boolean starting as false. setSuccess(null) makes isSuccess return null, which throws
	 * NullPointerException if unboxed.
	 */
	private Boolean success = false;
	private String voucherCode = null;
	private String failCode = null;

	/**
	 * Constructor
	 */
	public Reminder()
	{

	}

	/**
	 * Setter.
	 * 
	 * @param version
	 */
	public final void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * Setter.
	 * 
	 * @param lastUpdated
	 */
	public final void setLastUpdated(Date lastUpdated)
	{
		this.lastUpdated = lastUpdated;
	}

	/**
	 * Getter.
	 * 
	 * @return success
	 */
	public final Boolean isSuccess()
	{
		return success;
	}

	/**
	 * Setter.
	 * 
	 * @param success
	 */
	public final void setSuccess(Boolean success)
	{
		this.success = success;
	}

	/**
	 * Setter.
	 * 
	 * @param voucherCode
	 */
	public final void setVoucherCode(String voucherCode)
	{
		this.voucherCode = voucherCode;
	}

	/**
	 * Setter.
	 * 
	 * @param failCode
	 */
	public final void setFailCode(String failCode)
	{
		this.failCode = failCode;
	}

}
