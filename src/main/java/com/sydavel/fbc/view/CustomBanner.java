/*
 * Banner built from a ViewPager with a row of dot indicators along the bottom, advanced by a
 * self-reposting Runnable on the main thread. setAdapter stores the real image count and the
 * interval, rebuilds the dots, jumps to a start page mapped to image 0, and starts auto-scrolling.
 * The running flag and handler are shared by start, stop, touch handling and attach/detach. A
 * finger down or a detach pauses the loop; a release or a reattach resumes it.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图：ViewPager + 底部指示器，定时自动翻页
 * <p>
 * 循环轮播由 PagerAdapter 自己给出放大的页数（如 真实数量 × 10000），realCount 是真实的图片数量，
 * 第 position 页对应第 position % realCount 张图。
 */
public class CustomBanner extends FrameLayout {
    /**
     * 只传 realCount 和 adapter 时的默认翻页间隔
     */
    private static final int DEFAULT_INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private int indicatorSelectedRes;
    private int indicatorNormalRes;
    private int leftMargin;
    /**
     * Zero until setAdapter runs; it is the divisor for page-to-dot mapping.
     */
    private int realCount;
    private int interval;
    /**
     * True while the autoScroll loop is scheduled; it keeps start from posting a second copy.
     */
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Ends the loop without reposting if the adapter was removed or stop has run.
            if (adapter == null || !running) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // 到最后一页时回到与当前图片对应的起始页
            if (next >= adapter.getCount()) {
                // When the next page would pass the last one, the pager jumps without animation to
                // startPosition, which shows image 0.
                viewPager.setCurrentItem(startPosition(adapter.getCount()), false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            // Each run schedules the next one, so scrolling continues until stop removes the
            // callback.
            handler.postDelayed(this, interval);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 10 dp above the bottom edge, converted with the screen density.
        lp.bottomMargin = dp2px(10);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots follow every page change, whether from a swipe or from autoScroll.
                selectIndicator(position);
            }
        });
    }

    /**
     * Call the indicator setters and setLeftMargin before setAdapter: initIndicators reads the
     * normal image and the margin when it creates the dots.
     */
    public CustomBanner setIndicatorSelectedRes(int res) {
        this.indicatorSelectedRes = res;
        return this;
    }

    public CustomBanner setIndicatorNormalRes(int res) {
        this.indicatorNormalRes = res;
        return this;
    }

    /**
     * 指示器之间的间距（dp）
     */
    public CustomBanner setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public void setAdapter(int realCount, PagerAdapter adapter) {
        setAdapter(realCount, adapter, DEFAULT_INTERVAL);
    }

    /**
     * @param realCount 真实图片数量，也是指示器的个数
     * @param interval  自动翻页间隔（毫秒）
     */
    public void setAdapter(int realCount, PagerAdapter adapter, int interval) {
        // Stops any running loop first, so the old schedule does not run against the new adapter.
        stop();
        this.realCount = realCount;
        this.interval = interval;
        viewPager.setAdapter(adapter);
        initIndicators();
        if (realCount > 0 && adapter.getCount() > 0) {
            int start = startPosition(adapter.getCount());
            viewPager.setCurrentItem(start, false);
            // Called directly because no page-change callback fires when the pager is already on
            // the start page, for example when start is 0.
            selectIndicator(start);
        }
        // start decides on its own whether auto-scrolling applies.
        start();
    }

    /**
     * 循环页数的中间、且对应第 0 张图的位置，左右都可以滑动
     */
    private int startPosition(int count) {
        // Returns 0 for an adapter that does not loop, that is, one with no more pages than
        // images.
        if (realCount <= 0 || count <= realCount) {
            return 0;
        }
        int middle = count / 2;
        // Rounds the middle down to a multiple of realCount. With 40000 pages and 3 images, middle
        // is 20000, 20000 % 3 is 2, and the result is 19998, which maps to image 0.
        return middle - middle % realCount;
    }

    private void initIndicators() {
        indicatorLayout.removeAllViews();
        // 只有一张图时不显示指示器
        if (realCount <= 1) {
            return;
        }
        for (int i = 0; i < realCount; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin, so the spacing falls only between dots.
            if (i > 0) {
                lp.leftMargin = dp2px(leftMargin);
            }
            dot.setImageResource(indicatorNormalRes);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void selectIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        // With no dots (realCount 0 or 1) this returns early, which also avoids the modulo by
        // zero.
        if (count == 0) {
            return;
        }
        // With 3 images, page 19999 gives 19999 % 3 = 1, so the second dot is selected.
        int current = position % realCount;
        for (int i = 0; i < count; i++) {
            ((ImageView) indicatorLayout.getChildAt(i))
                    .setImageResource(i == current ? indicatorSelectedRes : indicatorNormalRes);
        }
    }

    /**
     * 多于一张图且间隔大于 0 时开始自动翻页
     */
    private void start() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Nothing starts for one image, a missing adapter or an interval of 0 or less, or when the
        // loop is already running. Example: realCount 1 never scrolls.
        if (running || adapter == null || realCount <= 1 || interval <= 0 || adapter.getCount() <= 1) {
            return;
        }
        running = true;
        // The first move comes a full interval after starting, not at once.
        handler.postDelayed(autoScroll, interval);
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(autoScroll);
    }

    /**
     * 手指按住时暂停，松开后重新计时
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Handled here, before the ViewPager sees the event, so a drag is never interrupted by
            // an automatic page change.
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Restarting posts a fresh delay, so the countdown begins again from the release.
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes scrolling when the view returns to a window, provided an adapter is set.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super so no callback stays queued on the handler after detaching.
        stop();
        super.onDetachedFromWindow();
    }

    private int dp2px(int dp) {
        // The result is truncated to whole pixels: at density 3, 10 dp becomes 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
