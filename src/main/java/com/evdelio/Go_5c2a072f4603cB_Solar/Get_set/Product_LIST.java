/*
 * Represents one product line of an order, the element type of OrderData's product list. It holds
 * id, name, variant, quantity, price, amount, a Saler_status and a Customer_status, plus a list of
 * image strings. The only constructor takes every value, so fields change afterwards only through
 * setters.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.ArrayList;
import java.util.List;

public class Product_LIST {
    /**
     * Quantity, Price and Amount are Strings, so any arithmetic must parse them first. For
     * example, quantity "2" at price "150" gives 300 only after conversion, and nothing here
     * checks that Amount matches such a product.
     */
    private String Product_id,Product_name,variant_name,Quantity,Price,Amount,Saler_status,Customer_status;
    /**
     * The empty default is always overwritten by the constructor, so img holds whatever list the
     * caller passed, null included.
     */
    private List<String> img = new ArrayList<>();

    /**
     * Saler_status and Customer_status are stored side by side as separate values. Setting one
     * never touches the other.
     */
    public Product_LIST(String product_id, String product_name, String variant_name, String quantity, String price, String amount, String saler_status, String customer_status, List<String> img) {
        Product_id = product_id;
        Product_name = product_name;
        this.variant_name = variant_name;
        Quantity = quantity;
        Price = price;
        Amount = amount;
        Saler_status = saler_status;
        Customer_status = customer_status;
        this.img = img;
    }

    public String getProduct_id() {
        return Product_id;
    }

    public void setProduct_id(String product_id) {
        Product_id = product_id;
    }

    public String getProduct_name() {
        return Product_name;
    }

    public void setProduct_name(String product_name) {
        Product_name = product_name;
    }

    public String getVariant_name() {
        return variant_name;
    }

    public void setVariant_name(String variant_name) {
        this.variant_name = variant_name;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getSaler_status() {
        return Saler_status;
    }

    public void setSaler_status(String saler_status) {
        Saler_status = saler_status;
    }

    public String getCustomer_status() {
        return Customer_status;
    }

    public void setCustomer_status(String customer_status) {
        Customer_status = customer_status;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
