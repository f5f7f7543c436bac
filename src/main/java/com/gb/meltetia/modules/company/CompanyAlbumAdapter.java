/*
 * ViewPager adapter over a fixed list of prebuilt page views. Each page is the list's own view: it
 * is added on instantiate and removed on destroy, and the view itself serves as the page key.
 */
package com.gb.meltetia.modules.company;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.OutlineProvider;

import java.util.List;

/**
 * Description：企业环境
 * <p>
 */
public class CompanyAlbumAdapter extends PagerAdapter {
    private List<View> list;
    public CompanyAlbumAdapter(List<View> list) {
        this.list = list;
    }

    public LinearLayout getCurrentView(int curPosition) {
        // Returns null when the page has no view with that id, and curPosition must be a valid
        // index.
        return list.get(curPosition).findViewById(R.id.il_share_poster);
    }

    @Override
    public int getCount() {
        return list ==  null ? 0 : list.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(list.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = list.get(position);

        // Each time a page is instantiated it gets a new OutlineProvider, and clipping is enabled
        // so the outline applies.
        view.setOutlineProvider(new OutlineProvider());
        view.setClipToOutline(true);

        // A view can have only one parent, so the removal in destroyItem is what lets this same
        // view be added again later.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page view as its key.
        return view == object;
    }
}
