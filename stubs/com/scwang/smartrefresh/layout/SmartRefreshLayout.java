package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Stand-in for SmartRefreshLayout (the served 2.x needs the pre-AndroidX support library): hands
 * on to AndroidX SwipeRefreshLayout.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Runnable mFinishRefresh = () -> setRefreshing(false);

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finishes the refresh. */
    public void finishRefresh() {
        setRefreshing(false);
    }

    /** Finishes the refresh after the delay. */
    public void finishRefresh(int delayMillis) {
        postDelayed(mFinishRefresh, delayMillis);
    }

    /** Sets the header. */
    public void setRefreshHeader(ClassicsHeader header) {
        // Only the header's accent colour is kept, as the spinner colour. SmartRefreshLayout
        // instead adds the header as a view.
        setColorSchemeColors(header.getAccentColor());
    }

    /** Sets the refresh listener. */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }
}
