package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's wheel item interface (not served): the text a picker row shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
