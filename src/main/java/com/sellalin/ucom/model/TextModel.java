package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.TextDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextModel extends DocumentObject {
    private static final long serialVersionUID = 113325839515044943L;
    private String mCopyright = null;

    public TextModel() {
        super("text");
    }

    public void addParagraph(String paragraph) {
        TextDocumentObject p = new TextDocumentObject("p");

        p.setText(paragraph);

        addChild(p);
    }

    /**
     * Returns the paragraph texts in the order they were added; every child must be a
     * TextDocumentObject.
     */
    public List getParagraphs() {
        ArrayList al = new ArrayList();

        Iterator itr = getChildren().iterator();

        while (itr.hasNext()) {
            DocumentObject o = (DocumentObject) itr.next();

            al.add(((TextDocumentObject) o).getText());
        }

        return al;
    }

    public void setCopyright(String mCopyright) {
        this.mCopyright = mCopyright;
    }

    public String getCopyright() {
        return mCopyright;
    }
}
