/*
 * Parses the menu document into the shared menu model. The constructor wires the handler tree:
 * top-level override, link and upgrade handlers, plus competitions > competition with its own
 * override and link children. onStart checks lastUpdated first, then resets the menu and fills it
 * from the root attributes. The child handlers write back through the package-private menuModel
 * and competitionModel fields.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.MenuCompetitionModel;
import com.sellalin.ucom.model.MenuModel;
import com.sellalin.ucom.model.UcomModel;

import org.xml.sax.SAXException;

public final class MenuHandler extends DocumentHandler {
	MenuModel menuModel = null;	
	MenuCompetitionModel competitionModel = null;	

	public MenuHandler() {
		super("menu");
		
		menuModel = UcomModel.getModel().getMenuModel();
		
		ElementHandler overrideHandler =  new OverrideHandler(this, "override");
		addChild(overrideHandler);		
		ElementHandler linkHandler =  new MenuLinkHandler(this, "link");
		addChild(linkHandler);		
		
		ElementHandler upgradeHandler =  new UpgradeHandler(this, "upgrade");
		addChild(upgradeHandler);		
		
		
		// The plain competitions handler only groups competition elements. An override under a
		// competition goes to OverrideParser instead of OverrideHandler.
		ElementHandler competitionRoot = new ElementHandler("competitions");
		ElementHandler comp =  new CompetitionHandler(this, "competition");
		OverrideParser overrideParser =  new OverrideParser(this, "override");
		CompetitionLinkHandler compLinkHandler =  new CompetitionLinkHandler(this, "link");
		comp.addChild(overrideParser);
		comp.addChild(compLinkHandler);
		competitionRoot.addChild(comp);
		addChild(competitionRoot);
	}
	
	@Override
	public final void onStart() throws SAXException {
		//if the lastUpdated date is unchanged the model is discarded
		//because it is already up to date
		super.applyIfNewer(menuModel);
		menuModel.reset();
		menuModel.setApplicationCode(getAttribute("applicationCode"));
		menuModel.setBCKey(getAttribute("key"));
		menuModel.setAllowPurchase(getIntAttribute("allowPurchasesGlobal"));
		menuModel.setVersion(getAttribute("version"));
		menuModel.setVoucherEnabled(getIntAttribute("voucherEnabled"));
	}

}
