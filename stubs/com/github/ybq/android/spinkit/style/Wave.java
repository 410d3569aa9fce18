/*
 * Stand-in for the SpinKit library's Wave, which no package registry serves: five still bars in
 * the sprite's colour.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    private static final int BARS = 5;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float step = bounds.width() / (2f * BARS - 1);
        for (int i = 0; i < BARS; i++) {
            float left = bounds.left + 2 * i * step;
            canvas.drawRect(left, bounds.top, left + step, bounds.bottom, paint);
        }
    }
}
