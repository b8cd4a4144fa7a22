/*
 * Header row that inflates a title and a "more" label into itself, fills them from XML attributes,
 * and forwards taps on the "more" label to a listener. The click handler is installed once in the
 * constructor and reads the listener field at tap time. setOnMoreClickListener can therefore be
 * called at any point, and passing null stops the callbacks.
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavel.fbc.R;

/**
 * 模块标题栏：左侧标题，右侧“更多”，点击“更多”回调 OnMoreClickListener
 * <p>
 * 标题用 app:lcmv_title 设置，“更多”的文字可用 app:lcmv_more_text 改写。
 */
public class LCModuleView extends LinearLayout {
    /**
     * Null until set; read on each tap rather than captured when the handler is created.
     */
    private OnMoreClickListener onMoreClickListener;

    public interface OnMoreClickListener {
        void moreClick(View view);
    }

    public LCModuleView(Context context) {
        this(context, null);
    }

    public LCModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The inflated layout is added to this view, so findViewById below can reach the title and
        // more labels.
        LayoutInflater.from(context).inflate(R.layout.view_lc_module, this, true);
        TextView tvTitle = findViewById(R.id.tv_lcmv_title);
        TextView tvMore = findViewById(R.id.tv_lcmv_more);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LCModuleView);
        tvTitle.setText(ta.getString(R.styleable.LCModuleView_lcmv_title));
        String more = ta.getString(R.styleable.LCModuleView_lcmv_more_text);
        // Without the attribute, the label keeps the text given in the layout file.
        if (more != null) {
            tvMore.setText(more);
        }
        // A TypedArray is a pooled resource and must be recycled after the last read.
        ta.recycle();
        tvMore.setOnClickListener(v -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.moreClick(v);
            }
        });
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }
}
