package cm.tt.cmmediationchina;

import cm.lib.core.im.CMFactory;
import cm.tt.cmmediationchina.core.im.MediationMgrImpl;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

/** Stand-in for the ad mediation library's factory (the ad service is not rebuilt). */
public class CMMediationFactory extends CMFactory {
    private static final CMMediationFactory sInstance = new CMMediationFactory();

    private CMMediationFactory() {
        mClassMap.put(IMediationMgr.class, MediationMgrImpl.class);
    }

    public static CMMediationFactory getInstance() {
        return sInstance;
    }
}
