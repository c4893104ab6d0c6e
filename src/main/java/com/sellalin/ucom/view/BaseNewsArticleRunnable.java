/*
 * Runnable that reports its stored article id to the news view, paired with latestIndex as read at
 * run time rather than at construction.
 */
package com.sellalin.ucom.view;

final class BaseNewsArticleRunnable
	implements
	Runnable
{

	private final Long articleId;

	private BaseNewsView newsView;

	BaseNewsArticleRunnable( final BaseNewsView value, final Long id )
	{
		super();
		newsView = value;
		articleId = id;
	}

	@Override
	public void run()
	{
		newsView.onArticleChanged( articleId, newsView.latestIndex );
	}
}
