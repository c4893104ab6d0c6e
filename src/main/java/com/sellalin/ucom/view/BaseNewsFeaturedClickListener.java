/*
 * Click handler that opens the featured article at the news view's featuredIndex, reporting that
 * article's id and index to the view.
 */
package com.sellalin.ucom.view;

import android.view.View;

import com.sellalin.ucom.model.NewsArticleModel;

final class BaseNewsFeaturedClickListener
	implements
	View.OnClickListener
{

	private BaseNewsView newsView;

	BaseNewsFeaturedClickListener( final BaseNewsView value )
	{
		super();
		newsView = value;
	}

	@Override
	public void onClick( final View view )
	{
		// latestIndex is set from featuredIndex first, so the article and the index passed below
		// refer to the same featured slot.
		newsView.latestIndex = newsView.featuredIndex;
		final Long articleId = ( (NewsArticleModel) newsView.newsModel.getFeaturedArticles().get( newsView.featuredIndex ) ).getId();
		newsView.onArticleChanged( articleId, newsView.latestIndex );
	}
}
