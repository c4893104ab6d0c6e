/*
 * Builds a ProductModel in the shared ProductsHandler from each element's attributes. At the end
 * of the element, it files the product under the purchasable or the purchased list, chosen by the
 * constructor flag. The productModel field is set at start and cleared at end, and RoundCodeParser
 * adds round codes to it in that window.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.ProductModel;

final class PurchaseProductParser extends ElementHandler {
	private ProductsHandler purchaseContext = null;
	private final boolean purchasable;
	
	PurchaseProductParser(ProductsHandler purchaseContext, String element, boolean purchasable) {
		super(element);
		this.purchaseContext = purchaseContext;
		this.purchasable = purchasable;
	}
	
	@Override
	public final void onStart() {
		purchaseContext.productModel = new ProductModel();
		purchaseContext.productModel.setCode(getLongAttribute("code"));
		purchaseContext.productModel.setProductId(getAttribute("iphoneProductId"));		
		// Only the exact string "true" marks a season pass.
		boolean hasSeasonPass = getAttribute("isSeasonPass").equals("true");
		purchaseContext.productModel.setSeasonPass(hasSeasonPass);
		purchaseContext.productModel.setCost(getAttribute("cost"));
		purchaseContext.productModel.setCurrency(getAttribute("currencyCode"));
		purchaseContext.productModel.setProductName(getAttribute("name"));
	}
	
	@Override
	public final void onEnd() {
		if (purchasable)
			purchaseContext.productsModel.getPurchasable().addProduct(purchaseContext.productModel);
		else
			purchaseContext.productsModel.getPurchased().addProduct(purchaseContext.productModel);			
		purchaseContext.productModel = null;
	}
}
