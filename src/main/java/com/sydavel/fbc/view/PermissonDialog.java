/*
 * Builds a non-cancellable alert that lists denied permissions by readable name. One button opens
 * this app's system settings page and the other just closes the dialog. All text and both button
 * actions are set in the constructor, so the caller only needs to call show().
 */
package com.sydavel.fbc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.sydavel.fbc.R;
import com.yanzhenjie.permission.Permission;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 权限被拒绝后的提示弹窗：列出被拒绝的权限，可跳转到本应用的设置页手动开启
 */
public class PermissonDialog extends AlertDialog {

    public PermissonDialog(Context context, List<String> deniedPermissions) {
        super(context);
        // 权限名转成可读的名称（同一组的权限名称相同，去重）
        LinkedHashSet<String> names = new LinkedHashSet<>(Permission.transformText(context, deniedPermissions));
        setTitle(context.getString(R.string.permission_dialog_title));
        // Names are joined one per line and substituted into the message format string.
        setMessage(context.getString(R.string.permission_dialog_message, TextUtils.join("\n", names)));
        // The back key does nothing; only the two buttons close the dialog.
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.permission_dialog_setting),
                (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // Required because the context may not be an Activity, and starting an
                    // activity from a non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dialog.dismiss();
                });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.permission_dialog_cancel),
                (dialog, which) -> dialog.dismiss());
    }
}
