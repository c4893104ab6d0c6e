/*
 * Adds a text, null until set, to a tagged node; the text is serialized along with the node by
 * write.
 */
package com.sellalin.common.dom;

/**
 * A DocumentObject that holds a text.
 */
public class TextDocumentObject extends DocumentObject {
	private static final long serialVersionUID = 1L;

	private String mText = null;

	public TextDocumentObject(String tag) {
		super(tag);
	}

	public void setText(String text) {
		mText = text;
	}

	public String getText() {
		return mText;
	}
}
