// Stand-in for DToast (com.dovar.dtoast), written for this app: only the members it calls.
package com.dovar.dtoast.inner;

import android.view.View;

public interface IToast {

    /** The view to be shown; by default a TextView with id tv_content on a dark rounded box. */
    View getView();

    IToast setView(View view);

    IToast setGravity(int gravity, int xOffset, int yOffset);

    void show();
}
