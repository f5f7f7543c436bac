/*
 * Connects FriendHostActivity's annotated fields and click handlers to the views in its layout.
 * The constructor finds each view by id, stores it in the activity's field, and attaches debounced
 * click listeners that forward to click2AllFriend or click2TotalCount. The clickable views are
 * also kept in this object's own fields so unbind can remove their listeners. unbind then clears
 * every field it set and may run only once.
 */
package com.gb.meltetia.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.github.mikephil.charting.charts.PieChart;

public class FriendHostActivity_ViewBinding implements Unbinder {
    private FriendHostActivity target;

    private View view2131297106;
    private View view2131297361;
    private View view2131297731;
    private View view2131297733;

    public FriendHostActivity_ViewBinding(FriendHostActivity target) {
        // With only an activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public FriendHostActivity_ViewBinding(final FriendHostActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given class, so a layout change that drops or retypes one of these views fails
        // here when binding.
        target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'mPieChart'", PieChart.class);
        target.llStastics = Utils.findRequiredViewAsType(source, R.id.ll_stastics, "field 'llStastics'", LinearLayout.class);
        // rl_all_friend is both a field and a click target, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.rl_all_friend, "field 'rlAllFriend' and method 'click2AllFriend'");
        target.rlAllFriend = Utils.castView(view, R.id.rl_all_friend, "field 'rlAllFriend'", RelativeLayout.class);
        view2131297361 = view;
        // DebouncingOnClickListener ignores a repeat click that comes before the previous one has
        // been processed, so a quick double tap does not open the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click2AllFriend(clicked);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotal'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_count_level1, "field 'tvLevel1' and method 'click2AllFriend'");
        target.tvLevel1 = Utils.castView(view, R.id.tv_count_level1, "field 'tvLevel1'", TextView.class);
        view2131297731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click2AllFriend(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_level2, "field 'tvLevel2' and method 'click2TotalCount'");
        target.tvLevel2 = Utils.castView(view, R.id.tv_count_level2, "field 'tvLevel2'", TextView.class);
        view2131297733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click2TotalCount(clicked);
            }
        });

        target.tv_count_level1_login = Utils.findRequiredViewAsType(source, R.id.tv_count_level1_login, "field 'tv_count_level1_login'", TextView.class);
        target.tv_count_level2_login = Utils.findRequiredViewAsType(source, R.id.tv_count_level2_login, "field 'tv_count_level2_login'", TextView.class);

        target.tvToBeActivated = Utils.findRequiredViewAsType(source, R.id.tv_to_be_activated, "field 'tvToBeActivated'", TextView.class);
        target.tvHadWorking = Utils.findRequiredViewAsType(source, R.id.tv_had_working, "field 'tvHadWorking'", TextView.class);
        target.tvHadLeave = Utils.findRequiredViewAsType(source, R.id.tv_had_leave, "field 'tvHadLeave'", TextView.class);

        // ll_total_count has no field in the activity; it is looked up only to attach the handler
        // that opens the full list.
        view = Utils.findRequiredView(source, R.id.ll_total_count, "method 'click2AllFriend'");
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click2AllFriend(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FriendHostActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llChart = null;
        target.mPieChart = null;
        target.llStastics = null;
        target.rlAllFriend = null;
        target.tvTotal = null;
        target.tvLevel1 = null;
        target.tvLevel2 = null;

        target.tv_count_level1_login = null;
        target.tv_count_level2_login = null;

        target.tvToBeActivated = null;
        target.tvHadWorking = null;
        target.tvHadLeave = null;

        // Listeners are removed so the views no longer call back into the activity after
        // unbinding.
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297731.setOnClickListener(null);
        view2131297731 = null;
        view2131297733.setOnClickListener(null);
        view2131297733 = null;
        view2131297106.setOnClickListener(null);
        view2131297106 = null;
    }
}
