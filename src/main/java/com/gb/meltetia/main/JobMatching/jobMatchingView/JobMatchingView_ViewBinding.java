/*
 * Binds a JobMatchingView's child widgets and click handlers from a view tree, and later releases
 * them, in the style ButterKnife generates. The constructor finds each widget by resource id in
 * the source view, casts it to the field's type and stores it on the target. For the five
 * clickable views it also keeps its own reference, so unbind can later detach their listeners.
 * unbind may succeed only once and clears both the target's fields and the listeners.
 */
package com.gb.meltetia.main.JobMatching.jobMatchingView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.main.home.jobMatching.JobMatchingMatchedInfoView;
import com.gb.meltetia.main.home.jobMatching.JobMatchingServerInfoView;
import com.meltetia.commonlibrary.view.HorizontalIconView;
import com.meltetia.commonlibrary.view.InfoInputView;

public class JobMatchingView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private JobMatchingView target;

    /**
     * These five views are kept only for unbind, which needs them to remove the click listeners
     * that capture the target.
     */
    private View viewHivHistory;
    private View viewJobMatchingServer;
    private View viewJobMatchingMatched;
    private View viewConfirm;
    private View viewFolding;

    /**
     * Searches the target itself for the child views, which fits when the target is the root of
     * the bound layout.
     */
    public JobMatchingView_ViewBinding(JobMatchingView target) {
        this(target, target);
    }

    public JobMatchingView_ViewBinding(final JobMatchingView target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class; the quoted string names the field in that error message.
        target.pb_jobmatching = Utils.findRequiredViewAsType(source, R.id.pb_jobmatching, "field 'pb_jobmatching'", ProgressBar.class);
        target.iivJob = Utils.findRequiredViewAsType(source, R.id.iiv_intention_job, "field 'iivJob'", InfoInputView.class);
        target.iivArea = Utils.findRequiredViewAsType(source, R.id.iiv_intention_area, "field 'iivArea'", InfoInputView.class);
        target.iiv_gender = Utils.findRequiredViewAsType(source, R.id.iiv_gender, "field 'iiv_gender'", InfoInputView.class);
        target.iiv_intention_salary = Utils.findRequiredViewAsType(source, R.id.iiv_intention_salary, "field 'iiv_intention_salary'", InfoInputView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_more_arrow, "field 'iv_arrow'", ImageView.class);

        // The view is found once and then cast, so the same reference serves both the field and
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.hiv_history, "field 'hivHistory' and method 'click2History'");
        target.hivHistory = Utils.castView(view, R.id.hiv_history, "field 'hivHistory'", HorizontalIconView.class);
        viewHivHistory = view;
        // A DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables
        // itself, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2History(p0);
            }
        });
        target.ll_default_container = Utils.findRequiredViewAsType(source, R.id.ll_default_container, "field 'll_default_container'", LinearLayout.class);

        // The server-info and matched-info views both route to click2JobMatchingDetails, so that
        // handler may receive either view as its argument.
        view = Utils.findRequiredView(source, R.id.jobMatchingServerView, "field 'jobMatchingServerInfoView' and method 'click2JobMatchingDetails'");
        target.jobMatchingServerInfoView = Utils.castView(view, R.id.jobMatchingServerView, "field 'jobMatchingServerInfoView'", JobMatchingServerInfoView.class);
        viewJobMatchingServer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2JobMatchingDetails(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jobMatchingMatchedInfoView, "field 'jobMatchingMatchedInfoView' and method 'click2JobMatchingDetails'");
        target.jobMatchingMatchedInfoView = Utils.castView(view, R.id.jobMatchingMatchedInfoView, "field 'jobMatchingMatchedInfoView'", JobMatchingMatchedInfoView.class);
        viewJobMatchingMatched = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2JobMatchingDetails(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'click2CommitJobMatching'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2CommitJobMatching(p0);
            }
        });
        // ll_more has no field on the target; only its folding click handler is bound, and the
        // view is kept solely so unbind can clear it.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'click2Folding'");
        viewFolding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Folding(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JobMatchingView target = this.target;
        // A second unbind call fails here rather than reaching the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb_jobmatching = null;
        target.iivJob = null;
        target.iivArea = null;
        target.iiv_gender = null;
        target.iiv_intention_salary = null;
        target.tv_more = null;
        target.iv_arrow = null;
        target.hivHistory = null;
        target.ll_default_container = null;
        target.jobMatchingServerInfoView = null;
        target.jobMatchingMatchedInfoView = null;
        target.tv_confirm = null;

        // Removing each listener drops the anonymous class that captures target, so the view tree
        // no longer holds a path to the target's handlers.
        viewHivHistory.setOnClickListener(null);
        viewHivHistory = null;
        viewJobMatchingServer.setOnClickListener(null);
        viewJobMatchingServer = null;
        viewJobMatchingMatched.setOnClickListener(null);
        viewJobMatchingMatched = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewFolding.setOnClickListener(null);
        viewFolding = null;
    }
}
