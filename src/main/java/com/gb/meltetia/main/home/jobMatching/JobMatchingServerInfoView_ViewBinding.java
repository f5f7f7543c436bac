/*
 * Binds JobMatchingServerInfoView's fields to the children of a source view by resource id and
 * wires the tip icon's click to click2ShowTip through a debouncing listener. Each lookup is
 * required, so a missing id or a view of the wrong type fails when the binding is built. unbind
 * reverses this once: it nulls every bound field and removes the click listener, and a second call
 * throws.
 */
package com.gb.meltetia.main.home.jobMatching;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.gb.meltetia.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class JobMatchingServerInfoView_ViewBinding implements Unbinder {
    private JobMatchingServerInfoView target;

    private View tipView;

    /**
     * Uses the target itself as the source of views, which matches a layout inflated into the
     * target.
     */
    public JobMatchingServerInfoView_ViewBinding(JobMatchingServerInfoView target) {
        this(target, target);
    }

    public JobMatchingServerInfoView_ViewBinding(JobMatchingServerInfoView target, View source) {
        this.target = target;

        // The quoted description is used only in the error message raised when the view is missing
        // or cannot be cast to the requested type.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tv_services_root_title = Utils.findRequiredViewAsType(source, R.id.tv_services_root_title, "field 'tv_services_root_title'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.rlServerInfo = Utils.findRequiredViewAsType(source, R.id.rl_server_info, "field 'rlServerInfo'", RelativeLayout.class);
        target.tv_server_title = Utils.findRequiredViewAsType(source, R.id.tv_server_title, "field 'tv_server_title'", TextView.class);
        target.riv_logo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'riv_logo'", RoundedImageView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_services_region = Utils.findRequiredViewAsType(source, R.id.tv_services_region, "field 'tv_services_region'", TextView.class);
        target.tv_services_position = Utils.findRequiredViewAsType(source, R.id.tv_services_position, "field 'tv_services_position'", TextView.class);
        target.rl_time_limited = Utils.findRequiredViewAsType(source, R.id.rl_time_limited, "field 'rl_time_limited'", RelativeLayout.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.coutdownView, "field 'countdownView'", CountdownView.class);

        // The tip icon is looked up once as a plain View and kept in tipView so that unbind can
        // remove its listener; it is then cast for the field.
        tipView = Utils.findRequiredView(source, R.id.iv_tip, "field 'iv_tip' and method 'click2ShowTip'");
        target.iv_tip = Utils.castView(tipView, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
        // The debouncing listener suppresses rapid repeat clicks before forwarding to
        // click2ShowTip with the clicked view.
        tipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2ShowTip(p0);
            }
        });

        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvMatchingStatus = Utils.findRequiredViewAsType(source, R.id.tv_matching_status, "field 'tvMatchingStatus'", TextView.class);
        target.tv_matching_status_ = Utils.findRequiredViewAsType(source, R.id.tv_matching_status_, "field 'tv_matching_status_'", TextView.class);
    }

    @Override
    public void unbind() {
        JobMatchingServerInfoView target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tv_services_root_title = null;
        target.tv_status = null;
        target.rlServerInfo = null;
        target.tv_server_title = null;
        target.riv_logo = null;
        target.tv_score = null;
        target.tv_services_region = null;
        target.tv_services_position = null;
        target.rl_time_limited = null;
        target.countdownView = null;
        target.iv_tip = null;
        target.rlStatus = null;
        target.ivStatus = null;
        target.tvMatchingStatus = null;
        target.tv_matching_status_ = null;

        // Removing the click listener drops the anonymous listener's reference to the target.
        tipView.setOnClickListener(null);
        tipView = null;
    }
}
