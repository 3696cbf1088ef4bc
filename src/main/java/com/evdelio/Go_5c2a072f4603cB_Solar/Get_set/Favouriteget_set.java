/*
 * A plain holder filled by setters after an empty constructor, with an int id and twelve string
 * fields, each with a getter and a setter. The id reads 0 and every string reads null until set.
 * TableName returns the same fixed name for every instance.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One row of the local favourites (table Details3) that Favourite_impl reads and writes.
 */
public class Favouriteget_set {
    private int id;
    /**
     * status and stts are separate fields, so setting one leaves the other unchanged. img is a
     * single string here, unlike the image lists of FavouriteModel.
     */
    private String product_id, product_name, price, description, specification, discount, availability, status, img, qty, amount, stts;

    public Favouriteget_set() {
    }

    /**
     * A fresh instance returns 0, which cannot be told apart from an id that really is 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * qty and amount are strings; any sum or product of them needs parsing first.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStts() {
        return stts;
    }

    public void setStts(String stts) {
        this.stts = stts;
    }

    /**
     * The favourites table; DatabaseHelper.TABLE_NAME2.
     */
    public String TableName() { return "Details3"; }

}
