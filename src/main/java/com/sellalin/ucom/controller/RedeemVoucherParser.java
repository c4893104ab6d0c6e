package com.sellalin.ucom.controller;

import com.sellalin.common.xml.ElementHandler;
import com.sellalin.ucom.model.Reminder;

public final class RedeemVoucherParser extends ElementHandler {
	private Reminder voucherResponse =  null;
	
	public RedeemVoucherParser(Reminder voucherResponse) {
		super("redeemVoucher");
		this.voucherResponse = voucherResponse;
	}
	
	@Override
	public final void onStart() {
		// Maps attributes onto Reminder fields: version to title, success to enabled, voucherCode
		// to message, failCode to label.
		voucherResponse.setTitle(getAttribute("version"));
		voucherResponse.setTime(getDateAttribute("lastUpdated"));
		voucherResponse.setEnabled(getBooleanAttribute("success"));
		voucherResponse.setMessage(getAttribute("voucherCode"));
		voucherResponse.setLabel(getAttribute("failCode"));
	}
}
