/*
 * Appends each text chunk, after cleanText, to the shared NewsHandler article's text as a
 * paragraph, skipping chunks that clean to nothing.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class ParagraphParser extends ElementHandler {
	private NewsHandler textContext = null;
	
	ParagraphParser(NewsHandler textContext, String element) {
		super(element);
		this.textContext = textContext;
	}
	
	@Override
	public final void onText(String s) {
    	String text = cleanText(s);
    	if (text.length() != 0)
    		textContext.article.getText().addParagraph(text);
    }
}
