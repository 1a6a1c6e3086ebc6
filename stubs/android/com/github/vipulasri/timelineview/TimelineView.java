// Stand-in for TimelineView (timeline row marker, not served by any registry): draws a marker circle with line halves above and below.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    /** The kinds of row: a first row has no line above, a last row none below, an only row neither. */
    public static final class LineType {
        public static final int MIDDLE = 0;
        public static final int FIRST = 1;
        public static final int LAST = 2;
        public static final int ONLY = 3;

        private LineType() {
        }
    }

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int markerColor = Color.GRAY;
    private int lineType = LineType.MIDDLE;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to View, so the marker and line colours and sizes are fixed in code
     * here, whereas TimelineView reads them from its own XML attributes.
     */
    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return LineType.ONLY;
        } else if (position == 0) {
            return LineType.FIRST;
        } else if (position == total - 1) {
            return LineType.LAST;
        }
        return LineType.MIDDLE;
    }

    public void initLine(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public void setMarkerColor(int color) {
        markerColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 4f;
        if (lineType == LineType.MIDDLE || lineType == LineType.LAST) {
            canvas.drawLine(cx, 0, cx, cy - radius, linePaint);
        }
        if (lineType == LineType.MIDDLE || lineType == LineType.FIRST) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), linePaint);
        }
        markerPaint.setColor(markerColor);
        canvas.drawCircle(cx, cy, radius, markerPaint);
    }
}
