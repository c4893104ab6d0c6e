/*
 * Adds each element's long code attribute to the ProductsHandler's current productModel, which
 * must already be set when the element starts.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class RoundCodeParser extends ElementHandler {
	private ProductsHandler purchaseContext = null;

	RoundCodeParser(ProductsHandler purchaseContext, String element) {
		super(element);
		this.purchaseContext = purchaseContext;
	}

	@Override
	public final void onStart() {
		purchaseContext.productModel.addRoundCode(getLongAttribute("code"));
	}
}
