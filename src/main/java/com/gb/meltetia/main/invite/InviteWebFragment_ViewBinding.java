/*
 * Binds the title bar and swipe-refresh layout, using the common library's ids, into
 * InviteWebFragment's fields and clears them on unbind. The web view and progress bar are not
 * bound here, because the fragment finds them itself in init.
 */
package com.gb.meltetia.main.invite;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;

public class InviteWebFragment_ViewBinding implements Unbinder {
    private InviteWebFragment target;

    public InviteWebFragment_ViewBinding(InviteWebFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InviteWebFragment target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.srl = null;
    }
}
