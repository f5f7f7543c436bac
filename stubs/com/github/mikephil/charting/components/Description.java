// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this app: only the members FriendHostActivity calls.
package com.github.mikephil.charting.components;

/** Text drawn at the bottom right of the chart while enabled and not empty. */
public class Description {

    private boolean enabled = true;
    private String text = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
