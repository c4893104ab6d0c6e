/*
 * Runnable that has the wrapped BaseNewsArticleView rebuild its page indices when run.
 */
package com.sellalin.ucom.view;

final class ArticleRefreshTask implements Runnable {
	
	private BaseNewsArticleView view;
	
	ArticleRefreshTask(BaseNewsArticleView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.buildPageIndices();
	}
}
