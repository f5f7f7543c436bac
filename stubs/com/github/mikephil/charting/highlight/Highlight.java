// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this app: only the members FriendHostActivity calls.
package com.github.mikephil.charting.highlight;

/** A highlighted entry: for a pie chart, x is the index of the slice. */
public class Highlight {

    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
