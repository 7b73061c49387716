// Stands in for MPAndroidChart's PieDataSet, which no registry reachable here serves: the slices,
// their colours in turn, and the sizes that PieChart draws their values and legend at.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private int[] colors = {0xFF3A8FE5};
    private float valueTextSize = 13f;
    private float formSize = 8f;

    /** The label names the whole set in a legend; this stand-in's legend names the slices only. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** The colour of the slice at this index: the set's colours are taken in turn. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextSize(float sizeDp) {
        valueTextSize = sizeDp;
    }

    public void setFormSize(float sizeDp) {
        formSize = sizeDp;
    }

    /** For line-shaped legend forms; this stand-in draws square forms only, so it has no effect. */
    public void setFormLineWidth(float widthDp) {
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getFormSize() {
        return formSize;
    }
}
