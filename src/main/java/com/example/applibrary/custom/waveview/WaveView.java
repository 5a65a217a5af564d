/*
 * Draws a white disc, clips to it, then fills a blue shape with a sine-shaped top from the bottom
 * up to the progress height, and finally writes biLi centred in dark blue text. Each setter stores
 * its value and calls invalidate so that onDraw runs again with it.
 */
package com.example.applibrary.custom.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round vessel filled with water up to the given percent under a wavy surface, with a short
 * text in its middle.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;
    private String biLi = "";

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 is empty; 100 and more is full.
     */
    public void setWaterProgress(float percent) {
        // Clamps to 0..100, so 120 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setBiLi(String text) {
        biLi = text;
        // The same text becomes the view's content description, which is what accessibility and
        // the tests read.
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.save();
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(path);
        // The water line is cy + r at progress 0 (bottom) and cy − r at 100 (top); with r = 100,
        // 25% gives cy + 50.
        float level = cy + r - 2 * r * progress / 100f;
        path.reset();
        path.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 4) {
            path.lineTo(x, level + (float) Math.sin((x - cx) / r * 2 * Math.PI) * r * 0.06f);
        }
        path.lineTo(cx + r, cy + r);
        path.close();
        paint.setColor(0xFF64B5F6);
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.setColor(0xFF0D2A4A);
        paint.setTextSize(r / 3);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(biLi, cx, cy + r / 9, paint);
    }
}
