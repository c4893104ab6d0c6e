/*
 * Treats each child document as a video article and offers three views of them: all articles,
 * articles of one category, and a featured list. The featured list keeps at most three per
 * category. getFeaturedArticles rebuilds the temp field, which countCategory then reads while the
 * list grows.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoGalleryModel extends RootDocumentObject
{

	private static final long serialVersionUID = -922873439031846816L;
	private List temp;

	/**
	 * Constructor.
	 */
	public VideoGalleryModel()
	{
		super(UcomModel.VIDEO_GALLERY);
	}

	/**
	 * Gets the articles.
	 * 
	 * @return the articles
	 */
	public List getArticles()
	{
		List result = new ArrayList();
		List list = this.getChildren();

		Iterator it = list.iterator();
		while (it.hasNext())
		{
			// Every child must be a VideoArticleModel; any other child throws ClassCastException
			// here.
			result.add((VideoArticleModel) it.next());
		}

		return result;
	}

	/**
	 * Gets the articles.
	 * 
	 * @param category
	 * @return the articles
	 */
	public List getArticles(String category)
	{
		List result = new ArrayList();
		List list = this.getChildren();

		Iterator it = list.iterator();
		while (it.hasNext())
		{
			VideoArticleModel article = (VideoArticleModel) it.next();
			// The match ignores case, and articles with a null category never match. A null
			// argument matches nothing.
			if (article.getCategory() != null && article.getCategory().equalsIgnoreCase(category))
			{
				result.add(article);
			}
		}

		return result;
	}

	public List getFeaturedArticles()
	{
		// Input is read in child order, e.g. categories A, A, B, A, A gives A, A, B, A. Articles
		// with a null category are never counted, so all of them are kept.
		int maxCat = 3; // Once 3 articles of a category are in the temp list,
						// don't add any more articles of that category
		temp = new ArrayList();

		List articles = this.getArticles();

		Iterator it = articles.iterator();
		while (it.hasNext())
		{
			VideoArticleModel article = (VideoArticleModel) it.next();
			if (countCategory(article.getCategory()) < maxCat)
			{
				temp.add(article);
			}
		}

		return temp;
	}

	private int countCategory(String category)
	{
		int nCount = 0;
		Iterator it = temp.iterator();
		while (it.hasNext())
		{
			VideoArticleModel article = (VideoArticleModel) it.next();
			if (article.getCategory() != null && article.getCategory().equalsIgnoreCase(category))
			{
				nCount = nCount + 1;
			}
		}

		return nCount;
	}

	public List getCategories()
	{
		List cats = new ArrayList();

		List list = this.getArticles();

		Iterator it = list.iterator();
		while (it.hasNext())
		{
			String category = ((VideoArticleModel) it.next()).getCategory();
			// contains uses equals, so "News" and "news" are both listed even though
			// getArticles(String) treats them as one. A null category is listed once.
			if (!cats.contains(category))
			{
				cats.add(category);
			}
		}

		return cats;
	}

}
