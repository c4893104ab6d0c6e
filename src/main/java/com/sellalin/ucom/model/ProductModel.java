/*
 * Describes one product as a root document named "product": a product id, a season-pass flag,
 * round codes, cost, currency, display price, purchase date, description and name. The numeric
 * code lives in the inherited id. The round-code list is created in the constructor and reset only
 * clears it, so addRoundCode and isRoundProduct work straight after construction.
 * PurchaseModel.isRoundProduct asks each of its products through isRoundProduct.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductModel extends RootDocumentObject {
    private static final long serialVersionUID = -5611166423814162678L;
    private String mProductId = null;
    /**
     * Boxed, so it can be unset. isSeasonPass unboxes it and throws NullPointerException while it
     * is null, both before setSeasonPass and after reset.
     */
    private Boolean mSeasonPass = null;
    private List mRoundCodes = null;
    private String mCost = null;
    private String mCurrency = null;
    private String mDisplayPrice = null;
    private Date mPurchaseDate = null;
    private String mDescription = null;
    private String productName = null;

    public ProductModel() {
        super("product");
        mRoundCodes = new ArrayList();
    }

    public Long getCode() {
        return getId();
    }

    public void setCode(Long code) {
        setId(code);
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public boolean isSeasonPass() {
        return mSeasonPass.booleanValue();
    }

    public void setSeasonPass(Boolean mSeasonPass) {
        this.mSeasonPass = mSeasonPass;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in isRoundProduct.
     */
    public List getRoundCode() {
        return mRoundCodes;
    }

    public void addRoundCode(Long code) {
        mRoundCodes.add(code);
    }

    /**
     * Clears only the round codes, the product id and the season flag. Price, currency, date,
     * description, name and the inherited id keep their values, and the superclass reset is not
     * called.
     */
    @Override
    public void reset() {
        mRoundCodes.clear();
        mProductId = null;
        mSeasonPass = null;
    }

    /**
     * List.contains compares with equals, so Long.valueOf(5) matches a stored 5L.
     */
    public boolean isRoundProduct(Long l) {
        return mRoundCodes.contains(l);
    }

    /**
     * @param mCost The mCost to set.
     */
    public void setCost(String mCost) {
        this.mCost = mCost;
    }

    /**
     * @return Returns the mCost.
     */
    public String getCost() {
        return mCost;
    }

    /**
     * @param mCurrency The mCurrency to set.
     */
    public void setCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    /**
     * @return Returns the mCurrency.
     */
    public String getCurrency() {
        return mCurrency;
    }

    /**
     * @return the displayPrice
     */
    public String getDisplayPrice() {
        return mDisplayPrice;
    }

    /**
     * @param displayPrice the displayPrice to set
     */
    public void setDisplayPrice(String displayPrice) {
        mDisplayPrice = displayPrice;
    }

    public void setPurchaseDate(Date mPurchaseDate) {
        this.mPurchaseDate = mPurchaseDate;
    }

    public Date getPurchaseDate() {
        return mPurchaseDate;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
