// Stand-in for the ImageGallery library's FullScreenImageGalleryActivity: pages (a real ViewPager) through
// the "KEY_IMAGES" urls, starting at "KEY_POSITION"; each page's image is loaded by the loader
// given to setFullScreenImageLoader.
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.ArrayList;

/**
 * Unlike the library's screen, which lays out a toolbar above its pager, this one makes a bare
 * ViewPager its whole content.
 */
public class FullScreenImageGalleryActivity extends Activity {

    /** Full-screen image loader, set by the app before starting this screen. */
    private static FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("KEY_IMAGES");
        final int width = getResources().getDisplayMetrics().widthPixels;
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(FullScreenImageGalleryActivity.this);
                ImageView image = new ImageView(FullScreenImageGalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(page);
                fullScreenImageLoader.loadFullScreenImage(image, images.get(position), width, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("KEY_POSITION", 0));
        setContentView(viewPager);
    }

    public static void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }
}
