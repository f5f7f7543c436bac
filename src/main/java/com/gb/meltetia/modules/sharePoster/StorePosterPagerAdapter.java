/*
 * Shows a fixed list of prebuilt poster views as ViewPager pages. Each view is its own page key,
 * so isViewFromObject compares by identity. Each page is clipped to the outline from
 * OutlineProvider.
 */
package com.gb.meltetia.modules.sharePoster;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.OutlineProvider;

import java.util.List;

public class StorePosterPagerAdapter extends PagerAdapter {

    private List<View> list;

    public StorePosterPagerAdapter(List<View> list) {
        this.list = list;
    }

    /**
     * Returns the child with id il_share_poster inside the page at position, or null if that page
     * has none. position must be within the list, or list.get throws.
     */
    public LinearLayout getCurrentView(int position){
        View view = list.get(position);
        return view.findViewById(R.id.il_share_poster);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = list.get(position);
        container.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = list.get(position);
        view.setOutlineProvider(new OutlineProvider());
        view.setClipToOutline(true);
        // A view can have only one parent, so this relies on destroyItem having removed the same
        // view before that page is shown again.
        container.addView(view);
        return view;
    }


}
