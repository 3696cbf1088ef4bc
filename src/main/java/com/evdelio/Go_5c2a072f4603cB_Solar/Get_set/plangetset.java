package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One cleaning plan of a solar size: its name, list price and offer price.
 */
public class plangetset {
    private String plan_name, price, offer_price;

    public plangetset(String plan_name, String price, String offer_price) {
        this.plan_name = plan_name;
        this.price = price;
        this.offer_price = offer_price;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOffer_price() {
        return offer_price;
    }
}
