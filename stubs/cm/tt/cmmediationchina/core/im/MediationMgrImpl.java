package cm.tt.cmmediationchina.core.im;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import cm.lib.core.im.CMObserver;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

/**
 * Plain stand-in for the ad mediation: no ad network is reached, nothing is loaded until loadAd,
 * and a loaded ad is shown as a placeholder view.
 */
public class MediationMgrImpl extends CMObserver<SimpleMediationMgrListener> implements IMediationMgr {
    private final Set<String> mLoadedKeys = new HashSet<>();

    @Override
    public void loadAd(String adKey) {
        mLoadedKeys.add(adKey);
        for (SimpleMediationMgrListener listener : getListenerList()) {
            listener.onAdLoaded(() -> adKey, null);
        }
    }

    @Override
    public boolean isAdLoaded(String adKey) {
        return mLoadedKeys.contains(adKey);
    }

    @Override
    public boolean showAdView(String adKey, ViewGroup container) {
        if (!isAdLoaded(adKey)) {
            return false;
        }
        TextView adView = new TextView(container.getContext());
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.LTGRAY);
        adView.setMinHeight(200);
        container.removeAllViews();
        container.addView(adView);
        return true;
    }
}
