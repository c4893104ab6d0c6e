/*
 * Parses the products document into the shared products model. onStart skips an unchanged document
 * by comparing lastUpdated strings; otherwise it resets the model. The tree has two parallel
 * groups, one for purchasable products and one for purchased ones, and their child handlers write
 * into productsModel through this handler.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.ProductModel;
import com.sellalin.ucom.model.ProductsModel;
import com.sellalin.ucom.model.UcomModel;

import org.xml.sax.SAXException;

	public final class ProductsHandler extends ElementHandler {

		ProductsModel productsModel = null;
		ProductModel productModel = null;
		
		public ProductsHandler() {
			super("products");
			productsModel = UcomModel.getModel().getProductsModel();
			addChild(createPurchaseGroup(true));
			addChild(createPurchaseGroup(false));
		}
		
		@Override
		public final void onStart() throws SAXException {
			// The check compares raw strings ignoring case, not dates. A null stored value always
			// lets the parse continue.
			if (productsModel.getLastUpdated() != null && productsModel.getLastUpdated().equalsIgnoreCase(getAttribute("lastUpdated")))
				throw new SAXException("ModelUpToDateException", new ModelUpToDateException("products"));
			productsModel.reset();
			productsModel.setLastUpdated(getAttribute("lastUpdated"));		
		}
		
		/**
		 * @param isPurchasable
		 * @return produces purchasable and purchased component models
		 */
		private ElementHandler createPurchaseGroup(boolean isPurchasable) {
			// Each group is purchasable or purchased > stages > product > round, plus purchasable
			// or purchased > matches > match.
			ElementHandler compRoot =  new ElementHandler(isPurchasable ? "purchasable": "purchased");
			ElementHandler roundRoot =  new ElementHandler("stages");
			compRoot.addChild(roundRoot);
			ElementHandler productHandler =  new PurchaseProductParser(this, "product", isPurchasable);
			roundRoot.addChild(productHandler);
			productHandler.addChild(new RoundCodeParser(this, "round"));
			ElementHandler matchRoot =  new ElementHandler("matches");
			compRoot.addChild(matchRoot);
			matchRoot.addChild(new MatchProductHandler(this, "match", isPurchasable));

			return compRoot;
		}
		
		
		
}
