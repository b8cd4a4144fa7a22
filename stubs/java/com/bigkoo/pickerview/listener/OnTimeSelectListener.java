package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView 4.x (not served): the callback of a time picker with the picked date.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
