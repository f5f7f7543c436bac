package com.gb.meltetia.splash.list;

/**
 * One row of ListPopup: the text it shows, here a saved login account.
 */
public class ListPopupEntity {
    private String title;

    public ListPopupEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
