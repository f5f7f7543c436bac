package com.gb.meltetia.widget.expandtextview;

public interface OnReadMoreClickListener {

    void onExpand();

    void onFold();
}
