/*
 * Describes one order: its id, total, payment type, date and current status, a delivery address
 * split into ad_ fields, the ordered Product_LIST lines, and a list of Order_Tracking entries.
 * Every scalar is a String, so amounts and dates are not parsed here. The sixteen-argument
 * constructor fills everything at once. After the no-argument constructor the strings are null and
 * both lists are empty until setters run.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.ArrayList;
import java.util.List;

public class OrderData {
    /**
     * The ad_ fields carry the same address parts as AddressModel (name, address, country, state,
     * city, pincode, phone, alter, nearby) but under different names. Copying between the two
     * classes therefore has to go field by field.
     */
    private String Order_ID,Total_Amount,Payment_Type,Order_Date,ad_name,ad_adrss,ad_country,ad_state,ad_city,ad_pincode,ad_phone,ad_alter,ad_nearby,current_status;

    /**
     * Empty by default, so getProducts returns null only after the full constructor or setProducts
     * has been given null.
     */
    private List<Product_LIST> products=new ArrayList<>();
    /**
     * Uses the same empty-list default as products, here for tracking entries.
     */
    private List<Order_Tracking> trackings=new ArrayList<>();

    public OrderData() {
    }

    public OrderData(String order_ID) {
    }

    /**
     * Parameters follow field declaration order, with products and trackings last. Fourteen String
     * parameters in a row mean a misordered argument still compiles.
     */
    public OrderData(String order_ID, String total_Amount, String payment_Type, String order_Date, String ad_name, String ad_adrss, String ad_country, String ad_state, String ad_city, String ad_pincode, String ad_phone, String ad_alter, String ad_nearby, String current_status, List<Product_LIST> products, List<Order_Tracking> trackings) {
        Order_ID = order_ID;
        Total_Amount = total_Amount;
        Payment_Type = payment_Type;
        Order_Date = order_Date;
        this.ad_name = ad_name;
        this.ad_adrss = ad_adrss;
        this.ad_country = ad_country;
        this.ad_state = ad_state;
        this.ad_city = ad_city;
        this.ad_pincode = ad_pincode;
        this.ad_phone = ad_phone;
        this.ad_alter = ad_alter;
        this.ad_nearby = ad_nearby;
        this.current_status = current_status;
        this.products = products;
        this.trackings = trackings;
    }

    public String getOrder_ID() {
        return Order_ID;
    }

    public void setOrder_ID(String order_ID) {
        Order_ID = order_ID;
    }

    public String getTotal_Amount() {
        return Total_Amount;
    }

    public void setTotal_Amount(String total_Amount) {
        Total_Amount = total_Amount;
    }

    public String getPayment_Type() {
        return Payment_Type;
    }

    public void setPayment_Type(String payment_Type) {
        Payment_Type = payment_Type;
    }

    public String getOrder_Date() {
        return Order_Date;
    }

    public void setOrder_Date(String order_Date) {
        Order_Date = order_Date;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }



    /**
     * Returns the stored list itself, so items the caller adds or removes change this order's
     * product lines.
     */
    public List<Product_LIST> getProducts() {
        return products;
    }

    public void setProducts(List<Product_LIST> products) {
        this.products = products;
    }



    public String getAd_adrss() {
        return ad_adrss;
    }

    public void setAd_adrss(String ad_adrss) {
        this.ad_adrss = ad_adrss;
    }


    public String getAd_country() {
        return ad_country;
    }

    public void setAd_country(String ad_country) {
        this.ad_country = ad_country;
    }

    public String getAd_state() {
        return ad_state;
    }

    public void setAd_state(String ad_state) {
        this.ad_state = ad_state;
    }

    public String getAd_city() {
        return ad_city;
    }

    public void setAd_city(String ad_city) {
        this.ad_city = ad_city;
    }

    public String getAd_pincode() {
        return ad_pincode;
    }

    public void setAd_pincode(String ad_pincode) {
        this.ad_pincode = ad_pincode;
    }

    public String getAd_phone() {
        return ad_phone;
    }

    public void setAd_phone(String ad_phone) {
        this.ad_phone = ad_phone;
    }

    public String getAd_alter() {
        return ad_alter;
    }

    public void setAd_alter(String ad_alter) {
        this.ad_alter = ad_alter;
    }

    public String getAd_nearby() {
        return ad_nearby;
    }

    public void setAd_nearby(String ad_nearby) {
        this.ad_nearby = ad_nearby;
    }


    /**
     * The tracking list is kept apart from current_status, and nothing here keeps the two in step.
     */
    public List<Order_Tracking> getTrackings() {
        return trackings;
    }

    public void setTrackings(List<Order_Tracking> trackings) {
        this.trackings = trackings;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }
}
