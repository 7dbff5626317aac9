/*
 * Pages through the image list from the intent in a ViewPager, one ImageView per page loaded by
 * Glide from the item's path. setupList picks the starting page and titles it; an
 * ImageBrowserPageListener, given this activity, is attached for later page changes, and
 * updateTitle writes the position and file name into the action bar.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvavik.solutions.pdftoimageconverter.R;

import app.model.PagedItem;
import app.ui.listeners.ImageBrowserPageListener;
import appui.DialogUtils;
import base.BaseActivity;

import java.util.ArrayList;

/**
 * Pages through the images given in "ImageBrowserSelectedList", starting at
 * "ImageBrowserInitIndex"; the title shows the position and the file name.
 */
public class ImageBrowserActivity extends BaseActivity {

    public int currentIndex;
    public ArrayList<PagedItem> images;
    public ViewPager viewPager;

    @Override
    public final void setupBinding() {
        setContentView(R.layout.activity_image_browser);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public final void setupToolbar() {
        setToolbarTitle("", true);
    }

    /**
     * Overrides setupList without calling super, so BaseActivity's refreshSummaries hook does not
     * run here.
     */
    @Override
    public final void setupList() {
        // The list extra must be present and the index within it, or images.get throws when the
        // title is set.
        images = getIntent().getParcelableArrayListExtra("ImageBrowserSelectedList");
        currentIndex = getIntent().getIntExtra("ImageBrowserInitIndex", 0);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ImageBrowserPageListener(this));
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
        // The starting page is titled here directly.
        updateTitle(currentIndex, images.get(currentIndex).url);
    }

    /**
     * Titles the screen "2/3" for the second of three images, with the file name below.
     */
    public final void updateTitle(int index, String path) {
        // A zero-based index is shown one-based: index 0 of 5 reads "1/5".
        getSupportActionBar().setTitle((index + 1) + "/" + images.size());
        getSupportActionBar().setSubtitle(DialogUtils.getFileName(path));
    }

    public final class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made each time a page is created and removed again in
            // destroyItem.
            ImageView imageView = new ImageView(ImageBrowserActivity.this);
            Glide.with(ImageBrowserActivity.this).load(images.get(position).url).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
