package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for JPush's JPushMessageReceiver (the push service cannot be had here). The push service
 * broadcasts the result of a tag or alias operation; this reads it from the intent and calls the callback
 * named by the extra "operation" ("tag", "check_tag" or "alias").
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> tags = intent.getStringArrayListExtra("tags");
        JPushMessage message = new JPushMessage(intent.getStringExtra("alias"),
                tags == null ? null : new HashSet<>(tags),
                intent.getIntExtra("errorCode", 0), intent.getIntExtra("sequence", 0));
        String operation = intent.getStringExtra("operation");
        if ("tag".equals(operation)) {
            onTagOperatorResult(context, message);
        } else if ("check_tag".equals(operation)) {
            onCheckTagOperatorResult(context, message);
        } else if ("alias".equals(operation)) {
            onAliasOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
