/*
 * Accepts any broadcast delivered to it and discards it, because onReceive has an empty body.
 */
package com.sydavel.fbc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者
 */
public class FbcReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
