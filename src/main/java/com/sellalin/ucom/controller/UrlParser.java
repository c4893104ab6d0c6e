/*
 * Stores the element's url attribute on the BuyHandler's buyModel when the element starts;
 * buyModel must already exist.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class UrlParser extends ElementHandler {
	private BuyHandler productDetails = null;
	
	UrlParser(BuyHandler productDetails, String element) {
		super(element);
		this.productDetails = productDetails;
	}
	
	@Override
	public final void onStart() {
		productDetails.buyModel.setUrl(getAttribute("url"));
	}
}
