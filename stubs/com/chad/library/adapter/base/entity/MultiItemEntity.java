// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this app: only the members the app calls.
package com.chad.library.adapter.base.entity;

/** An item that names its view type; BaseMultiItemQuickAdapter maps the type to a layout. */
public interface MultiItemEntity {
    int getItemType();
}
