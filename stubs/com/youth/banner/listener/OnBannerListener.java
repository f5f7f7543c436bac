// Stand-in for Banner 1.4 (com.youth.banner), written for this app: only the members it calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to setImages. */
    void OnBannerClick(int position);
}
