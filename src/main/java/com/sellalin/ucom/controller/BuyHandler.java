/*
 * Fills the shared buy model from a buy document. Root attributes give the version, update time
 * and success flag, while the product and payment children go to their own parsers.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.BuyModel;
import com.sellalin.ucom.model.UcomModel;

/**
 * Root buy result element
 */
public final class BuyHandler  extends ElementHandler {

	BuyModel buyModel = null;

	public BuyHandler() {
		super("buy");
		
		buyModel = UcomModel.getModel().getBuy();
		// The reset happens once, at construction, not in onStart.
		buyModel.reset();
		ElementHandler productParser =  new ProductDetailsParser(this, "product");
		ElementHandler urlParser =  new UrlParser(this, "payment");
		addChild(productParser);
		addChild(urlParser);
	}
	
	@Override
	public final void onStart() {
		buyModel.setVersion(getAttribute("version"));
		buyModel.setLastUpdated(getAttribute("lastUpdated"));
		buyModel.setSuccess(getBooleanAttribute("success"));
		
	}

}
