/*
 * Reads an upgrade element into a new UpgradeModel. The status, URL and latest version come from
 * the attributes and the element text becomes the upgrade details. onEnd hands the model to the
 * menu.
 */
package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.UpgradeModel;

final class UpgradeHandler extends ElementHandler {
	private MenuHandler parent;	
	private UpgradeModel upgradeModel = null;
	UpgradeHandler(MenuHandler parent, String elementName) {
		super(elementName);
		this.parent = parent;
	}

	@Override
	public final void onStart() {
		upgradeModel = new UpgradeModel();
		upgradeModel.setUpdateStatus(getIntAttribute("upgradeStatus"));
		upgradeModel.setUpdateUrl(getAttribute("upgradeUrl"));
		upgradeModel.setLatestVersion(getAttribute("latestVersion"));
	}

	
	@Override
	public final void onText(String elText) {
		// Text that arrives before any upgrade element has started is ignored.
		if (upgradeModel != null)
			upgradeModel.setUpgradeDetails(elText );
	}



	@Override
	public final void onEnd() {
		parent.menuModel.setUpgradeModel(upgradeModel);
	}
}
