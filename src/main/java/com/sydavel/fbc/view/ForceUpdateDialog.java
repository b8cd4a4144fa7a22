/*
 * Shows an update prompt that cannot be dismissed and whose only button passes the download URL to
 * AppUpdateService, then locks itself. The URL is captured at construction and read only when the
 * button is tapped.
 */
package com.sydavel.fbc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sydavel.fbc.R;
import com.sydavel.fbc.service.AppUpdateService;

/**
 * 强制更新弹窗：当前版本必须更新，不能取消；点击更新后由 AppUpdateService 下载安装包
 */
public class ForceUpdateDialog extends Dialog {
    /**
     * Passed unchanged to the service as the "url" extra.
     */
    private final String url;

    public ForceUpdateDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_force_update);
        // 强制更新：返回键和点外部都不能关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvMsg = findViewById(R.id.tv_force_update_msg);
        Button btnUpdate = findViewById(R.id.btn_force_update);
        btnUpdate.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AppUpdateService.class);
            intent.putExtra("url", url);
            // startService returns at once, so the dialog stays open and shows the downloading
            // message while the service works.
            getContext().startService(intent);
            // 下载在后台进行，避免重复点击重复下载
            btnUpdate.setEnabled(false);
            tvMsg.setText(R.string.force_update_downloading);
        });
    }
}
