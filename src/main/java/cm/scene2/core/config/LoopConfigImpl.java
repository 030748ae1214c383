/*
 * Reads loop settings from JSON and uses them as time gates for showing scenes and sending pushes.
 * getNextScene walks the scene list in turn and stores the time a scene was handed out, which
 * isInActiveProtectTime checks on later calls. shouldSendBaiduPush stores its own send time in the
 * same way. Both refuse while isInSleepTime is true. Minute settings are multiplied by 60000L so
 * they can be compared with millisecond clock values.
 */
package cm.scene2.core.config;

import android.text.TextUtils;

import cm.lib.utils.UtilsInstall;
import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsSp;
import cm.scene2.core.CMSceneFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoopConfigImpl implements ILoopConfig {
    //激活循环 n 分钟( 切换插屏 )
    public int activeLoopTime = 5;
    //安装后n分钟内 ,不做动作 (插屏 or 百度消息通知)
    public int sleepTime = 120;
    //开屏广告命中的概率
    public float pageAdActiveRate = 1f;
    //百度消息发送时间间隔
    public int baiduPushInterval = 60;
    //百度消息发送成功，保护时间n分钟
    public int baiduPushProtectTime = 60;
    //百度消息开关
    public boolean baiduPushEnable = false;
    //激活保护时间，激活展示后 n 分钟内不再切换
    public int activeProtectTime = 30;

    /**
     * Stays null until Deserialization runs; getNextScene treats null or empty as nothing to show.
     */
    public List<String> scenes;

    @Override
    public void Deserialization(JSONObject jsonObject) {
        // Each call passes the field's current value as its default argument, so the initial
        // values above act as defaults.
        activeLoopTime = UtilsJson.JsonUnserialization(jsonObject, "active_loop_time", activeLoopTime);
        activeProtectTime = UtilsJson.JsonUnserialization(jsonObject, "active_protect_time", activeProtectTime);
        sleepTime = UtilsJson.JsonUnserialization(jsonObject, "sleep_time", sleepTime);
        pageAdActiveRate = UtilsJson.JsonUnserialization(jsonObject, "page_ad_active_rate", pageAdActiveRate);
        baiduPushEnable = UtilsJson.JsonUnserialization(jsonObject, "baidu_push_enable", baiduPushEnable);
        baiduPushInterval = UtilsJson.JsonUnserialization(jsonObject, "baidu_push_interval", baiduPushInterval);
        baiduPushProtectTime = UtilsJson.JsonUnserialization(jsonObject, "baidu_push_protect_time", baiduPushProtectTime);
        scenes = new ArrayList<>();
        UtilsJson.JsonUnserialization(jsonObject, "scene", scenes, String.class, String.class, String.class);
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    private static final String KEY_NOTIFICATION_TIME = "baidu_notification_time";

    private static final String KEY_SHOW_ACTIVE_TIME = "active_show_time";

    /**
     * Round-robin cursor into scenes, kept only in memory, so a new instance starts again from the
     * first scene.
     */
    public int pageIndex;

    @Override
    public String getNextScene() {
        if (isInSleepTime() || scenes == null || scenes.isEmpty()) {
            return null;
        }
        if (isInActiveProtectTime()) {
            return null;
        }
        // Math.random() is in [0, 1), so a rate of 1 never skips, while a rate of 0.3 skips about
        // 70% of calls.
        if (Math.random() > pageAdActiveRate) {
            return null;
        }

        // Wraps the cursor: with 3 scenes, index 3 goes back to 0, and it also guards a list that
        // shrank after a new Deserialization.
        if (pageIndex >= scenes.size()) {
            pageIndex = 0;
        }
        String scene = scenes.get(pageIndex);
        pageIndex++;
        // Only a non-empty scene starts the protect window, so an empty entry uses up its turn
        // without blocking the next call.
        if (!TextUtils.isEmpty(scene)) {
            recordActiveShowTime();
        }
        return scene;
    }

    /**
     * 记录激活成功展示的时间。
     */
    public final void recordActiveShowTime() {
        UtilsSp.putLong(KEY_SHOW_ACTIVE_TIME, System.currentTimeMillis());
    }

    /**
     * 是否在激活保护期间
     */
    public final boolean isInActiveProtectTime() {
        long lastShowTime = UtilsSp.getLong(KEY_SHOW_ACTIVE_TIME, 0);
        long curTime = System.currentTimeMillis();
        // With no stored time the fallback 0 makes the difference huge, so it returns false; the
        // default of 30 minutes gives a 1,800,000 ms window.
        return (curTime - lastShowTime) < (activeProtectTime * 60000L);
    }

    @Override
    public boolean shouldSendBaiduPush() {
        if (!baiduPushEnable) {
            return false;
        }
        if (isInSleepTime()) {
            return false;
        }
        //是否在保护时间内
        long lastShowTime = UtilsSp.getLong(KEY_NOTIFICATION_TIME, 0);
        long curTime = System.currentTimeMillis();
        // A protect time of 60 gives 3,600,000 - 100 = 3,599,900 ms, so a check arriving up to 100
        // ms early still passes.
        if (curTime - lastShowTime < baiduPushProtectTime * 60000L - 100) {
            return false;
        }

        // A true result is also recorded as the new send time, so a second call right after
        // returns false.
        UtilsSp.putLong(KEY_NOTIFICATION_TIME, System.currentTimeMillis());
        return true;
    }

    @Override
    public long getActiveLoopTimeMillis() {
        // The long multiplier keeps the product from overflowing int; the default of 5 gives
        // 300,000 ms.
        return activeLoopTime * 60000L;
    }

    @Override
    public long getBaiduPushIntervalMillis() {
        return baiduPushInterval * 60000L;
    }

    public boolean isInSleepTime() {
        // True while the returned value is at most sleepTime in milliseconds; the default of 120
        // gives 7,200,000.
        return UtilsInstall.getInstalledTime(CMSceneFactory.getApplication())
                <= sleepTime * 60000L;
    }
}
