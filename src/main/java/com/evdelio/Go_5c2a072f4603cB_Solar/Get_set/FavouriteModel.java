/*
 * A holder filled by setters after an empty constructor, with every field null until set. It has
 * eight string fields, each with a getter and a setter, and two lists: image strings and variant
 * objects. Both lists are stored and returned as references, not copies.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.List;

/**
 * A product of the user's favourites.
 */
public class FavouriteModel {
    /**
     * Price, discount and quantity are strings; any arithmetic on them needs parsing first.
     */
    private String productId, avalibility, discount, product_spec, productDesc, productPrice, quantity, productName;
    private List<String> img;
    /**
     * Same variant type as Product, unlike the variantdet list of NewProduct.
     */
    private List<variant> variant;

    public FavouriteModel() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAvalibility() {
        return avalibility;
    }

    public void setAvalibility(String avalibility) {
        this.avalibility = avalibility;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getProduct_spec() {
        return product_spec;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getImg.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Null until setVariant is called.
     */
    public List<variant> getVariant() {
        return variant;
    }

    public void setVariant(List<variant> variant) {
        this.variant = variant;
    }
}
