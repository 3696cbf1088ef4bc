/*
 * Holds one product variant as four Strings. name and quantity can be changed after construction,
 * while value and discount1 stay as the constructor set them.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One variant of a product: its name, list price (value), selling price (discount1) and stock.
 */
public class variant {
    private String name, value, discount1, quantity;

    /**
     * Argument order matters because all four are Strings: passing the two prices swapped would
     * compile and show the wrong one.
     */
    public variant(String name, String value, String discount1, String quantity) {
        this.name = name;
        this.value = value;
        this.discount1 = discount1;
        this.quantity = quantity;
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
}
