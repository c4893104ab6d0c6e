/*
 * Converts each match product element into a MatchProductModel holding its code, product id, cost
 * and currency code.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MatchProductModel;

final class MatchProductHandler extends ElementHandler {
	private ProductsHandler parent;	
	private final boolean isPurchasable;
	MatchProductHandler(ProductsHandler parent, String elementName, boolean isPurchasable) {
		super(elementName);
		this.parent = parent;
		this.isPurchasable = isPurchasable;
	}

	@Override
	public final void onStart() {
		MatchProductModel matchProductModel = new MatchProductModel();
		matchProductModel.setCode(getLongAttribute("code"));
		matchProductModel.setProductId(getAttribute("iphoneProductId"));
		matchProductModel.setCost(getAttribute("cost"));
		matchProductModel.setCurrency(getAttribute("currencyCode"));
		// The flag is fixed per handler instance. ProductsHandler builds one instance for the
		// purchasable group (true) and one for the purchased group (false), so the same kind of
		// match element lands in different lists.
		if (isPurchasable) 
			parent.productsModel.getPurchasable().addMatch(matchProductModel);
		else 
			parent.productsModel.getPurchased().addMatch(matchProductModel);
	}
}
