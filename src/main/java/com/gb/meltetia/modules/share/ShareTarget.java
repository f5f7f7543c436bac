package com.gb.meltetia.modules.share;

/**
 * A share channel in the share sheet: its label, its icon and its ShareType.
 */
public class ShareTarget {
    private final String name;
    private final int resId;
    private final int type;

    public ShareTarget(String name, int resId, int type) {
        this.name = name;
        this.resId = resId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    /**
     * One of the ShareType constants.
     */
    public int getType() {
        return type;
    }
}
