/*
 * Eight strings, a boolean favourite flag and two lists, each with a getter and a setter, filled
 * after an empty constructor. Unlike Product, it names its lists img_path and variant_details, and
 * its variants are variantdet entries.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.List;

/**
 * The details of one product, with its images and variants.
 */
public class ProductDetails {
    /**
     * All values, prices included, are strings that stay null until set.
     */
    private String productId, product_spec, productName, productPrice, productDesc, quantity, discount, avalibility;
    /**
     * A primitive boolean, so it reads false until setFavourite_status(true) is called; Product
     * keeps the same status as a string.
     */
    private boolean favourite_status;
    /**
     * Image strings, stored as passed, so later changes by the caller show here.
     */
    private List<String> img_path;
    /**
     * Same entry type as NewProduct's variant list, so one list can be handed to both.
     */
    private List<variantdet> variant_details;

    public ProductDetails() {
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

    /**
     * Returns false for a fresh instance, which cannot be told apart from an explicit false.
     */
    public boolean isFavourite_status() {
        return favourite_status;
    }

    public void setFavourite_status(boolean favourite_status) {
        this.favourite_status = favourite_status;
    }

    public List<String> getImg_path() {
        return img_path;
    }

    public void setImg_path(List<String> img_path) {
        this.img_path = img_path;
    }

    public List<variantdet> getVariant_details() {
        return variant_details;
    }

    public void setVariant_details(List<variantdet> variant_details) {
        this.variant_details = variant_details;
    }
}
