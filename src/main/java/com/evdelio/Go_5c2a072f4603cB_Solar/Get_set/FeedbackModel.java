/*
 * Filled by setters. date_time can be set but has no getter here, so only message and image can be
 * read back.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One feedback message with its time and image.
 */
public class FeedbackModel {
    private String message, date_time, image;

    public FeedbackModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
