/*
 * Builds one news article from the attributes of an article element and adds it to the parent's
 * current document when the element ends. Between onStart and onEnd the article sits in the
 * parent's article field, where the nested images, image and text handlers fill it in.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.NewsArticleModel;

final class ArticleHandler extends ElementHandler {
	private NewsHandler parent;	
	ArticleHandler(NewsHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		parent.article = new NewsArticleModel();
		parent.article.setCode(getLongAttribute("code"));
		parent.article.setTitle(getAttribute("title"));
		parent.article.setDate(getDateAttribute("date"));
		parent.article.setCompetitionName(getAttribute("competitionName"));
		parent.article.setCompetitionCode(getAttribute("competitionCode"));
		parent.article.setCategory(getAttribute("category"));
	}
	
	@Override
	public final void onEnd() {
		parent.document.addChild(parent.article);
		parent.article = null;
	}
}
