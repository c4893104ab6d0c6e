/*
 * Holds one node of a tree: a tag fixed at construction, an id that stays 0 until setId, and
 * children kept in the order they were added. The two finds scan only direct children and return
 * the first match, so later duplicates are never reached. write and read carry a whole subtree
 * through Java serialization, so every child must itself be serializable. A subclass comes back as
 * its own class, as the LinkModel round trip in the tests shows.
 */
package com.sellalin.common.dom;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node of a document tree: a tag, a numeric id and its children in the order they were added.
 * A subtree can be written to a stream and read back, which is how a link travels between screens.
 */
public class DocumentObject implements Serializable {
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private final String mTag;

	private long mId = 0;

	/**
	 * Raw list; the finds cast each element to DocumentObject.
	 */
	private final List mChildren = new ArrayList();

	public DocumentObject(String tag) {
		mTag = tag;
	}

	public String getName() {
		return mTag;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public void addChild(DocumentObject child) {
		mChildren.add(child);
	}

	/**
	 * Returns the live list of children.
	 */
	public List getChildren() {
		return mChildren;
	}

	/**
	 * Returns the first direct child with this tag, or null.
	 */
	public DocumentObject findDocumentObject(String tag) {
		Iterator itr = mChildren.iterator();

		while (itr.hasNext()) {
			DocumentObject o = (DocumentObject) itr.next();

			if (o.mTag.equals(tag)) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Returns the first direct child with this tag and id, or null.
	 */
	public DocumentObject findDocumentObject(String tag, long id) {
		Iterator itr = mChildren.iterator();

		while (itr.hasNext()) {
			DocumentObject o = (DocumentObject) itr.next();

			if (o.mTag.equals(tag) && o.getId() == id) {
				return o;
			}
		}
		return null;
	}

	/**
	 * Removes the children.
	 */
	public void reset() {
		mChildren.clear();
	}

	public void write(OutputStream out) throws IOException {
		// A new ObjectOutputStream writes its own stream header, so each write must be matched by
		// one read on a fresh stream.
		ObjectOutputStream oos = new ObjectOutputStream(out);

		oos.writeObject(this);
		// Flushed but not closed, so the caller still owns out.
		oos.flush();
	}

	public static DocumentObject read(InputStream in) throws IOException, ClassNotFoundException {
		return (DocumentObject) new ObjectInputStream(in).readObject();
	}
}
