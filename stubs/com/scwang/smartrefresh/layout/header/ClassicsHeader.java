package com.scwang.smartrefresh.layout.header;

import android.content.Context;

/** Stand-in for SmartRefreshLayout's classic header: only its accent colour is kept. */
public class ClassicsHeader {
    private int mAccentColor;

    /**
     * The context is ignored and no view is built, unlike the library's header, which is a view.
     */
    public ClassicsHeader(Context context) {
    }

    /** Sets the accent colour. */
    public void setAccentColor(int color) {
        mAccentColor = color;
    }

    public int getAccentColor() {
        return mAccentColor;
    }
}
