package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served): the callback of
 * an options picker; options1..3 are the picked positions of the three levels (unused levels are 0).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
