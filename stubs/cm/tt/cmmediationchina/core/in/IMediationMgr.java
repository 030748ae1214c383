package cm.tt.cmmediationchina.core.in;

import android.view.ViewGroup;

import cm.lib.core.in.ICMObserver;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;

/** Stand-in for the ad mediation library's manager. */
public interface IMediationMgr extends ICMObserver<SimpleMediationMgrListener> {
    /** Marks the ad under the key as loaded and tells the listeners. */
    void loadAd(String adKey);

    boolean isAdLoaded(String adKey);

    /** Puts the loaded ad's view into the container; false when none is loaded. */
    boolean showAdView(String adKey, ViewGroup container);
}
