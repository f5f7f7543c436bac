/*
 * Shows a full-screen, swipeable gallery of image strings passed in by the static start method,
 * which puts a start index and the list into the Intent and launches with a scene transition. init
 * reads both extras back and builds SamplePagerAdapter, which creates a PhotoView for each page on
 * demand and loads it through GlideUtils.loadFade. It also keeps the title bar showing the
 * one-based page number over the total. Tapping any photo triggers onBackPressed. If the list
 * extra is absent, init returns before any adapter or title is set.
 */
package com.gb.meltetia.modules.imageViewer;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.gb.meltetia.framework.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.util.glide.GlideUtils;
import com.meltetia.commonlibrary.view.HackyViewPager;
import com.meltetia.commonlibrary.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    HackyViewPager hackyViewPager;
    /**
     * Kept as a field so the page-change listener can read the total count for the title.
     */
    private List<String> mImageList;
    /**
     * Zero-based page to open first; it defaults to 0 when the caller sent no index.
     */
    private int mCurPosition;

    @Override
    protected int getLayoutId() {
        return com.gb.meltetia.R.layout.image_viewer_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar
                .statusBarColor(com.gb.meltetia.R.color.black)
                .titleBar(titleBar)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mCurPosition = getIntent().getIntExtra("index", 0);
        mImageList = getIntent().getStringArrayListExtra("list");
        // Without a list nothing is wired up: the pager gets no adapter and the title is never
        // set.
        if (mImageList == null) {
            return;
        }

        SamplePagerAdapter samplePagerAdapter = new SamplePagerAdapter(this, mImageList);
        // Any tap on a photo closes the viewer the same way as the back key.
        samplePagerAdapter.setOnPhotoClickListener(new SamplePagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                onBackPressed();
            }
        });
        hackyViewPager.setAdapter(samplePagerAdapter);

        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so with 5 images the third page (position 2) shows
                // 3/5.
                titleBar.setTitle((position+1 ) +"/" + mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Set directly because a start index of 0 matches the pager's current item, so
        // setCurrentItem does not change the page and onPageSelected is not called.
        titleBar.setTitle((mCurPosition+1 ) +"/" + mImageList.size());
        // The listener is attached before this call, so a non-zero start index also updates the
        // title through onPageSelected.
        hackyViewPager.setCurrentItem(mCurPosition);
    }

    /**
     * context must be an Activity and imageList must be an ArrayList instance, or the casts below
     * throw ClassCastException.
     */
    public static void start(Context context, View view, int index, List<String> imageList) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("list", (ArrayList<String>) imageList);

        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context);
        Bundle transitionBundle = transitionActivityOptions.toBundle();
        ActivityUtils.startActivity(intent, transitionBundle);
    }

    /**
     * Each page is a fresh PhotoView that also serves as the page key, so destroyItem and
     * isViewFromObject work directly on that view.
     */
    static class SamplePagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> imageList;

        public SamplePagerAdapter(Context context, List<String> imgList) {
            this.mContext = context;
            this.imageList = imgList;
        }

        @Override
        public int getCount() {
            return (imageList == null ? 0 : imageList.size());
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Loads with mContext, the activity given to the constructor, while the view itself is
            // built from the container's context.
            GlideUtils.loadFade(mContext, imageList.get(position), photoView);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored when no listener has been set.
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onPhotoClick();
                    }
                }
            });

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Read at click time, so a listener set after pages already exist still takes effect.
         */
        private OnPhotoClickListener onPhotoClickListener;

        public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
            this.onPhotoClickListener = onPhotoClickListener;
        }

        public interface OnPhotoClickListener {
            void onPhotoClick();
        }
    }
}
