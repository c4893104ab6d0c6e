/*
 * Groups two PurchaseModel lists, purchasable and purchased, under a document named "products",
 * along with a last-updated string. Both are created in the constructor and reset empties them in
 * place, so the getters never return null and held references stay valid across resets. Match
 * lookups check either list, while season-pass lookups scan only the purchasable products.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.List;

public class ProductsModel extends DocumentObject {
    private static final long serialVersionUID = 1192519457625764223L;
    private PurchaseModel mPurchasable = null;
    private PurchaseModel mPurchased = null;
    private String lastUpdated = null;

    public ProductsModel() {
        super("products");
        mPurchasable = new PurchaseModel();
        mPurchased = new PurchaseModel();
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public PurchaseModel getPurchasable() {
        return mPurchasable;
    }

    public PurchaseModel getPurchased() {
        return mPurchased;
    }

    @Override
    public void reset() {
        mPurchasable.reset();
        mPurchased.reset();
    }

    public boolean isMatchProduct(Long l) {
        return (mPurchasable.isMatchProduct(l) || mPurchased.isMatchProduct(l));
    }

    /**
     * The primitive is boxed because PurchaseModel compares codes with equals.
     */
    public boolean isMatchPurchasable(long cmLong) {
        return mPurchasable.isMatchProduct(Long.valueOf(cmLong));
    }

    public boolean isMatchPurchased(long cmLong) {
        return mPurchased.isMatchProduct(Long.valueOf(cmLong));
    }

    /**
     * Returns the first season-pass product's code in list order, or -1 when there is none. Every
     * product scanned must have its season flag set, because isSeasonPass throws on null. A null
     * code would also throw when unboxed to long.
     */
    public long getSeasonPassProductCode() {
        for (ProductModel pm : (List<ProductModel>) mPurchasable.getProducts()) {
            if (pm.isSeasonPass()) {
                return pm.getCode();
            }
        }
        return -1L;
    }

    public boolean isSeasonTicketAvailable() {
        ProductModel sp = getSeasonTicketProduct();
        return (sp != null);
    }

    public ProductModel getSeasonTicketProduct() {
        for (ProductModel pm : (List<ProductModel>) mPurchasable.getProducts()) {
            if (pm.isSeasonPass()) {
                return pm;
            }
        }
        return null;
    }

    /**
     * True after construction, since both fields are assigned there and nothing here reassigns
     * them.
     */
    public boolean isValid() {
        return (mPurchased != null && mPurchasable != null);
    }

    /**
     * @return returns true if there are 1 or more stage passes that can be purchased
     */
    public boolean hasPurchaseableStagePasses() {
        // getProducts is never null here, so this amounts to the purchasable product list being
        // non-empty.
        return (mPurchasable.getProducts() != null && mPurchasable.getProducts().size() > 0);
    }

}
