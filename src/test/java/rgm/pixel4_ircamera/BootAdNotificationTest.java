/*
 * Checks the ad notification the app posts when it receives BOOT_COMPLETED. bootOn fixes the day
 * of the month that Calendar.getInstance reports, sends the boot broadcast and returns the
 * notification with id 0. The ad appears only on certain days and never when the pro package is
 * installed. The link it opens depends on the day, and its Close action removes it.
 */
package rgm.pixel4_ircamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootAdNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Boots on the given day of the month; returns the ad that is then posted, or null. */
    private Notification bootOn(int day) {
        // Taken before mocking, so this is a real calendar whose day is then changed.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DAY_OF_MONTH, day);
        // The static mock lives only inside the try, so Calendar.getInstance returns the prepared
        // date only while the receiver runs; the looper is idled inside the try so the receiver
        // has finished before the mock is closed.
        try (MockedStatic<Calendar> calendar = mockStatic(Calendar.class)) {
            calendar.when(Calendar::getInstance).thenReturn(date);
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(getMainLooper()).idle();
        }
        // Null when nothing was posted under id 0.
        return shadowOf(notifications).getNotification(0);
    }

    @Test
    public void postsTheAdWithTheLinkOfItsDay() {
        String store = app.getString(R.string.AdPlayStoreLink);
        String web = app.getString(R.string.AdWebPageLink);
        String video = app.getString(R.string.AdYouTubeVideoLink);
        // Expected links by day: days 1 and 30 give the store, days 7 and 21 the web page, and day
        // 15 the video.
        String[] links = {store, web, video, web, store};
        int[] days = {1, 7, 15, 21, 30};
        for (int i = 0; i < days.length; i++) {
            // Clears the previous ad, so a missing post shows up as null instead of the
            // notification from the last day.
            notifications.cancelAll();
            Notification ad = bootOn(days[i]);
            assertEquals("100", ad.getChannelId());
            assertEquals("DO YO WANT TO SEE WHAT OTHER PEOPLE CAN'T?", ad.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Check the new improved version!", ad.extras.getString(Notification.EXTRA_TEXT));
            assertTrue((ad.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            assertEquals("See more", ad.actions[0].title);
            assertEquals("Close", ad.actions[1].title);
            assertEquals(links[i], shadowOf(ad.contentIntent).getSavedIntent().getDataString());
        }
    }

    @Test
    public void noAdOnOtherDaysOrWithTheProVersion() {
        assertNull(bootOn(2));
        PackageInfo pro = new PackageInfo();
        // Installing a package with the pro name stops the ad even on day 1, which otherwise posts
        // it.
        pro.packageName = app.getString(R.string.ProVersionPackage);
        shadowOf(app.getPackageManager()).installPackage(pro);
        assertNull(bootOn(1));
    }

    @Test
    public void closeRemovesTheAd() throws Exception {
        // actions[1] is Close; sending its PendingIntent and idling the looper runs what it
        // targets, which cancels notification 0.
        bootOn(1).actions[1].actionIntent.send();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(0));
    }
}
