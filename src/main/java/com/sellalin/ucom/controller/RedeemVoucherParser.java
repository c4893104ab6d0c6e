/*
 * Fills the caller's Reminder from the redeemVoucher element's attributes when it starts: version
 * and the voucher and fail codes as strings, lastUpdated as a date and success as a boolean.
 */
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
		voucherResponse.setVersion(getAttribute("version"));
		voucherResponse.setLastUpdated(getDateAttribute("lastUpdated"));
		voucherResponse.setSuccess(getBooleanAttribute("success"));
		voucherResponse.setVoucherCode(getAttribute("voucherCode"));
		voucherResponse.setFailCode(getAttribute("failCode"));
	}
}
