/*
 * Countdown button for verification codes: it disables itself, shows the seconds left once per
 * second, then restores its text and re-enables. A main-thread Handler drives a one-second tick
 * that decrements remaining. When codeType is set, the start time is saved through SpUtils, so
 * resume can work out the seconds left after the view is recreated. Without codeType, the count
 * lives only in this instance. Detaching stops the tick and attaching resumes it.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.sydavel.fbc.R;
import com.zalvinia.common_lib.util.SpUtils;

/**
 * 获取验证码的倒计时按钮：start() 后 60 秒内显示剩余秒数且不可点击
 * <p>
 * 开始时间（毫秒，Long）存在 SpUtils 的 codeType 键下，重新打开页面时 setCodeType 会接着剩余的时间倒计时；
 * 把该键置为 0L（SpUtils.putValue(key, 0L)）即清除倒计时。
 */
public class TimerButton extends AppCompatButton {
    private static final int TOTAL_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String codeType;
    private CharSequence originalText;
    /**
     * Seconds left. 0 or less means idle, which run uses to decide whether originalText still
     * holds the idle label.
     */
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // When the count reaches 0, finish restores the label and re-enables the button
            // instead of posting another tick.
            remaining--;
            if (remaining <= 0) {
                finish();
            } else {
                showRemaining();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置保存开始时间的键；上次的倒计时还没结束时接着倒计时
     */
    public void setCodeType(String codeType) {
        this.codeType = codeType;
        // With null, a count that is already running is left untouched.
        if (codeType != null) {
            resume();
        }
    }

    /**
     * 开始 60 秒倒计时，并记下开始时间
     */
    public void start() {
        if (codeType != null) {
            SpUtils.putValue(codeType, System.currentTimeMillis());
        }
        run(TOTAL_SECONDS);
    }

    /**
     * 按保存的开始时间算出剩余秒数（向上取整），还有剩余就继续倒计时并返回 true
     */
    private boolean resume() {
        long startTime = SpUtils.getValue(codeType, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        // Rejects three cases: no saved time (0), a start time in the future (negative elapsed),
        // and a count that has already run out.
        if (startTime > 0 && elapsed >= 0 && elapsed < TOTAL_SECONDS * 1000L) {
            // Rounds up. If elapsed is 999 ms, (60000 − 999 + 999) / 1000 = 60; if elapsed is 1500
            // ms, (58500 + 999) / 1000 = 59.
            run((int) ((TOTAL_SECONDS * 1000L - elapsed + 999) / 1000));
            return true;
        }
        return false;
    }

    private void run(int seconds) {
        // Clears any pending tick so that a restart or resume never leaves two ticks running.
        handler.removeCallbacks(tick);
        // The label is saved only when idle, so restarting mid-count does not capture the
        // countdown text as the label.
        if (remaining <= 0) {
            originalText = getText();
        }
        remaining = seconds;
        setEnabled(false);
        showRemaining();
        handler.postDelayed(tick, 1000);
    }

    private void showRemaining() {
        setText(getContext().getString(R.string.timer_button_count_down, remaining));
    }

    private void finish() {
        handler.removeCallbacks(tick);
        remaining = 0;
        setText(originalText);
        setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 离开窗口期间停了计时，重新显示时接着倒计时（有保存的开始时间就按它校正）
        if (remaining > 0) {
            // Without a saved time, the count continues from its in-memory value and ignores the
            // time spent detached.
            if (codeType == null) {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
            } else if (!resume()) {
                finish();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while the view is off the window, so no further updates are posted to it.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
