/*
 * Parses both news and photo gallery feeds with one handler tree. The article, images, image, text
 * and paragraph handlers all write into the article field, and ArticleHandler adds each finished
 * article to the document field. onStart picks the target model from the registry key, and onEnd
 * writes the model's type into a preference.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.dom.RootDocumentObject;
import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.config.AppPrefs;
import com.sellalin.ucom.model.NewsArticleModel;
import com.sellalin.ucom.model.NewsModel;
import com.sellalin.ucom.model.PhotosModel;
import com.sellalin.ucom.model.UcomModel;

/**
 * Root news element, also used for photo galleries
 *
 */
public final class NewsHandler extends DocumentHandler {
	RootDocumentObject document = null;
	NewsArticleModel article = null;
	private boolean isNews;
	private String type;
	
	public NewsHandler() {
		super("news");
		ElementHandler article =  new ArticleHandler(this, "article");
		ElementHandler images =  new ImagesHandler(this, "images");
		images.addChild(new ImageHandler(this, "image"));
		article.addChild(images);
		ElementHandler text = new CopyrightParser(this, "text");
		text.addChild(new ParagraphParser(this, "p"));
		article.addChild(text);
		addChild(article);		
	}
	
	@Override
	public final void onStart() {
		// For example, a key containing photogallery selects the photos model, and any other key
		// selects the news model.
		if (UcomParserRegistry.getInstance().getKey().contains("photogallery")) {
			document  = UcomModel.getModel().getPhotosModel();
			isNews = false;
		} else {
			document  = UcomModel.getModel().getNewsModel();
			isNews = true;
		}
		
		if (isNews) {
			String newsKey = AppPrefs.getPreference("NEWS_KEY");
			type = ((NewsModel)document).getType();
			if (newsKey != null && type != null) {
				type.equals(newsKey);
			} 
		} else {
			String photosKey = AppPrefs.getPreference("PHOTOS_KEY");
			type = ((PhotosModel)document).getType();
			if (photosKey != null && type != null) {
				type.equals(photosKey);
			}
		}

		// The reset comes after the type has been read, so type keeps the value from before this
		// parse, and that is the value onEnd saves.
		document.reset();
	}
	
	@Override
	public final void onEnd() {
		if (isNews) {
			AppPrefs.setPreference("NEWS_KEY", type);
		} else {
			AppPrefs.setPreference("PHOTOS_KEY", type);
		}
	}

}
