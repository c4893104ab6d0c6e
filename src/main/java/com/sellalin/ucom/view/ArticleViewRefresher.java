/*
 * Runnable that passes the held article view to the static prepareNextListView, so the call can be
 * posted to a thread.
 */
package com.sellalin.ucom.view;

final class ArticleViewRefresher implements Runnable {
	
	private BaseNewsArticleView articleView;
	
	ArticleViewRefresher(BaseNewsArticleView articleView) {
		this.articleView = articleView;
	}
	
    public final void run() {
    	BaseNewsArticleView.prepareNextListView(articleView);
    }
}
