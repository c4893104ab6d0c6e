/*
 * Holds the details of an available update: a status number, a URL, the latest version and a
 * description. It is a DocumentObject named UcomModel.UPGRADE and has no children.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

public class UpgradeModel extends DocumentObject
{

	private static final long serialVersionUID = -5751719734744541121L;
	/**
	 * These fields are package-private, so classes in this package can set them without the
	 * setters.
	 */
	int updateStatus;
	String updateUrl;
	String latestVersion;
	String upgradeDetails;

	public UpgradeModel()
	{
		super(UcomModel.UPGRADE);
	}

	public int getUpdateStatus()
	{
		return updateStatus;
	}

	public void setUpdateStatus(int updateStatus)
	{
		this.updateStatus = updateStatus;
	}

	public String getUpdateUrl()
	{
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl)
	{
		this.updateUrl = updateUrl;
	}

	public String getLatestVersion()
	{
		return latestVersion;
	}

	public void setLatestVersion(String latestVersion)
	{
		this.latestVersion = latestVersion;
	}

	public String getUpgradeDetails()
	{
		return upgradeDetails;
	}

	public void setUpgradeDetails(String upgradeDetails)
	{
		this.upgradeDetails = upgradeDetails;
	}

}
