/*
 * Models one row of the local cart as a numeric row id plus thirteen String columns, and turns
 * that row into a JSONObject. Either the empty constructor plus setters or the fourteen-argument
 * constructor fills it. getJSONObject then copies every field under a fixed key, and TableName
 * names the table the row belongs to.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the local cart (table Details): the product, its prices, image, quantity and
 * variant. The service bookings reuse the row for their own fields.
 */
public class mycart {
    /**
     * Row id of the local table; it is the only non-String field and is written into the JSON as a
     * number.
     */
    private int id;
    /**
     * Prices, quantity and amount are kept as text, so a qty of "2" must be parsed before any
     * total is computed.
     */
    private String product_id, product_name, price, description, specification, discount, availability, img, qty, amount, stts, availqty, variant;

    public mycart() {
    }

    /**
     * Parameters map to fields by position; because every one except id is a String, passing them
     * in the wrong order compiles but stores values under the wrong column.
     */
    public mycart(int id, String product_id, String product_name, String price, String description, String specification, String discount, String availability, String img, String qty, String amount, String stts, String availqty, String variant) {
        this.id = id;
        this.product_id = product_id;
        this.product_name = product_name;
        this.price = price;
        this.description = description;
        this.specification = specification;
        this.discount = discount;
        this.availability = availability;
        this.img = img;
        this.qty = qty;
        this.amount = amount;
        this.stts = stts;
        this.availqty = availqty;
        this.variant = variant;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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

    public String getAvailqty() {
        return availqty;
    }

    public void setAvailqty(String availqty) {
        this.availqty = availqty;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    /**
     * The cart table that Main_impl writes; DatabaseHelper.TABLE_NAME.
     */
    public String TableName() { return "Details"; }

    /**
     * The row as the order request carries it, keyed by the cart table's column names.
     */
    public JSONObject getJSONObject() {
        // Some JSON keys differ from the field names: price goes out as product_price, description
        // as product_desc, specification as product_spec and availability as avalibility; the
        // other fields keep their own names.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("id", id);
            // A String field that is still null is left out, because org.json's put removes the
            // key when the value is null; a row built with the empty constructor and only a few
            // setters therefore gives a sparse object.
            jobj.put("product_id", product_id);
            jobj.put("product_name", product_name);
            jobj.put("product_price", price);
            jobj.put("product_desc", description);
            jobj.put("product_spec", specification);
            jobj.put("discount", discount);
            jobj.put("avalibility", availability);
            jobj.put("img", img);
            jobj.put("qty", qty);
            jobj.put("amount", amount);
            jobj.put("stts", stts);
            jobj.put("availqty", availqty);
            jobj.put("variant", variant);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

}
