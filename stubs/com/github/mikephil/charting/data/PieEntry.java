// Stands in for MPAndroidChart's PieEntry, which no registry reachable here serves: one slice's
// value and label, as PieChart draws them.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
