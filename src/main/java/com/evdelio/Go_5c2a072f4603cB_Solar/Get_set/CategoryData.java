/*
 * Groups a list of Product objects under one folder, which has a name, an image and a business id,
 * all kept as strings. TableName returns "Details", the product table defined in DatabaseHelper.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.ArrayList;
import java.util.List;

public class CategoryData {
    private String folderName,folderImg,businessId;
    /**
     * Starts as an empty list, so getProducts on a default-built object gives an empty list rather
     * than null. The full constructor and setProducts replace it with the caller's list exactly as
     * passed, which may be null.
     */
    private List<Product> products=new ArrayList<>();

    public CategoryData() {
    }

    public CategoryData(String folderName, String folderImg, String businessId, List<Product> products) {
        this.folderName = folderName;
        this.folderImg = folderImg;
        this.businessId = businessId;
        this.products = products;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderImg() {
        return folderImg;
    }

    public void setFolderImg(String folderImg) {
        this.folderImg = folderImg;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
    /**
     * This literal must stay equal to DatabaseHelper.TABLE_NAME, because nothing links the two.
     */
    public String TableName() { return "Details"; }
}
