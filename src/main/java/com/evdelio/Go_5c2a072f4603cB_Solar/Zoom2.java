/*
 * Shows a product's images full size in a ViewPager, one per page. The image names arrive in the
 * imgdata extra, joined by ", ", and the pager extra holds the full URL of the image to open
 * first. onCreate splits the names into images and picks the page whose base-plus-name equals that
 * URL. ZoomAdapter builds each page as an ImageView loaded through PicassoLoader and removes it
 * when the pager discards it.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.ZoomModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.PicassoLoader;

import java.util.ArrayList;

/**
 * A product's images large, one a page, opened at the image that was tapped.
 */
public class Zoom2 extends AppCompatActivity {
    ArrayList<ZoomModel> images = new ArrayList<>();
    String ImgPath;
    ViewPager pager_zoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom2);
        ImgPath = ((GlobalClass) getApplicationContext()).GetServerImg();
        String imgdata = getIntent().getStringExtra("imgdata");
        String pager = getIntent().getStringExtra("pager");
        int current = 0;
        // A null or empty imgdata gives no pages, and current stays 0.
        if (imgdata != null && !imgdata.equals("")) {
            // The split is on comma-space exactly, so "a.jpg,b.jpg" without the space stays one
            // name.
            for (String path : imgdata.split(", ")) {
                // The index is taken before the add, so it is this image's page. With "a.jpg,
                // b.jpg" and pager equal to base + "b.jpg", current becomes 1. With several
                // matches the last one wins; with none, the first page opens.
                if ((ImgPath + path).equals(pager)) {
                    current = images.size();
                }
                images.add(new ZoomModel(path));
            }
        }
        pager_zoom = (ViewPager) findViewById(R.id.pager_zoom);
        pager_zoom.setAdapter(new ZoomAdapter());
        // Must follow setAdapter; before that the pager has no pages to move to.
        pager_zoom.setCurrentItem(current);
    }

    private class ZoomAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the ImageView itself, so identity
            // decides the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(Zoom2.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            PicassoLoader.loadImage(Zoom2.this, image, ImgPath + images.get(position).getPath());
            // The view has to be added to the container here; the pager does not add it.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
