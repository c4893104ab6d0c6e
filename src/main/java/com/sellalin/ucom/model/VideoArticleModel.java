package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.Date;

/**
 * Document node for one gallery video. Category starts as "" while title, date and url start as
 * null, and code reads 0 until it is set.
 */
public class VideoArticleModel extends DocumentObject
{

	private static final long serialVersionUID = 5393060501337270246L;
	private long code;
	private String mTitle = null;
	private String mCategory = "";
	private Date mDate = null;
	private String mUrl = null;

	/**
	 * Constructor.
	 */
	public VideoArticleModel()
	{
		super(UcomModel.VIDEO_ARTICLE);

		// getImages finds this child under IMAGES, so it must be added here for that lookup to
		// succeed.
		addChild(new ImagesModel());
	}

	/**
	 * Gets the code.
	 * 
	 * @return the code
	 */
	public long getCode()
	{
		return code;
	}

	/**
	 * Sets the code.
	 * 
	 * @param code
	 *            the code
	 */
	public void setCode(long code)
	{
		this.code = code;
	}

	/**
	 * Setter.
	 * 
	 * @param title
	 */
	public void setTitle(String title)
	{
		this.mTitle = title;
	}

	/**
	 * Getter.
	 * 
	 * @return title
	 */
	public String getTitle()
	{
		return mTitle;
	}

	/**
	 * Setter.
	 * 
	 * @param category
	 */
	public void setCategory(String category)
	{
		this.mCategory = category;
	}

	/**
	 * Getter.
	 * 
	 * @return category
	 */
	public String getCategory()
	{
		return mCategory;
	}

	/**
	 * Setter.
	 * 
	 * @param date
	 */
	public void setDate(Date date)
	{
		this.mDate = date;
	}

	/**
	 * Getter.
	 * 
	 * @return date
	 */
	public Date getDate()
	{
		return mDate;
	}

	/**
	 * Setter.
	 * 
	 * @param url
	 */
	public void setUrl(String url)
	{
		this.mUrl = url;
	}

	/**
	 * Getter.
	 * 
	 * @return url
	 */
	public String getUrl()
	{
		return mUrl;
	}

	/**
	 * Gets the images.
	 * 
	 * @return the images model
	 */
	public ImagesModel getImages()
	{
		return (ImagesModel) this.findDocumentObject(UcomModel.IMAGES);
	}

}
