// Stand-in for PinView (one-time-code entry field, not served by any registry): an EditText that underlines its text in the line colour.
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinView extends EditText {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lineColor = getCurrentTextColor();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /**
     * This stub draws one underline across the whole field, whereas the library's PinView draws a
     * separate box or line for each digit.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(lineColor);
        float y = getHeight() - getPaddingBottom() + getScrollY() - linePaint.getStrokeWidth() / 2;
        canvas.drawLine(getPaddingLeft() + getScrollX(), y,
                getWidth() - getPaddingRight() + getScrollX(), y, linePaint);
    }
}
