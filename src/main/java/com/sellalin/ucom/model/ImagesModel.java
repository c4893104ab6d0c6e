/*
 * Groups ImageModel children together with a credits string, and can list all of them or find the
 * first one of a given type.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagesModel extends DocumentObject {

	private static final long serialVersionUID = -8500638355432546827L;

	String mCredits = null;

	public ImagesModel() {
		super("images");
	}

	public void addImage(ImageModel image) {
		addChild(image);
	}

	public List getImages() {
		List imageModels = new ArrayList();
		Iterator itr = getChildren().iterator();
		while (itr.hasNext()) {
			ImageModel im = (ImageModel)itr.next();
			imageModels.add(im);
		}
		return imageModels;
	}

	public ImageModel getImageByType(String type) {
		// Walks the children in order and returns the first whose type equals the argument
		// exactly, or null when none matches. A child with a null type throws
		// NullPointerException.
		ImageModel im = null;
		Iterator itr = getChildren().iterator();
		while (itr.hasNext()) {
			im = (ImageModel)itr.next();
			if (im.getType().equals(type)){
				return im;
			}
		}
		return null;
	}

	public String getCredits() {
		return mCredits;
	}

	public void setCredits(String credits) {
		this.mCredits = credits;
	}

}
