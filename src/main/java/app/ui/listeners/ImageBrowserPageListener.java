/*
 * Keeps the image browser's title in step with the pager. On each page selection it records the
 * new index and passes it, with that image's url, to updateTitle; the scroll callbacks do nothing.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.ixvavik.solutions.pdftoimageconverter.view.ImageBrowserActivity;

public final class ImageBrowserPageListener implements ViewPager.OnPageChangeListener {
    public final ImageBrowserActivity activity;

    public ImageBrowserPageListener(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        final String imagePath = activity.images.get(position).url;
        activity.updateTitle(activity.currentIndex, imagePath);
    }
}
