package cm.scene2.core.config;

import cm.lib.core.in.ICMJson;
import cm.lib.core.in.ICMObj;

/**
 * 插屏循环加载处理
 */
public interface ILoopConfig extends ICMJson, ICMObj {

    /**
     * @return 返回下一个开屏场景
     */
    String getNextScene();

    /**
     * 是否弹出百度消息
     */
    boolean shouldSendBaiduPush();

    /**
     * 激活循环(每个 n 分钟切一个插屏), 单位毫秒 (后台可配置)
     */
    long getActiveLoopTimeMillis();

    /**
     * 百度消息发送时间间隔，单位毫秒
     */
    long getBaiduPushIntervalMillis();

}
