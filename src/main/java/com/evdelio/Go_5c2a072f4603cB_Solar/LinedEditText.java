/*
 * An EditText that draws a black horizontal rule under each text line down its full height, like
 * ruled paper, then draws the text on top.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {
    private Rect mRect;
    private Paint mPaint;

    // we need this constructor for LayoutInflater
    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int height = canvas.getHeight();
        Rect r = mRect;
        Paint paint = mPaint;
        // getLineBounds gives the first baseline and fills r with the line's left and right edges;
        // one pixel lowers the rule below the glyphs, and each step adds one line height.
        int baseline = getLineBounds(0, r) + 1; // first line

        for (; baseline < height; baseline += getLineHeight()) {
            canvas.drawLine(r.left, baseline, r.right, baseline, paint);
        }
        super.onDraw(canvas);
    }
}
