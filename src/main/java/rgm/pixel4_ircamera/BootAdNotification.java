/*
 * Posts an ad notification on days 1, 7, 15, 21 and 30 of the month, and only when the package
 * named by ProVersionPackage is not installed. The day of the month also picks which link the
 * notification opens. The notification is built as ongoing, with an expanded custom layout and two
 * actions. "See more" opens the link, and "close" broadcasts to AdNotificacionReceiver, which
 * cancels the notification by the same id 0.
 */
package rgm.pixel4_ircamera;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompatBuilder;
import android.widget.RemoteViews;

import java.util.Calendar;

public class BootAdNotification extends BroadcastReceiver //BroadcastReceiver that creates the ad notification
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Uses the device's default time zone, so the ad day follows local time.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        boolean create_ad = false;

        //the ad is only shown on some days of the month and only if the pro version is not installed
        if(day == 1 || day == 7 || day == 15 || day == 21 || day == 30)
        {
            boolean pro_installed = false;
            PackageManager package_manager = context.getPackageManager();

            try
            {
                // Only the lookup's success matters here. getPackageInfo throws
                // NameNotFoundException when the package is absent, which leaves pro_installed
                // false.
                package_manager.getPackageInfo(context.getResources().getString(R.string.ProVersionPackage), PackageManager.GET_META_DATA);
                pro_installed = true;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                pro_installed = false;
                e.printStackTrace();
            }

            if(pro_installed == false)
            {
                create_ad = true;
            }
        }

        if(create_ad)
        {
            int current_day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // Acts as the fallback link when the switch below matches no case.
            String ad_link = context.getString(R.string.AdPlayStoreLink);

            switch (current_day)
            {
                case 1:
                    ad_link = context.getString(R.string.AdPlayStoreLink);
                    break;
                case 7:
                    ad_link = context.getString(R.string.AdWebPageLink);
                    break;
                case 15:
                    ad_link = context.getString(R.string.AdYouTubeVideoLink);
                    break;
                case 21:
                    ad_link = context.getString(R.string.AdWebPageLink);
                    break;
                case 30:
                    ad_link = context.getString(R.string.AdPlayStoreLink);
                    break;
            }

            Intent ad_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad_link));
            // Request code 0 and the broadcast below using 1 keep the two PendingIntents distinct.
            PendingIntent pending_intent = PendingIntent.getActivity(context, 0, ad_intent, 0);

            Intent intent_to_receive = new Intent(context, AdNotificacionReceiver.class);
            PendingIntent dismiss_notification_intent = PendingIntent.getBroadcast(context, 1, intent_to_receive, 0);

            //use RemoteViews to include an expanded notification
            RemoteViews ad_expanded_remote_view = new RemoteViews(context.getPackageName(), R.layout.spy_version_ad_layout);
            ad_expanded_remote_view.setImageViewResource(R.id.image_view_expanded, R.drawable.pixel_4_infrared_camera_pro_ad);

            // The "default" channel given here is overridden by mChannelId = "100", which matches
            // the channel created before notify.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");

            builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("DO YO WANT TO SEE WHAT OTHER PEOPLE CAN'T?");
            builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Check the new improved version!");
            builder.mNotification.icon = R.drawable.anonymous_button;
            builder.mChannelId = "100";
            // An ongoing notification cannot be swiped away, so the close action is the user's way
            // to remove it.
            builder.mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            builder.mContentIntent = pending_intent;

            String ad_see_more_button_text = context.getString(R.string.AdSeeMoreLabel);
            // Both actions use icon 0. The first opens the same link as tapping the notification
            // body.
            builder.mActions.add(new NotificationCompat.Action(0, ad_see_more_button_text, pending_intent));

            String ad_close_button_text = context.getString(R.string.AdCloseLabel);
            builder.mActions.add(new NotificationCompat.Action(0, ad_close_button_text, dismiss_notification_intent));

            //use RemoteViews to include an expanded notification
            builder.mBigContentView = ad_expanded_remote_view;
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

            // Wrapping the compat builder creates the platform Notification.Builder, which does
            // the actual build.
            NotificationCompatBuilder notification_builder = new NotificationCompatBuilder(builder);
            NotificationCompat.Style style = notification_builder.mBuilderCompat.mStyle;

            if (style != null)
            {
                // On Android O and later, the platform decorated style is set so the custom
                // expanded layout keeps the system header and actions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    notification_builder.mBuilder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
            }

            Notification notification = notification_builder.mBuilder.build();

            // A custom collapsed view, when one exists, is copied onto the built notification,
            // because the platform build does not carry it.
            RemoteViews content_view = notification_builder.mBuilderCompat.mContentView;

            if (content_view != null)
            {
                notification.contentView  = content_view;
            }

            if (style != null)
            {
                style.apply(notification_builder);
            }

            NotificationManager android_notification_manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // The channel must exist before notifying on O and later, or the notification is
                // not shown. Recreating it with the same id on later runs does not reset settings
                // the user has changed.
                NotificationChannel adChannel = new NotificationChannel("100", "ad", NotificationManager.IMPORTANCE_HIGH);
                android_notification_manager.createNotificationChannel(adChannel);
            }

            android_notification_manager.notify(0, notification);
        }
    }
}
