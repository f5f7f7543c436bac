/*
 * Wires InviteFragment to its layout by hand. The constructor looks up each required view, stores
 * it in the fragment's field and attaches listeners to the four action views that forward taps to
 * clickListener. unbind reverses this by clearing the fragment's view fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.gb.meltetia.main.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    /**
     * Click-target views are kept so unbind can detach their listeners later.
     */
    private View viewDctvMyFriend;
    private View viewDctvInviteFriends;
    private View viewDctvInviteCompany;
    private View viewDctvLeaderBoard;

    /**
     * Each lookup fails at once if the layout lacks the view or it has the wrong type; the quoted
     * description names the field or method in that error.
     */
    public InviteFragment_ViewBinding(InviteFragment target, View source) {
        this.target = target;

        // titleBar and srl use ids from the common library's R and the others use the app's R,
        // matching the fragment's annotations.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.ivAd = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.ll_actions = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_actions, "field 'll_actions'", LinearLayout.class);
        target.ll_process = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_process, "field 'll_process'", LinearLayout.class);
        target.tvEstimated = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_estimated_this_month, "field 'tvEstimated'", TextView.class);
        target.tvObtained = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_cumulative_reward, "field 'tvObtained'", TextView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);

        viewDctvMyFriend = Utils.findRequiredView(source, com.gb.meltetia.R.id.dctv_my_friend, "method 'clickListener'");
        // DebouncingOnClickListener drops taps that follow too quickly, then passes the tapped
        // view to clickListener so its id selects the action.
        viewDctvMyFriend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        viewDctvInviteFriends = Utils.findRequiredView(source, com.gb.meltetia.R.id.dctv_invite_friends, "method 'clickListener'");
        viewDctvInviteFriends.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        viewDctvInviteCompany = Utils.findRequiredView(source, com.gb.meltetia.R.id.dctv_invite_company, "method 'clickListener'");
        viewDctvInviteCompany.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
        viewDctvLeaderBoard = Utils.findRequiredView(source, com.gb.meltetia.R.id.dctv_leader_board, "method 'clickListener'");
        viewDctvLeaderBoard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFragment target = this.target;
        // A second unbind throws instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these leaves the fragment holding no references to views of a destroyed layout.
        target.titleBar = null;
        target.ivAd = null;
        target.ll_actions = null;
        target.ll_process = null;
        target.tvEstimated = null;
        target.tvObtained = null;
        target.srl = null;

        // Each listener is removed before its view reference is dropped.
        viewDctvMyFriend.setOnClickListener(null);
        viewDctvMyFriend = null;
        viewDctvInviteFriends.setOnClickListener(null);
        viewDctvInviteFriends = null;
        viewDctvInviteCompany.setOnClickListener(null);
        viewDctvInviteCompany = null;
        viewDctvLeaderBoard.setOnClickListener(null);
        viewDctvLeaderBoard = null;
    }
}
