/*
 * Connects FriendDetailsFragment's annotated view fields to a layout and later disconnects them:
 * the constructor looks each view up by id in source and assigns it after a type check, and unbind
 * clears them. Each lookup uses findRequiredViewAsType, which throws if the id is missing from
 * source or the view has another type, so the layout and the BindView ids must agree.
 */
package com.gb.meltetia.friend.details;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendDetailsFragment_ViewBinding implements Unbinder {
    private FriendDetailsFragment target;

    public FriendDetailsFragment_ViewBinding(FriendDetailsFragment target, View source) {
        this.target = target;

        target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.cbSex = Utils.findRequiredViewAsType(source, R.id.cb_sex, "field 'cbSex'", CheckBox.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.il_create_time = Utils.findRequiredViewAsType(source, R.id.il_create_time, "field 'il_create_time'", ItemLayout.class);
        target.il_mobile = Utils.findRequiredViewAsType(source, R.id.il_mobile, "field 'il_mobile'", ItemLayout.class);
        target.il_area = Utils.findRequiredViewAsType(source, R.id.il_area, "field 'il_area'", ItemLayout.class);
        target.il_expect_position = Utils.findRequiredViewAsType(source, R.id.il_expect_position, "field 'il_expect_position'", ItemLayout.class);
        target.il_expect_area = Utils.findRequiredViewAsType(source, R.id.il_expect_area, "field 'il_expect_area'", ItemLayout.class);
    }

    @Override
    public void unbind() {
        FriendDetailsFragment target = this.target;
        // Because target is cleared before the fields, a second unbind call reaches this check and
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, setData must not run, since it calls methods on every one
        // of them.
        target.rivLogo = null;
        target.tvName = null;
        target.cbSex = null;
        target.tvStatus = null;
        target.il_create_time = null;
        target.il_mobile = null;
        target.il_area = null;
        target.il_expect_position = null;
        target.il_expect_area = null;
    }
}
