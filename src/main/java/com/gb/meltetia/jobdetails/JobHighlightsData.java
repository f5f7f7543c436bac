package com.gb.meltetia.jobdetails;

/**
 * A job highlight as JobDetailsPresenter.getHighlights matches it: the label the server sends and
 * the icon drawn for it.
 */
public class JobHighlightsData {
    private final String name;
    private final int drawableRes;

    public JobHighlightsData(String name, int drawableRes) {
        this.name = name;
        this.drawableRes = drawableRes;
    }

    public String getName() {
        return name;
    }
}
