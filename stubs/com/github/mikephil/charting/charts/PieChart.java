// Stands in for MPAndroidChart's PieChart, which no registry reachable here serves. A View that
// draws the data handed in: one slice per entry, sized by its share of the total, in the set's
// colours in turn, each with its value and its label, and a legend of square forms below; the
// no-data text when there is nothing to draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private PieData data;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private float entryLabelTextSize = 13f;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private float centerTextRadiusPercent = 100f;
    private String noDataText = "No chart data available.";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Draws the finished chart at once: this stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    /** The text in the middle of the hole; without a hole it is not drawn. */
    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
    }

    /** How much of the hole's width, in percent, the center text may take before it shrinks. */
    public void setCenterTextRadiusPercent(float percent) {
        centerTextRadiusPercent = percent;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** The slices are always drawn whole and the hole over them, so this has no effect. */
    public void setDrawSlicesUnderHole(boolean enabled) {
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        PieDataSet set = data == null ? null : data.getDataSet();
        List<PieEntry> entries = set == null ? null : set.getEntries();
        float total = 0;
        if (entries != null) {
            for (PieEntry entry : entries) {
                total += entry.getValue();
            }
        }
        if (total <= 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        float formSize = dp(set.getFormSize());
        float legendHeight = formSize * 2;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        box.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float start = 270;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            float sweep = value / total * 360;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, paint);

            if (value > 0) {
                double middle = Math.toRadians(start + sweep / 2);
                float x = cx + (float) Math.cos(middle) * radius * 0.6f;
                float y = cy + (float) Math.sin(middle) * radius * 0.6f;
                String text = usePercentValues
                        ? String.format(Locale.US, "%.1f %%", value / total * 100)
                        : String.format(Locale.US, "%.1f", value);
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(text, x, y, paint);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(entries.get(i).getLabel(), x, y + paint.getTextSize(), paint);
            }
            start += sweep;
        }

        if (drawHole) {
            float hole = radius * 0.5f;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
            String text = centerText.toString();
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(centerTextSize));
            float room = 2 * hole * centerTextRadiusPercent / 100;
            float width = paint.measureText(text);
            if (width > room) {
                paint.setTextSize(paint.getTextSize() * room / width);
            }
            canvas.drawText(text, cx, cy + paint.getTextSize() / 3, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(formSize);
        float x = formSize;
        float top = getHeight() - legendHeight + formSize / 2;
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, top, x + formSize, top + formSize, paint);
            x += formSize * 1.5f;
            paint.setColor(Color.BLACK);
            canvas.drawText(entries.get(i).getLabel(), x, top + formSize, paint);
            x += paint.measureText(entries.get(i).getLabel()) + formSize * 2;
        }
    }
}
