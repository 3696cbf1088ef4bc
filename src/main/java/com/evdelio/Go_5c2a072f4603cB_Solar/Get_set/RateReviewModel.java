/*
 * Filled by setters after an empty constructor. user_id has a setter but no getter, so the
 * reviewer can be read back only by name and img_path.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One review of a product: who wrote it, the rating, the text and the time.
 */
public class RateReviewModel {
    private String user_id, name, img_path, rate, review, date_time;

    public RateReviewModel() {
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    /**
     * The rating comes back as the string it was set with; any numeric use needs parsing.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * The time is kept as an unparsed string.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
