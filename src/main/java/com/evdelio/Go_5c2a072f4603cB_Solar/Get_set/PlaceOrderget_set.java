/*
 * Carries the data of a placed order: a status string, an item string, the order id, a delivery
 * address in ad_ fields laid out like those in OrderData, and a list of info entries. Values
 * arrive through the thirteen-argument constructor or through setters after the no-argument
 * constructor. Nothing is validated or derived on the way in.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderget_set{
    /**
     * Every scalar is a String, including order_id and ad_pincode. A pincode such as "012345"
     * therefore keeps its leading zero exactly as received.
     */
    private String status,item,order_id,ad_name,ad_adrss,ad_country,ad_state,ad_city,ad_pincode,ad_phone,ad_alter,ad_nearby;

    /**
     * Starts empty, so getInfos on a default-built object returns an empty list rather than null.
     */
    private List<info> infos=new ArrayList<>();

    public PlaceOrderget_set(String status) {
    }

    /**
     * Leaves every string null and infos empty.
     */
    public PlaceOrderget_set() {
    }

    /**
     * The argument order is status, item, order_id, then the nine ad_ fields in declaration order,
     * then infos. The list is stored as passed, so null replaces the empty default.
     */
    public PlaceOrderget_set(String status, String item, String order_id, String ad_name, String ad_adrss, String ad_country, String ad_state, String ad_city, String ad_pincode, String ad_phone, String ad_alter, String ad_nearby, List<info> infos) {
        this.status = status;
        this.item = item;
        this.order_id = order_id;
        this.ad_name = ad_name;
        this.ad_adrss = ad_adrss;
        this.ad_country = ad_country;
        this.ad_state = ad_state;
        this.ad_city = ad_city;
        this.ad_pincode = ad_pincode;
        this.ad_phone = ad_phone;
        this.ad_alter = ad_alter;
        this.ad_nearby = ad_nearby;
        this.infos = infos;
    }




    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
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
     * Returns the held list directly, so adding to it changes this object's contents.
     */
    public List<info> getInfos() {
        return infos;
    }

    public void setInfos(List<info> infos) {
        this.infos = infos;
    }
}
