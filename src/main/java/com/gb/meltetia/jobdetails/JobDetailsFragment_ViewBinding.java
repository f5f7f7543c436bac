/*
 * Wires JobDetailsFragment's annotated fields and click handlers to the views under a given root
 * and releases them in unbind. The constructor looks up each required view by id and stores it in
 * the fragment's package-visible field. It gives seven views debouncing click listeners that call
 * the fragment's click2 methods. Some views are both fields and click targets, found with a single
 * lookup. unbind clears every field and listener so the inflated views stop referring to the
 * fragment, and it can run only once per binding.
 */
package com.gb.meltetia.jobdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.amap.api.maps2d.MapView;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.FolderTextView;
import com.gb.meltetia.widget.RecyclerPagerView;
import com.meltetia.commonlibrary.view.CommonShapeButtonOld;
import com.makeramen.roundedimageview.RoundedImageView;

public class JobDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it is set to null in unbind to mark the binding as
     * cleared.
     */
    private JobDetailsFragment target;

    /**
     * These seven fields keep the clickable views so unbind can remove their listeners, including
     * the two views that have no field on the fragment.
     */
    private View view7f0900cf;
    private View view7f090133;
    private View view7f090573;
    private View view7f0902b9;
    private View view7f090594;
    private View view7f090539;
    private View view7f0902c5;

    /**
     * The source root must contain every id below, because each required lookup throws if its view
     * is missing.
     */
    public JobDetailsFragment_ViewBinding(final JobDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the field name appears in the message.
        target.ll_titlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'll_titlebar'", LinearLayout.class);
        target.llCustDesc = Utils.findRequiredViewAsType(source, R.id.llCustDesc, "field 'llCustDesc'", LinearLayout.class);
        target.llXzfl = Utils.findRequiredViewAsType(source, R.id.llXzfl, "field 'llXzfl'", LinearLayout.class);
        target.llRound = Utils.findRequiredViewAsType(source, R.id.llRound, "field 'llRound'", LinearLayout.class);
        target.clBanner = Utils.findRequiredViewAsType(source, R.id.clBanner, "field 'clBanner'", ConstraintLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.cdLoc = Utils.findRequiredViewAsType(source, R.id.cdLoc, "field 'cdLoc'", CardView.class);
        target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rvBanner, "field 'rvBanner'", RecyclerPagerView.class);
        // The favourite button is looked up once as a plain View and then cast, so the same view
        // is both the cbLike field and the click2Collect target.
        view = Utils.findRequiredView(source, R.id.cb_like, "field 'cbLike' and method 'click2Collect'");
        // castView throws if the view is not an ImageView, so changing the layout widget type
        // breaks binding here.
        target.cbLike = Utils.castView(view, R.id.cb_like, "field 'cbLike'", ImageView.class);
        view7f0900cf = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so a double tap does not toggle the favourite twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Collect(p0);
            }
        });
        target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
        target.tvCheckMap = Utils.findRequiredViewAsType(source, R.id.tvCheckMap, "field 'tvCheckMap'", TextView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tvLoc, "field 'tvLoc'", TextView.class);
        target.ftvStanderPositionDesc = Utils.findRequiredViewAsType(source, R.id.ftvStanderPositionDesc, "field 'ftvStanderPositionDesc'", FolderTextView.class);
        target.xzflPositionDesc = Utils.findRequiredViewAsType(source, R.id.xzflPositionDesc, "field 'xzflPositionDesc'", TextView.class);
        target.llEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.llEnterpriseAddress, "field 'llEnterpriseAddress'", LinearLayout.class);
        target.gznrPositionDesc = Utils.findRequiredViewAsType(source, R.id.gznrPositionDesc, "field 'gznrPositionDesc'", TextView.class);
        target.tvMonthlySalary = Utils.findRequiredViewAsType(source, R.id.tv_monthly_salary, "field 'tvMonthlySalary'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
        target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
        target.tv_settlement_type = Utils.findRequiredViewAsType(source, R.id.tv_settlement_type, "field 'tv_settlement_type'", TextView.class);
        target.tvNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'tvNeedCount'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
        target.llEnterprise = Utils.findRequiredViewAsType(source, R.id.llEnterprise, "field 'llEnterprise'", LinearLayout.class);
        target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagContainerLayout'", TagContainerLayout.class);
        target.ftvPositionDesc = Utils.findRequiredViewAsType(source, R.id.ftvPositionDesc, "field 'ftvPositionDesc'", FolderTextView.class);
        target.tvEnpriceDesc = Utils.findRequiredViewAsType(source, R.id.tvEnpriceDesc, "field 'tvEnpriceDesc'", FolderTextView.class);
        target.rivLogo = Utils.findRequiredViewAsType(source, R.id.rivLogo, "field 'rivLogo'", RoundedImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.ivVer = Utils.findRequiredViewAsType(source, R.id.ivVer, "field 'ivVer'", ImageView.class);
        target.ivDefBanner = Utils.findRequiredViewAsType(source, R.id.ivDefBanner, "field 'ivDefBanner'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rvAsk = Utils.findRequiredViewAsType(source, R.id.rv_ask, "field 'rvAsk'", RecyclerView.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        // The empty-questions button is stored as tvQuestionEmpty and also triggers click2Ask.
        view = Utils.findRequiredView(source, R.id.csb_ask_empty, "field 'tvQuestionEmpty' and method 'click2Ask'");
        target.tvQuestionEmpty = Utils.castView(view, R.id.csb_ask_empty, "field 'tvQuestionEmpty'", CommonShapeButtonOld.class);
        view7f090133 = view;
        // click2Ask is also bound to tvCallPhone below, so both views run the same handler and
        // must not rely on which one was tapped without checking the view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Ask(p0);
            }
        });
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
        target.rl_bottom_bar_when_off_shelf = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar_when_off_shelf, "field 'rl_bottom_bar_when_off_shelf'", RelativeLayout.class);
        // tvRight is both a field and the click2ApplyOrCancelJob target, found in one lookup.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'click2ApplyOrCancelJob'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f090573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2ApplyOrCancelJob(p0);
            }
        });
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        // vStatus and vTitle are typed as plain View, so no cast is applied to them.
        target.vStatus = Utils.findRequiredView(source, R.id.vStatus, "field 'vStatus'");
        target.tv_item_cjobHome_top = Utils.findRequiredViewAsType(source, R.id.tv_item_cjobHome_top, "field 'tv_item_cjobHome_top'", ImageView.class);
        target.vTitle = Utils.findRequiredView(source, R.id.vTitle, "field 'vTitle'");
        target.ivArrowCompany = Utils.findRequiredViewAsType(source, R.id.iv_arrow_company, "field 'ivArrowCompany'", ImageView.class);
        target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
        // The left arrow is looked up only to attach click2Back; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'click2Back'");
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Back(p0);
            }
        });
        // tv_all forwards to click2AllQuestion and is kept only for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'click2AllQuestion'");
        view7f090594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2AllQuestion(p0);
            }
        });
        // tvCallPhone is bound to the same click2Ask handler as the empty-questions button.
        view = Utils.findRequiredView(source, R.id.tvCallPhone, "method 'click2Ask'");
        view7f090539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Ask(p0);
            }
        });
        // The share icon forwards to click2Share; like the other method-only views, it is kept
        // here solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'click2Share'");
        view7f0902c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click2Share(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JobDetailsFragment target = this.target;
        // The target is read into a local and checked before anything is cleared, so a second
        // unbind throws instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field on the fragment is set to null, so the fragment drops its references
        // to the inflated views after unbind.
        target.ll_titlebar = null;
        target.llCustDesc = null;
        target.llXzfl = null;
        target.llRound = null;
        target.clBanner = null;
        target.mapView = null;
        target.cdLoc = null;
        target.rvBanner = null;
        target.cbLike = null;
        target.tvJobName = null;
        target.tvCheckMap = null;
        target.tvLoc = null;
        target.ftvStanderPositionDesc = null;
        target.xzflPositionDesc = null;
        target.llEnterpriseAddress = null;
        target.gznrPositionDesc = null;
        target.tvMonthlySalary = null;
        target.tvOnline = null;
        target.tvJobType = null;
        target.tv_settlement_type = null;
        target.tvNeedCount = null;
        target.tv_sex = null;
        target.tv_age = null;
        target.tvEnterpriseName = null;
        target.llEnterprise = null;
        target.tagContainerLayout = null;
        target.ftvPositionDesc = null;
        target.tvEnpriceDesc = null;
        target.rivLogo = null;
        target.tvCompanyName = null;
        target.ivVer = null;
        target.ivDefBanner = null;
        target.tvAddress = null;
        target.rvAsk = null;
        target.tvQuestionCount = null;
        target.tvQuestionEmpty = null;
        target.clBottom = null;
        target.rl_bottom_bar_when_off_shelf = null;
        target.tvRight = null;
        target.scroll = null;
        target.vStatus = null;
        target.tv_item_cjobHome_top = null;
        target.vTitle = null;
        target.ivArrowCompany = null;
        target.rlCompany = null;

        // Each stored view loses its listener before its field is cleared. Otherwise the anonymous
        // listeners, which capture the fragment, would stay reachable from the views.
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f090573.setOnClickListener(null);
        view7f090573 = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f090594.setOnClickListener(null);
        view7f090594 = null;
        view7f090539.setOnClickListener(null);
        view7f090539 = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
    }
}
