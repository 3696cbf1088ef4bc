/*
 * Holds a single path string, set through the constructor or setPath.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

public class ZoomModel {
    private String path;

    public ZoomModel(String path) {
        this.path = path;
    }

    public ZoomModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
