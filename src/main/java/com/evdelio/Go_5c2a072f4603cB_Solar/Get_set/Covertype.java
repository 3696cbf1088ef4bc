/*
 * Five strings are set once by the constructor. path and link have no accessors here, while child,
 * category name and notes can be read and replaced.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

/**
 * One cover image with its link and the category it opens.
 */
public class Covertype {
    private String path, link, child, category_name, notes;

    /**
     * Arguments are stored exactly as given, with no checks, so any of them may be null.
     */
    public Covertype(String path, String link, String child, String category_name, String notes) {
        this.path = path;
        this.link = link;
        this.child = child;
        this.category_name = category_name;
        this.notes = notes;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
