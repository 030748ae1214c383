package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IMediationConfig;

/** Stand-in for the ad mediation library's listener. */
public class SimpleMediationMgrListener {
    public void onAdLoaded(IMediationConfig config, Object extra) {
    }
}
