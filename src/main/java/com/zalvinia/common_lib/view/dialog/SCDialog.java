/*
 * Wraps AlertDialog in several convenience methods that all funnel into one private show. Each
 * dialog has a positive button, an optional title and an optional negative button. Only the most
 * recent dialog is kept, so dismissDialog closes that one; a new show replaces the reference
 * without dismissing any earlier dialog. Dialogs with two buttons cannot be cancelled, while
 * single-button ones can.
 */
package com.zalvinia.common_lib.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用对话框：标题为 null 时不显示标题，第二个按钮为 null 时只显示一个按钮。
 * 点击任一按钮后对话框自动关闭，再回调监听（监听可为 null）。
 */
public class SCDialog {
    private final Context context;
    /**
     * Holds the dialog from the latest show call; dialogs shown before it can no longer be reached
     * from here.
     */
    private AlertDialog dialog;

    public SCDialog(Context context) {
        this.context = context;
    }

    /**
     * 单按钮对话框
     */
    public void showDialog(String title, String message, String button, DialogInterface.OnClickListener listener) {
        // Passing null as the second button yields a single-button, cancellable dialog.
        show(title, message, button, listener, null, null);
    }

    /**
     * 双按钮对话框，button2 为 null 时只有一个按钮
     */
    public void showDialog(String title, String message, String button1, DialogInterface.OnClickListener listener1,
                           String button2, DialogInterface.OnClickListener listener2) {
        // Behaves exactly like showTwoButtonDialog; both pass straight through to show.
        show(title, message, button1, listener1, button2, listener2);
    }

    /**
     * 双按钮对话框
     */
    public void showTwoButtonDialog(String title, String message, String button1, DialogInterface.OnClickListener listener1,
                                    String button2, DialogInterface.OnClickListener listener2) {
        show(title, message, button1, listener1, button2, listener2);
    }

    /**
     * 确认对话框：无标题，确认按钮 button 和“取消”
     */
    public void showConfirm(String message, String button, DialogInterface.OnClickListener listener) {
        // The cancel button gets no listener, so it only closes the dialog. Because it is a second
        // button, this dialog cannot be cancelled.
        show(null, message, button, listener, "取消", null);
    }

    /**
     * 确认对话框：无标题，“确定”和“取消”
     */
    public void showConfirm(String message, DialogInterface.OnClickListener listener) {
        showConfirm(message, "确定", listener);
    }

    /**
     * 提示对话框：无标题，只有“确定”
     */
    public void showMessage(String message, DialogInterface.OnClickListener listener) {
        // With one button, back can close this dialog, and in that case listener is not called.
        show(null, message, "确定", listener, null, null);
    }

    /**
     * 带标题的单按钮提醒
     */
    public void showAlert(String title, String message, String button, DialogInterface.OnClickListener listener) {
        show(title, message, button, listener, null, null);
    }

    public void dismissDialog() {
        // Does nothing before the first show, or when the latest dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String title, String message, String button1, DialogInterface.OnClickListener listener1,
                      String button2, DialogInterface.OnClickListener listener2) {
        // Even with a null listener, the positive button closes the dialog when clicked, as
        // AlertDialog buttons do by default.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button1, listener1);
        // A null title leaves the title unset, but an empty string is still passed to setTitle.
        if (title != null) {
            builder.setTitle(title);
        }
        if (button2 != null) {
            builder.setNegativeButton(button2, listener2);
        }
        // 两个按钮时必须选其一（如强制更新只能“更新”或“退出”）；单按钮时可按返回键关闭
        builder.setCancelable(button2 == null);
        // builder.show() creates and displays the dialog in one step, so it must run on the UI
        // thread with a context that can show windows.
        dialog = builder.show();
    }
}
