/*
 * Contract for the notification card: showNotification takes its image URL, title and text, the
 * getters hand them back, and cancelNotification withdraws it.
 */
package cm.scene2.core.newsnotification;

/** The notification card: what it shows, and the status-bar notification behind it. */
public interface IScreenNotificationMgr {
    /** Posts the status-bar notification and opens the card. */
    void showNotification(String imgUrl, String titleText, String descText);

    String getImgUrl();

    String getTitleText();

    String getDescText();

    void cancelNotification();
}
