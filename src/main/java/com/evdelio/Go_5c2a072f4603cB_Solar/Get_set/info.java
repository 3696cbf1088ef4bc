/*
 * Holds one ordered item's six text values. They are fixed at construction and can be changed
 * afterwards through setters; quantity and price stay Strings, so any total needs them parsed.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One item of a placed order: image, item id, quantity, price, variant name and product name.
 */
public class info {
    private String image, id, qty, price, name, product_name;

    /**
     * Arguments go to the fields in declaration order and all are Strings, so swapping name and
     * product_name would compile and silently mix the variant name with the product name.
     */
    public info(String image, String id, String qty, String price, String name, String product_name) {
        this.image = image;
        this.id = id;
        this.qty = qty;
        this.price = price;
        this.name = name;
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
