/*
 * Wires the fragment's title bar field to its view on construction and clears that field again on
 * unbind.
 */
package com.gb.meltetia.wallet.eventBonusHistory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;

public class EventBonusHistoryListFragment_ViewBinding implements Unbinder {
  private EventBonusHistoryListFragment target;

  public EventBonusHistoryListFragment_ViewBinding(EventBonusHistoryListFragment target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    EventBonusHistoryListFragment target = this.target;
    // The first unbind sets target to null, so any later call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
