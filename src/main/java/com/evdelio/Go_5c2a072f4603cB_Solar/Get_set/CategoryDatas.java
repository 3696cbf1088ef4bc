package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * A category of one level: its name, image, id, parent and notes. Child is the
 * number of sub-levels; "0" marks a leaf.
 */
public class CategoryDatas {
    private String image_path, id, category_name, child, parent_id, notes;

    public CategoryDatas() {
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

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
