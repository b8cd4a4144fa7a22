/*
 * Wraps one string, the path of a route the login interceptor blocked, as a Parcelable so it can
 * travel as an extra to the login page. writeToParcel writes that single string, the Parcel
 * constructor reads it back, and CREATOR lets the framework rebuild instances and arrays.
 */
package com.sydavel.fbc.router;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 传递附加数据，用于登录拦截器
 */
public class PostcardExtra implements Parcelable {
    private String value;

    public PostcardExtra(String value) {
        this.value = value;
    }

    public PostcardExtra() {
    }

    /**
     * Reads in the same order writeToParcel writes, so any added field must be written and read in
     * step.
     */
    protected PostcardExtra(Parcel in) {
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostcardExtra> CREATOR = new Creator<PostcardExtra>() {
        @Override
        public PostcardExtra createFromParcel(Parcel source) {
            return new PostcardExtra(source);
        }

        @Override
        public PostcardExtra[] newArray(int size) {
            return new PostcardExtra[size];
        }
    };
}
