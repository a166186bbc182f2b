// Stand-in for the support library's NotificationCompat, written from its callers; NotificationCompatBuilder
// hands what the Builder holds on to the platform's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationCompat {
    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public final Context mContext;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public final Notification mNotification = new Notification();
        public String mChannelId;
        public final ArrayList<Action> mActions = new ArrayList<>();
        public RemoteViews mBigContentView;
        public RemoteViews mContentView;
        public Style mStyle;

        /**
         * Sets only the context and channel; the support library's constructor also fills in
         * defaults such as the notification's time and priority.
         */
        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
        }

        /**
         * Does not link the style back to this builder, unlike the support library's setStyle.
         */
        public Builder setStyle(Style style) {
            mStyle = style;
            return this;
        }

        /** Cuts text longer than the platform keeps. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
        }
    }

    public static class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public Action(int icon, CharSequence title, PendingIntent actionIntent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = actionIntent;
        }
    }

    public abstract static class Style {
        /** Applies the style to the platform builder. */
        public abstract void apply(NotificationCompatBuilder builder);
    }

    public static class DecoratedCustomViewStyle extends Style {
        @Override
        public void apply(NotificationCompatBuilder builder) {
            builder.mBuilder.setStyle(new Notification.DecoratedCustomViewStyle());
        }
    }
}
