/*
 * Copies the element's name, description, cost, currency_code, date, type and id attributes into
 * the BuyHandler's buyModel, which must already exist when the element starts.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;

final class ProductDetailsParser extends ElementHandler {
	private BuyHandler productDetails = null;

	ProductDetailsParser(BuyHandler productDetails, String element) {
		super(element);
		this.productDetails = productDetails;
	}

	@Override
	public final void onStart() {
		productDetails.buyModel.setProductName(getAttribute("name"));
		productDetails.buyModel.setDescription(getAttribute("description"));
		productDetails.buyModel.setCost(getAttribute("cost"));
		productDetails.buyModel.setCurrency(getAttribute("currency_code"));
		productDetails.buyModel.setDate(getAttribute("date"));
		productDetails.buyModel.setType(getAttribute("type"));
		// Only id is read as a long; the others stay strings.
		productDetails.buyModel.setId(getLongAttribute("id"));
	}
}
