/*
 * Hosts an on-screen number pad inside a page. The constructor inflates a hidden keyboard
 * container and adds it to the given root. bindToEditor stores the target EditText's
 * NumberKeyboard as a view tag and installs a touch listener once per editor. Key presses come
 * back from KeyboardView through onKey, which edits the current editor's text. showKeyboard and
 * hideKeyboard switch visibility through the shown flag, so listener callbacks fire only on real
 * state changes. currentEditor is shared state: the latest bound or touched editor receives all
 * keys, and the system soft input is hidden against it each time the pad is requested.
 */
package com.example.lib_keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 自定义键盘管理：把键盘放到页面根布局底部，绑定输入框后按键输入到该输入框，并屏蔽系统软键盘
 * <p>
 * 页面一般在输入框获得焦点时调用 bindToEditor，此时键盘随即弹出；再次点击已绑定的输入框也会弹出。
 * 弹出时回调 moveUp()，收起时回调 moveDown()。
 */
public class KeyboardManager {
    private final Activity activity;
    private final View keyboardContainer;
    private final KeyboardView keyboardView;
    private EditText currentEditor;
    /**
     * True while the container is VISIBLE; it keeps moveUp or moveDown from being sent twice in a
     * row.
     */
    private boolean shown;
    private OnKeyboardListener onKeyboardListener;

    public interface OnKeyboardListener {
        /**
         * 键盘弹出
         */
        void moveUp();

        /**
         * 键盘收起
         */
        void moveDown();
    }

    /**
     * @param root 页面根布局，键盘加在它的底部（RelativeLayout / FrameLayout 贴底，其它布局追加在最后）
     */
    public KeyboardManager(Activity activity, ViewGroup root) {
        this.activity = activity;
        // Root is passed only so the inflated layout params are resolved; attachToRoot is false
        // because the view is added below with params chosen per root type.
        keyboardContainer = LayoutInflater.from(activity).inflate(R.layout.layout_keyboard_view, root, false);
        keyboardContainer.setVisibility(View.GONE);
        keyboardView = keyboardContainer.findViewById(R.id.keyboard_view);
        keyboardView.setOnKeyListener(this::onKey);
        ViewGroup.LayoutParams lp;
        if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp = rlp;
        } else if (root instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 盖在页面其它控件（包括有 elevation 的按钮）之上
        ViewCompat.setElevation(keyboardContainer, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics()));
        root.addView(keyboardContainer, lp);
    }

    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    /**
     * 把键盘绑定到输入框：之后按键都输入到这个输入框；输入框有焦点时立即弹出键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindToEditor(EditText editor, NumberKeyboard keyboard) {
        // The tag doubles as the "already bound" marker, so calling bindToEditor again on the same
        // editor only swaps the keyboard and does not stack touch listeners.
        if (editor.getTag(R.id.bind_keyboard_2_editor) == null) {
            // 点击已绑定的输入框时（比如收起后再点）重新弹出；返回 false，不影响输入框自己的触摸处理
            editor.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    currentEditor = editor;
                    // Reads the tag at touch time instead of capturing keyboard, so a later rebind
                    // with a different keyboard takes effect on the next tap.
                    setKeyboard((NumberKeyboard) editor.getTag(R.id.bind_keyboard_2_editor));
                    showKeyboard();
                }
                return false;
            });
        }
        editor.setTag(R.id.bind_keyboard_2_editor, keyboard);
        // 获得焦点时不弹出系统软键盘（API 21 以下没有此方法，只能在弹出自定义键盘时收起系统键盘）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editor.setShowSoftInputOnFocus(false);
        }
        currentEditor = editor;
        setKeyboard(keyboard);
        if (editor.hasFocus()) {
            showKeyboard();
        }
    }

    public boolean isKeyboardShown() {
        return shown;
    }

    public void hideKeyboard() {
        if (!shown) {
            return;
        }
        shown = false;
        keyboardContainer.setVisibility(View.GONE);
        if (onKeyboardListener != null) {
            onKeyboardListener.moveDown();
        }
    }

    private void showKeyboard() {
        // Runs before the shown check, so tapping an editor while the pad is already up still
        // dismisses a system keyboard that may have opened on focus.
        hideSystemKeyboard();
        if (shown) {
            return;
        }
        shown = true;
        keyboardContainer.setVisibility(View.VISIBLE);
        if (onKeyboardListener != null) {
            onKeyboardListener.moveUp();
        }
    }

    private void setKeyboard(NumberKeyboard keyboard) {
        // Skips the rebuild when the same instance is already set, because
        // KeyboardView.setKeyboard removes and recreates every key view.
        if (keyboard != null && keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
    }

    private void hideSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && currentEditor != null) {
            imm.hideSoftInputFromWindow(currentEditor.getWindowToken(), 0);
        }
    }

    /**
     * 数字插入到光标处（有选中内容时替换），删除键删掉选中内容或光标前一个字符，收起 / 完成键收起键盘
     */
    private void onKey(int code) {
        // Hide and done keys are checked before the null-editor test, so they still close the pad
        // when no editor is bound.
        if (code == activity.getResources().getInteger(R.integer.hide_keyboard)
                || code == activity.getResources().getInteger(R.integer.action_done)) {
            hideKeyboard();
            return;
        }
        if (currentEditor == null || code == activity.getResources().getInteger(R.integer.action_blank)) {
            return;
        }
        Editable text = currentEditor.getText();
        int start = currentEditor.getSelectionStart();
        int end = currentEditor.getSelectionEnd();
        // A negative selection means there is no cursor; input then goes to the end of the text.
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        // The selection ends can be reversed, e.g. start 5 and end 2; normalising to 2..5 keeps
        // the delete and replace ranges valid.
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        if (code == Keyboard.KEYCODE_DELETE) {
            if (from != to) {
                text.delete(from, to);
            } else if (from > 0) {
                text.delete(from - 1, from);
            }
        } else if (code >= 0) {
            // A non-negative code is a character value, e.g. code 55 inserts '7'. Negative codes
            // other than delete fall through and are ignored.
            text.replace(from, to, String.valueOf((char) code));
        }
    }
}
