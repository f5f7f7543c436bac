/*
 * Connects WorkPointActivity to its layout. The constructor finds each required view under a root,
 * stores it in the activity's field and attaches a debounced click listener that calls the
 * matching click2 handler. unbind reverses this, nulling the fields and removing the listeners,
 * and may run only once. Views that need only a handler are kept in this class's own fields just
 * so unbind can detach them.
 */
package com.gb.meltetia.modules.workpoint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.meltetia.commonlibrary.view.TitleBar;
import com.meltetia.commonlibrary.view.VerticalIconView;

public class WorkPointActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private WorkPointActivity target;

  /**
   * Each view that got a click listener is kept here so unbind can remove it.
   */
  private View ilSignView;
  private View ilInviteView;
  private View ilSuggestView;
  private View vivRedSquareView;
  private View vivShopView;
  private View vivMyStoreView;
  private View tvDetailsView;
  private View ilMoreTaskView;
  private View vivCollarRedEnvelopeView;
  private View ilConsumeView;

  public WorkPointActivity_ViewBinding(WorkPointActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkPointActivity_ViewBinding(final WorkPointActivity target, View source) {
    this.target = target;

    View view;
    // The title bar id comes from the common library's R and the other ids from the app's R. Each
    // findRequired call throws if the view is missing or has another type, and the description
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    // Views needing both a field and a handler are found once, then cast, and the description
    // names both.
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.il_sign, "field 'ilSign' and method 'click2Sign'");
    target.ilSign = Utils.castView(view, com.gb.meltetia.R.id.il_sign, "field 'ilSign'", ItemLayout.class);
    ilSignView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a fast double tap calls click2Sign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Sign(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.il_invite, "field 'ilInvite' and method 'click2Invite'");
    target.ilInvite = Utils.castView(view, com.gb.meltetia.R.id.il_invite, "field 'ilInvite'", ItemLayout.class);
    ilInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Invite(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.il_suggest, "field 'ilSuggest' and method 'click2Suggest'");
    target.ilSuggest = Utils.castView(view, com.gb.meltetia.R.id.il_suggest, "field 'ilSuggest'", ItemLayout.class);
    ilSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Suggest(p0);
      }
    });
    target.rvStores = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.rv_store, "field 'rvStores'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_red_square, "field 'viv_red_square' and method 'click2RedPackageSquare'");
    target.viv_red_square = Utils.castView(view, com.gb.meltetia.R.id.viv_red_square, "field 'viv_red_square'", VerticalIconView.class);
    vivRedSquareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2RedPackageSquare(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_shop, "field 'viv_shop' and method 'click2WorkPointShope'");
    target.viv_shop = Utils.castView(view, com.gb.meltetia.R.id.viv_shop, "field 'viv_shop'", VerticalIconView.class);
    vivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2WorkPointShope(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_my_store, "field 'viv_my_store' and method 'click2StoreEntry'");
    target.viv_my_store = Utils.castView(view, com.gb.meltetia.R.id.viv_my_store, "field 'viv_my_store'", VerticalIconView.class);
    vivMyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2StoreEntry(p0);
      }
    });
    // tv_details has a handler but no field, so only the listener is set.
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_details, "method 'click2ScoreDetails'");
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2ScoreDetails(p0);
      }
    });
    // il_more_task and viv_collar_red_envelope get separate listeners that both call
    // click2MoreTask.
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.il_more_task, "method 'click2MoreTask'");
    ilMoreTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2MoreTask(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_collar_red_envelope, "method 'click2MoreTask'");
    vivCollarRedEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2MoreTask(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.il_consume, "method 'click2Consume'");
    ilConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Consume(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkPointActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets go of the views.
    target.titleBar = null;
    target.tvTotal = null;
    target.tvRmb = null;
    target.ilSign = null;
    target.ilInvite = null;
    target.ilSuggest = null;
    target.rvStores = null;
    target.viv_red_square = null;
    target.viv_shop = null;
    target.viv_my_store = null;

    // Removing the listeners breaks their reference back to target.
    ilSignView.setOnClickListener(null);
    ilSignView = null;
    ilInviteView.setOnClickListener(null);
    ilInviteView = null;
    ilSuggestView.setOnClickListener(null);
    ilSuggestView = null;
    vivRedSquareView.setOnClickListener(null);
    vivRedSquareView = null;
    vivShopView.setOnClickListener(null);
    vivShopView = null;
    vivMyStoreView.setOnClickListener(null);
    vivMyStoreView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    ilMoreTaskView.setOnClickListener(null);
    ilMoreTaskView = null;
    vivCollarRedEnvelopeView.setOnClickListener(null);
    vivCollarRedEnvelopeView = null;
    ilConsumeView.setOnClickListener(null);
    ilConsumeView = null;
  }
}
