/*
 * Holds the same fourteen string fields as Product but has only an empty constructor, so it is
 * filled through setters. Its variant list holds variantdet instead of variant. Every field stays
 * null until its setter runs.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.List;

/**
 * A product whose variants carry their own images (variantdet).
 */
public class NewProduct {
    /**
     * purchase_price, product_code and cartQty have setters only; values stored there cannot be
     * read back through this class.
     */
    private String productId, product_spec, productName, productPrice, productDesc, quantity, discount, avalibility, status, product_Favourite_Status, purchase_price, product_code, notes, cartQty;
    /**
     * Image strings for the product itself; the list is stored as passed, not copied.
     */
    private List<String> img;
    /**
     * Typed as variantdet, so a Product's variant list cannot be assigned here without converting
     * its entries.
     */
    private List<variantdet> variant;

    public NewProduct() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProduct_spec() {
        return product_spec;
    }

    public void setProduct_spec(String product_spec) {
        this.product_spec = product_spec;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAvalibility() {
        return avalibility;
    }

    public void setAvalibility(String avalibility) {
        this.avalibility = avalibility;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The favourite status is a string here, not a boolean as in ProductDetails.
     */
    public String getProduct_Favourite_Status() {
        return product_Favourite_Status;
    }

    public void setProduct_Favourite_Status(String product_Favourite_Status) {
        this.product_Favourite_Status = product_Favourite_Status;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setCartQty(String cartQty) {
        this.cartQty = cartQty;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show through getImg.
     */
    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Null until setVariant is called.
     */
    public List<variantdet> getVariant() {
        return variant;
    }

    public void setVariant(List<variantdet> variant) {
        this.variant = variant;
    }
}
