/*
 * Connects FriendListActivity's annotated view fields and its back-button click handler to the
 * inflated layout, and clears them again in unbind. The constructor looks up each required view by
 * id and assigns it straight into the activity's package-visible fields. unbind nulls those fields
 * and detaches the click listener, so the activity's views no longer point back to it.
 */
package com.gb.meltetia.friend.list;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;

public class FriendListActivity_ViewBinding implements Unbinder {
    private FriendListActivity target;

    /**
     * Keeps the back button so unbind can remove its listener.
     */
    private View view7f0902a1;

    public FriendListActivity_ViewBinding(FriendListActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // field name appears in the message.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
        target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_searchbar, "field 'llSearchBar'", LinearLayout.class);
        target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click2Finish'");
        view7f0902a1 = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, then forwards to click2Finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Finish(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendListActivity target = this.target;
        // A second unbind throws, because the target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.llSearchBar = null;
        target.stlTabLayout = null;
        target.viewPager = null;
        target.etSearch = null;

        // Detaching the listener removes the anonymous class that holds a reference to the
        // activity.
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
    }
}
