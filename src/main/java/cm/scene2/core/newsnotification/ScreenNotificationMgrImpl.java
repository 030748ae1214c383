/*
 * Posts a status-bar notification on the "news" channel and at once opens
 * ScreenNotificationActivity. That activity can read the image URL, title and text back through
 * the getters. Tapping the notification starts the same activity again. cancelNotification removes
 * the notification by the same fixed id.
 */
package cm.scene2.core.newsnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cm.logic.tool.CMApplication;

public class ScreenNotificationMgrImpl implements IScreenNotificationMgr {
    private static final String CHANNEL_ID = "news";
    /**
     * One fixed id, so each show replaces the previous notification, and cancel removes whichever
     * one is up.
     */
    private static final int NOTIFICATION_ID = 1001;

    private String mImgUrl;
    private String mTitleText;
    private String mDescText;

    @Override
    public void showNotification(String imgUrl, String titleText, String descText) {
        // The strings are stored before the activity starts, so a card reading the getters gets
        // this call's values, not the previous call's.
        mImgUrl = imgUrl;
        mTitleText = titleText;
        mDescText = descText;
        Context context = CMApplication.getApplication();
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
        // starts this intent.
        Intent intent = new Intent(context, ScreenNotificationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Re-creating a channel that already exists keeps its settings, so this runs on every
        // show. A channel id given to Notification.Builder needs a channel from Android 8 on.
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent. Request
        // code 0 with an equal intent yields the same PendingIntent each time.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(titleText)
                .setContentText(descText)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build());
        context.startActivity(intent);
    }

    @Override
    public String getImgUrl() {
        return mImgUrl;
    }

    @Override
    public String getTitleText() {
        return mTitleText;
    }

    @Override
    public String getDescText() {
        return mDescText;
    }

    @Override
    public void cancelNotification() {
        CMApplication.getApplication().getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }
}
