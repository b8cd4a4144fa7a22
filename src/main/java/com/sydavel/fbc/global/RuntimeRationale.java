/*
 * Rationale for the permission library. It converts the requested permission strings into readable
 * names and lists them one per line in a dialog. The continue button resumes the pending request
 * through the RequestExecutor, and the cancel button cancels it.
 */
package com.sydavel.fbc.global;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.zalvinia.common_lib.view.dialog.SCDialog;

import java.util.List;

/**
 * 权限被拒绝过后再次申请时，先说明需要的权限，用户同意后继续申请
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = "需要以下权限才能继续：\n" + TextUtils.join("\n", permissionNames);
        new SCDialog(context).showDialog("权限申请", message,
                "继续", (dialog, which) -> executor.execute(),
                "取消", (dialog, which) -> executor.cancel());
    }
}
