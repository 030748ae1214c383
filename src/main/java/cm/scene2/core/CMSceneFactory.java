/*
 * Holds the scene package's single factory, built once when the class loads. Its constructor maps
 * IScreenNotificationMgr to ScreenNotificationMgrImpl in mClassMap, which CMFactory supplies.
 */
package cm.scene2.core;

import cm.lib.core.im.CMFactory;
import cm.scene2.core.newsnotification.IScreenNotificationMgr;
import cm.scene2.core.newsnotification.ScreenNotificationMgrImpl;

public class CMSceneFactory extends CMFactory {
    private static final CMSceneFactory sInstance = new CMSceneFactory();

    private CMSceneFactory() {
        mClassMap.put(IScreenNotificationMgr.class, ScreenNotificationMgrImpl.class);
    }

    public static CMSceneFactory getInstance() {
        return sInstance;
    }
}
