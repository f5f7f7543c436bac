/*
 * Connects ScorePayActivity's annotated fields and click methods to views in its layout and undoes
 * that on unbind. The constructor looks up each required view by id, casts it into the activity's
 * field and installs debouncing click listeners that call click2ShowImage and click2Pay. unbind
 * clears those fields and listeners and may run only once.
 */
package com.gb.meltetia.modules.workpoint.workpointPay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class ScorePayActivity_ViewBinding implements Unbinder {
    private ScorePayActivity target;

    /**
     * Holds the two clickable views so unbind can remove their listeners later.
     */
    private View view7f0900b1;
    private View view7f090449;

    public ScorePayActivity_ViewBinding(ScorePayActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ScorePayActivity_ViewBinding(final ScorePayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, so a layout
        // without rivLogo or btn_pay cannot bind.
        view = Utils.findRequiredView(source, R.id.rivLogo, "field 'rivLogo' and method 'click2ShowImage'");
        target.rivLogo = Utils.castView(view, R.id.rivLogo, "field 'rivLogo'", ImageView.class);
        view7f090449 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on pay starts
        // the flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click2ShowImage(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_store_id = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'tv_store_id'", TextView.class);
        target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
        target.tv_balance_score = Utils.findRequiredViewAsType(source, R.id.tv_balance_score, "field 'tv_balance_score'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'click2Pay'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click2Pay(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScorePayActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivLogo = null;
        target.tv_name = null;
        target.tv_store_id = null;
        target.et_score = null;
        target.tv_balance_score = null;

        view7f090449.setOnClickListener(null);
        view7f090449 = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
    }
}
