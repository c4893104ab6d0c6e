/*
 * Keeps news articles as children of a root document named "news" and derives image URL lists and
 * a featured/latest split from them. getArticles copies the children into a new list and casts
 * each one to NewsArticleModel. findFeaturedAndLatestArticles must run before the featured and
 * latest getters and their thumbnail lists are useful: until then those lists are null. Each call
 * rebuilds both lists from scratch.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.List;

public class NewsModel extends RootDocumentObject
{
	private static final long serialVersionUID = -7688827552607043076L;
	String type;
	List mFeaturedArticles = null;
	List mLatestArticles = null;

	public NewsModel()
	{
		super("news");
	}

	public void addArticle(NewsArticleModel article)
	{
		addChild(article);
	}

	public List getArticles()
	{
		ArrayList al = new ArrayList(getChildren().size());

		for (DocumentObject o : (List<DocumentObject>) getChildren())
		{
			al.add((NewsArticleModel) o);
		}

		return al;
	}

	public NewsArticleModel getArticle(Long id)
	{
		return (NewsArticleModel) findDocumentObject("article", id.longValue());
	}

	/**
	 * Adds one entry per article, in order. An empty string stands in when there is no images
	 * child, no image of that type, or no URL, so indexes line up with the article list. A null
	 * list gives an empty result.
	 */
	private static List collectImageUrls(String type, List<NewsArticleModel> articles){
		List collectedImages = new ArrayList();
		if (articles != null)
		{
			for (NewsArticleModel article : articles)
			{
				ImagesModel articleImages = article.getImages();
				if (articleImages != null)
				{
					ImageModel image = articleImages.getImageByType(type);
					if (image != null && image.getUrl() != null)
					{
						collectedImages.add(image.getUrl());
					}
					else
						collectedImages.add("");
				}
				else
					collectedImages.add("");
			}
		}
		return  collectedImages;
	}

	public List getThumbnailUrls()
	{
		return collectImageUrls("thumb", getArticles());
	}

	public List getListThumbnailUrls(){
		return collectImageUrls("small", mLatestArticles);
	}

	public List getFeaturedThumbnailUrls(){
		return collectImageUrls("mediumWide", mFeaturedArticles);
	}

	public void findFeaturedAndLatestArticles(){
		mFeaturedArticles = new ArrayList();
		mLatestArticles = new ArrayList();
		for (NewsArticleModel mArticle: (List<NewsArticleModel>) getArticles()) {
			if (mArticle.isValid()) {
				// The match is case-insensitive, so "Featured" counts. Every other valid category
				// goes to latest, and invalid articles go to neither list.
				if (mArticle.getCategory().equalsIgnoreCase("featured")) mFeaturedArticles.add(mArticle); else mLatestArticles.add(mArticle);
			}
		}
	}

	public List getLatestArticles(){
		return mLatestArticles;
	}

	public List getFeaturedArticles(){
		return mFeaturedArticles;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
