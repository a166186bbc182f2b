/*
 * Removes the ad notification when its close action fires, by cancelling the notification posted
 * with no tag and id 0.
 */
package rgm.pixel4_ircamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

public class AdNotificacionReceiver extends BroadcastReceiver //BroadcastReceiver that dismisses the ad notification
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManagerCompat notificationManager = new NotificationManagerCompat(context);
        // The null tag and id 0 must match the notify(0, notification) call in BootAdNotification,
        // or the ad stays on screen.
        notificationManager.mNotificationManager.cancel(null, 0);
    }
}
