/*
 * Holds one news article: title, category, date and competition name and code as plain fields,
 * plus an images child and a text child that the constructor adds and the getters later look up by
 * name. The article's numeric code lives in the inherited id, not in a field. isValid tells
 * NewsModel whether the article can be sorted into its featured or latest list.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.Date;

public class NewsArticleModel extends DocumentObject
{
	private static final long serialVersionUID = -2208551349740387933L;
	String mTitle = null;
	String mCategory = null;
	Date mDate = null;
	String mCompetitionName = null;
	String mCompetitionCode = null;

	public NewsArticleModel()
	{
		super("article");

		addChild(new ImagesModel());
		addChild(new TextModel());
	}

	public ImagesModel getImages()
	{
		return (ImagesModel) findDocumentObject("images");
	}

	public TextModel getText()
	{
		return (TextModel) findDocumentObject("text");
	}

	public String getTitle()
	{
		return mTitle;
	}

	public void setTitle(String title)
	{
		mTitle = title;
	}

	public Date getDate()
	{
		return mDate;
	}

	public void setDate(Date d)
	{
		mDate = d;
	}

	public String getCompetitionName()
	{
		return mCompetitionName;
	}

	public void setCompetitionName(String competitionName)
	{
		mCompetitionName = competitionName;
	}

	public String getCompetitionCode()
	{
		return mCompetitionCode;
	}

	public void setCompetitionCode(String competitionCode)
	{
		mCompetitionCode = competitionCode;
	}

	public Long getCode()
	{
		return getId();
	}

	public void setCode(Long code)
	{
		setId(code);
	}

	public String getCategory()
	{
		return mCategory;
	}

	public void setCategory(String mCategory)
	{
		this.mCategory = mCategory;
	}

	/**
	 * Images and text are not checked. A valid article always has a non-null category, which
	 * NewsModel.findFeaturedAndLatestArticles relies on when it calls
	 * getCategory().equalsIgnoreCase.
	 */
	public boolean isValid(){
		return mTitle != null && mDate != null && mCompetitionName != null && mCompetitionCode != null && mCategory != null;
	}
}
