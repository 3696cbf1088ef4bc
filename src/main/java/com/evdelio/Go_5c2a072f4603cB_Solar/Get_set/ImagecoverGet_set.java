/*
 * Wraps a single list of Covertype entries under the name img.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

import java.util.ArrayList;
import java.util.List;

public class ImagecoverGet_set {
    /**
     * Empty by default, so getImg stays non-null until a constructor or setImg passes null.
     */
    private List<Covertype> img = new ArrayList<>();

    public ImagecoverGet_set() {
    }

    public ImagecoverGet_set(List<Covertype> img) {
        this.img = img;
    }

    public List<Covertype> getImg() {
        return img;
    }

    public void setImg(List<Covertype> img) {
        this.img = img;
    }
}
