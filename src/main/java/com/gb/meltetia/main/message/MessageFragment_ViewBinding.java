/*
 * Connects MessageFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches click listeners that forward to the
 * fragment's three click methods. unbind reverses this by nulling the fragment's view fields and
 * removing the listeners. It works once only: a second call finds the target cleared and throws.
 * Ids come from two R classes, the common library's and the app's, so each lookup must use the
 * class that declares that id.
 */
package com.gb.meltetia.main.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;
import com.sunfusheng.marqueeview.MarqueeView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Each clickable view is kept so unbind can remove the listener attached to it.
   */
  private View viewServices;

  private View viewSystemMessage;

  private View viewMessageEnterprise;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the view is missing or of another type, with the quoted field
    // name in the error.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.llLoginFailed = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_login_im_failed, "field 'llLoginFailed'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_action, "field 'tvAction'", TextView.class);
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_services, "method 'click2Services'");
    viewServices = view;
    // DebouncingOnClickListener drops taps that come too close together, so quick repeats do not
    // open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2Services(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_system_message, "method 'click2SystemMessage'");
    viewSystemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2SystemMessage(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.viv_message_enterprise, "method 'click2CompanyMsg'");
    viewMessageEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2CompanyMsg(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.srl = null;
    target.titleBar = null;
    target.marqueeView = null;
    target.llLoginFailed = null;
    target.tvTip = null;
    target.tvAction = null;

    viewServices.setOnClickListener(null);
    viewServices = null;
    viewSystemMessage.setOnClickListener(null);
    viewSystemMessage = null;
    viewMessageEnterprise.setOnClickListener(null);
    viewMessageEnterprise = null;
  }
}
