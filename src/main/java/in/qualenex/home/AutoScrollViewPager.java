/*
 * A self-reposting runnable on a main-looper handler drives the scrolling. startAutoScroll
 * schedules it one interval out, and each run advances one page and schedules the next.
 * stopAutoScroll, a touch or detaching from the window removes it. The settings are read when
 * used, so a new interval applies from the next repost.
 */
package in.qualenex.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on. After the last
 * page it goes back to the first (animated only with border animation). With stop-when-touch, a
 * touch stops the scrolling until startAutoScroll is called again.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 5000;
    private boolean stopScrollWhenTouch = true;
    private boolean borderAnimation = true;
    private boolean isAutoScroll = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated starts from running two chains that would scroll twice per
        // interval.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter, or with fewer than two pages, a run changes nothing but still reposts
        // itself.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wraps around: with 3 pages and page 2 shown, next is 3, which is not below the count, so
        // page 0 is shown.
        if (next >= adapter.getCount()) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down stops it, and only once, since isAutoScroll is then false; the rest
        // of the gesture passes straight through.
        if (stopScrollWhenTouch && isAutoScroll && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending runs so the handler stops scrolling a detached view. isAutoScroll keeps
        // its value, and scrolling resumes only through startAutoScroll.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
