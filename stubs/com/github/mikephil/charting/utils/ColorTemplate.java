// Stands in for MPAndroidChart's ColorTemplate, which no registry reachable here serves: a set of
// slice colours, each far enough from the next to tell neighbouring slices apart.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            0xFFE5533D, 0xFF3DAA5B, 0xFFF2A33A, 0xFF3A8FE5, 0xFF9C5BD1
    };
}
