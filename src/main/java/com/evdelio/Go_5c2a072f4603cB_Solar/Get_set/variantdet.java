/*
 * Holds one variant of a detailed product: the same four String values as variant, plus its image
 * paths. name and quantity can be changed, while the prices and the image list reference are fixed
 * at construction.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.List;

/**
 * One variant of a product's details: like variant, with the variant's own images.
 */
public class variantdet {
    private String name, value, discount1, quantity;
    private List<String> images;

    public variantdet(String name, String value, String discount1, String quantity, List<String> images) {
        this.name = name;
        this.value = value;
        this.discount1 = discount1;
        this.quantity = quantity;
        // Stores the caller's list itself, so getImages returns that same instance and later
        // changes made by either side are shared.
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getDiscount1() {
        return discount1;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public List<String> getImages() {
        return images;
    }
}
