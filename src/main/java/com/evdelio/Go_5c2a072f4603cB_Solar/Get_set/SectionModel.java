/*
 * Carries one home section record as eight String fields: an image path, two ids, a timestamp, a
 * description, a type, a name and a status, each set through its own setter.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One active section of the home with its image and description.
 */
public class SectionModel {
    /**
     * date_time, section_id, type and section_name have setters but no getters, so only
     * image_path, id, description and status can be read back.
     */
    private String image_path, id, date_time, description, section_id, type, section_name, status;

    public SectionModel() {
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
