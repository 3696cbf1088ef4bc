/*
 * Holds one search hit as plain text fields plus its image paths and variants. A caller builds it
 * with the empty constructor, fills it through the setters, then reads the fields back through the
 * getters. Every price, discount and quantity is kept as a String, so any arithmetic needs the
 * reader to parse it first.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.List;

/**
 * A product found by a search.
 */
public class SearchData {
    /**
     * All twelve scalar values are Strings, including the numeric ones, and a field that was never
     * set stays null. product_desc, product_keywords, purchase_price and product_code have setters
     * but no getters here.
     */
    private String product_id, avalibility, discount, product_spec, product_desc, product_price, quantity, product_keywords, product_name, purchase_price, product_code, product_Favourite_Status;
    /**
     * Image paths for the product; getImg returns this same list rather than a copy, so changes
     * the caller makes to it are seen here.
     */
    private List<String> img;
    /**
     * Variants of the product, each with its own name, prices and stock; stored and returned by
     * reference, like img.
     */
    private List<variant> variant;

    public SearchData() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setProduct_keywords(String product_keywords) {
        this.product_keywords = product_keywords;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_Favourite_Status() {
        return product_Favourite_Status;
    }

    public void setProduct_Favourite_Status(String product_Favourite_Status) {
        this.product_Favourite_Status = product_Favourite_Status;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<variant> getVariant() {
        return variant;
    }

    public void setVariant(List<variant> variant) {
        this.variant = variant;
    }
}
