/*
 * Parses a keyboard XML resource into rows of Key records at construction and keeps them for
 * KeyboardView to render. The constructor walks the XML pull events once. A Keyboard tag may
 * override the default 50 dp key height, each Row tag starts a new list, and each Key tag is
 * appended to the most recent row, with its code resolved by readCode. Any parsing failure is
 * rethrown as an IllegalArgumentException carrying the resource id, and the parser is closed in
 * every case.
 */
package com.example.lib_keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘：从 Keyboard 格式的 xml（Row / Key，android:codes、android:keyLabel、android:keyIcon、
 * android:keyHeight）读出按键，由 KeyboardView 显示
 */
public class NumberKeyboard {
    /**
     * 数字键盘的布局（1-9、0、删除、收起）
     */
    public static final int TYPE_NUMBER = R.xml.keyboard_number;

    /**
     * Namespace URI for android: attributes; the attribute getters take the URI, not the prefix.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * The outer list keeps row order from the XML, and each inner list keeps key order within its
     * row.
     */
    private final List<List<Key>> rows = new ArrayList<>();
    private int keyHeight;

    /**
     * 一个按键：code 为 0 及以上时是要输入的字符，负数是功能键（删除、收起）
     */
    public static class Key {
        public final int code;
        public final String label;
        public final int iconRes;

        Key(int code, String label, int iconRes) {
            this.code = code;
            this.label = label;
            this.iconRes = iconRes;
        }
    }

    /**
     * @param xmlLayoutResId 键盘布局 xml，如 TYPE_NUMBER
     */
    public NumberKeyboard(Context context, int xmlLayoutResId) {
        Resources res = context.getResources();
        // Default used when the Keyboard tag has no android:keyHeight, or when there is no
        // Keyboard tag at all.
        keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        XmlResourceParser parser = res.getXml(xmlLayoutResId);
        try {
            List<Key> row = null;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "Keyboard":
                            // Only the root tag's keyHeight is read; a keyHeight set on a Row or
                            // Key is ignored.
                            TypedArray ta = res.obtainAttributes(Xml.asAttributeSet(parser),
                                    new int[]{android.R.attr.keyHeight});
                            // getDimensionPixelSize converts dp or other units to pixels, and
                            // falls back to the current default when the attribute is absent.
                            keyHeight = ta.getDimensionPixelSize(0, keyHeight);
                            ta.recycle();
                            break;
                        case "Row":
                            row = new ArrayList<>();
                            rows.add(row);
                            break;
                        case "Key":
                            // A Key that appears before any Row is dropped.
                            if (row != null) {
                                row.add(new Key(readCode(res, parser),
                                        parser.getAttributeValue(ANDROID, "keyLabel"),
                                        parser.getAttributeResourceValue(ANDROID, "keyIcon", 0)));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Wraps checked XmlPullParser and IO exceptions, and runtime ones such as a
            // NumberFormatException from readCode.
            throw new IllegalArgumentException("bad keyboard xml " + xmlLayoutResId, e);
        } finally {
            parser.close();
        }
    }

    /**
     * android:codes 可以是数字，也可以引用 integer 资源（如 @integer/hide_keyboard）；多个码时取第一个
     */
    private static int readCode(Resources res, XmlResourceParser parser) {
        // A resource reference such as @integer/... gives a non-zero id here; a literal number
        // gives 0 and takes the string path below.
        int resId = parser.getAttributeResourceValue(ANDROID, "codes", 0);
        if (resId != 0) {
            return res.getInteger(resId);
        }
        String codes = parser.getAttributeValue(ANDROID, "codes");
        // For codes="49, 50" the split gives "49", trim removes the spaces, and 49 is returned.
        return Integer.parseInt(codes.split(",")[0].trim());
    }

    public List<List<Key>> getRows() {
        return rows;
    }

    public int getKeyHeight() {
        return keyHeight;
    }
}
