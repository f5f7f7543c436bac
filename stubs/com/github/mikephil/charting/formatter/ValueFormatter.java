// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this app: only the members FriendHostActivity calls.
package com.github.mikephil.charting.formatter;

/** Turns a value drawn on the chart into its text. */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
