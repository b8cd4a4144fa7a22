package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView 4.x (not served): a one-level options picker shown as a dialog with a
 * single-choice list instead of a wheel. Rows show IPickerViewData.getPickerViewText() (else toString());
 * "确定" hands the picked position to OnOptionsSelectListener as options1 (options2 = options3 = 0, v = null),
 * and the position is kept for the next show, as the wheel keeps it.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems == null ? new ArrayList<>() : optionsItems;
        if (selected >= items.size()) {
            selected = 0;
        }
    }

    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(texts, texts.length == 0 ? -1 : selected, (dialog, which) -> selected = which)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(selected, 0, 0, null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
