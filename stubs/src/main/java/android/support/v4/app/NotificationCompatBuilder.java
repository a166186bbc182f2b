// Stand-in for the support library's NotificationCompatBuilder: fills a platform Notification.Builder
// from a NotificationCompat.Builder.
package android.support.v4.app;

import android.app.Notification;

public class NotificationCompatBuilder {
    public final NotificationCompat.Builder mBuilderCompat;
    public final Notification.Builder mBuilder;

    public NotificationCompatBuilder(NotificationCompat.Builder b) {
        mBuilderCompat = b;
        // Copies only these fields and the actions; the support library also copies the content
        // view, extras, sound and priority.
        mBuilder = new Notification.Builder(b.mContext, b.mChannelId)
                .setContentTitle(b.mContentTitle)
                .setContentText(b.mContentText)
                .setSmallIcon(b.mNotification.icon)
                .setOngoing((b.mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setContentIntent(b.mContentIntent)
                .setCustomBigContentView(b.mBigContentView);
        for (NotificationCompat.Action action : b.mActions) {
            mBuilder.addAction(new Notification.Action.Builder(action.icon, action.title, action.actionIntent).build());
        }
    }
}
