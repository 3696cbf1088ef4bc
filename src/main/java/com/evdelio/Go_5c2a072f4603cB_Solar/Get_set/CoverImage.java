/*
 * Holds two image strings for a business, business_logo_img and business_cover_img. It has an
 * empty constructor so the fields can also be filled one at a time.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

public class CoverImage {
    private String business_logo_img,business_cover_img;

    public CoverImage(String business_logo_img, String business_cover_img) {
        this.business_logo_img = business_logo_img;
        this.business_cover_img = business_cover_img;
    }

    public CoverImage() {
    }

    public String getBusiness_logo_img() {
        return business_logo_img;
    }

    public void setBusiness_logo_img(String business_logo_img) {
        this.business_logo_img = business_logo_img;
    }

    public String getBusiness_cover_img() {
        return business_cover_img;
    }

    /**
     * Unlike the other setters, this one also returns the value it just stored, so a caller can
     * assign and use it in one expression.
     */
    public String setBusiness_cover_img(String business_cover_img) {
        this.business_cover_img = business_cover_img;
        return business_cover_img;
    }
}
