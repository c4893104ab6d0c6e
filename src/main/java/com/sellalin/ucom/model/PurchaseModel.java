/*
 * Keeps two plain lists, match products and products, on a document named "purchase"; they are not
 * document children. getMatch and isMatchProduct search the matches by code, getProduct searches
 * the products by code, and isRoundProduct asks each product whether it lists a round. Every
 * search is linear and stops at the first hit in insertion order. reset empties both lists in
 * place.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseModel extends DocumentObject {
    private static final long serialVersionUID = 8616227306492530389L;
    private List mMatches = null;
    private List mProducts = null;

    public PurchaseModel() {
        super("purchase");
        mMatches = new ArrayList();
        mProducts = new ArrayList();
    }

    public MatchProductModel getMatch(Long l) {
        Iterator itr = getMatches().iterator();

        while (itr.hasNext()) {
            MatchProductModel mp = (MatchProductModel) itr.next();

            // The stored code's equals is called, so a match whose code is null throws
            // NullPointerException. A null argument matches nothing.
            if (mp.getCode().equals(l)) {
                return mp;
            }
        }

        return null;
    }

    public List getMatches() {
        return mMatches;
    }

    public void addMatch(MatchProductModel mp) {
        mMatches.add(mp);
    }

    public ProductModel getProduct(Long l) {
        Iterator itr = getProducts().iterator();

        while (itr.hasNext()) {
            ProductModel pm = (ProductModel) itr.next();

            // addProduct accepts duplicate codes; only the first product added with a code is
            // returned.
            if (pm.getCode().equals(l)) {
                return pm;
            }
        }

        return null;
    }

    public List getProducts() {
        return mProducts;
    }

    public void addProduct(ProductModel pm) {
        mProducts.add(pm);
    }

    @Override
    public void reset() {
        mMatches.clear();
        mProducts.clear();
    }

    public boolean isMatchProduct(Long l) {
        Iterator itr = mMatches.iterator();

        while (itr.hasNext()) {
            MatchProductModel mp = (MatchProductModel) itr.next();

            if (mp.getCode().equals(l)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as any product's round codes contain l.
     */
    public boolean isRoundProduct(Long l) {
        Iterator itr = mProducts.iterator();

        while (itr.hasNext()) {
            ProductModel pm = (ProductModel) itr.next();

            if (pm.isRoundProduct(l)) {
                return true;
            }
        }

        return false;
    }
}
