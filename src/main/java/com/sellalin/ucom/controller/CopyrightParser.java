package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class CopyrightParser extends ElementHandler {
	private NewsHandler textContext = null;
	
	CopyrightParser(NewsHandler textContext, String element) {
		super(element);
		this.textContext = textContext;
	}
	
	@Override
	public final void onStart() {
		textContext.article.getText().setCopyright(getAttribute("copyright"));
    }
	
	@Override
	public final void onText(String s) {
    	String text = cleanText(s);
    	// Chunks that clean to nothing add no paragraph.
    	if (text.length() != 0)
    		textContext.article.getText().addParagraph(text);
    }
}
