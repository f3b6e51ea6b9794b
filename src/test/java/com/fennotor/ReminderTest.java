/*
 * Tests of the local reminder chain. SignIn, Vitalitys and GameOut store a NotificationModel with
 * a push time in Hawk under notification_<id>. GameJobService and GameService post those that are
 * due and enabled, and AlarmReceiver handles boot, clicks and dismissals.
 * SettingNotification.timeModels holds time windows as milliseconds since local midnight, and the
 * vitality reminder (id 3) uses them to pick its push time.
 */
package com.fennotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fennotor.Service.AlarmReceiver;
import com.fennotor.Service.GameJobService;
import com.fennotor.Service.GameService;
import com.fennotor.Service.NotificationModel;
import com.fennotor.Service.SettingNotification;
import com.fennotor.Service.TimeModel;
import com.orhanobut.hawk.Hawk;
import com.yunbu.farmbubble.mi.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Calendar;
import java.util.List;

public class ReminderTest extends GameTestBase {
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * timeModels is static, so windows replaced by a test are thrown away and setContext is run
     * again for the tests that follow.
     */
    @After
    public void restoreWindows() {
        SettingNotification.timeModels.clear();
        SettingNotification.setContext(app);
    }

    /**
     * Local midnight of today, the base that stored push times are compared against.
     */
    private static long midnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** One window, from and to these offsets from now. */
    private static void window(long from, long to) {
        // Milliseconds since midnight, the same scale as TimeModel start and end times.
        long now = System.currentTimeMillis() - midnight();
        SettingNotification.timeModels.clear();
        // Replaces every window with this single one, so only it decides the vitality push time.
        SettingNotification.timeModels.add(new TimeModel(now + from, now + to));
    }

    private static long pushTime(int reminder) {
        // Reads the push time of reminder id back from Hawk; the cast fails with an exception if
        // nothing was stored under that key.
        return ((NotificationModel) Hawk.get("notification_" + reminder)).getPushTime();
    }

    private static void store(int id, long pushTime, boolean enabled) {
        // Builds a model the way the code stores one, with a key matching the Hawk key so that a
        // dismissal intent can find it.
        NotificationModel model = new NotificationModel();
        model.setId(id);
        model.setStringKey("notification_" + id);
        model.setPushTime(pushTime);
        model.setNotification(enabled);
        Hawk.put("notification_" + id, model);
    }

    private List<Notification> posted() {
        // Work queued on the main looper is run first, so notifications posted from it are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void launchSchedulesThePeriodicJob() {
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0).isPeriodic());
        // The job repeats every 15 minutes and runs GameJobService.
        assertEquals(15 * 60 * 1000L, jobs.get(0).getIntervalMillis());
        assertEquals(GameJobService.class.getName(), jobs.get(0).getService().getClassName());
    }

    @Test
    public void signInStoresThreeReminders() {
        // Traced: reminder 0 is set for tomorrow at 08:30, reminder 1 for three days ahead at
        // 20:00, and reminder 2 for seven days ahead at 20:00, all counted from today's midnight.
        FennoTorSdk.SignIn(1);
        assertEquals(midnight() + DAY + 8 * HOUR + 30 * 60 * 1000, pushTime(0));
        assertEquals(midnight() + 3 * DAY + 20 * HOUR, pushTime(1));
        assertEquals(midnight() + 7 * DAY + 20 * HOUR, pushTime(2));
    }

    @Test
    public void vitalitysFollowsTheTimeWindows() {
        window(-HOUR, HOUR);
        long before = System.currentTimeMillis();
        // Inside a window, the push time is simply now plus the given 5000 ms.
        FennoTorSdk.Vitalitys(5000);
        assertTrue(pushTime(3) >= before + 5000 && pushTime(3) <= System.currentTimeMillis() + 5000);

        window(HOUR, 2 * HOUR);
        FennoTorSdk.Vitalitys(5000);
        // When the window starts later today, the push time is the window's start plus one minute.
        assertEquals(SettingNotification.timeModels.get(0).getStartTime() + midnight() + 60000, pushTime(3));

        window(-2 * HOUR, -HOUR);
        FennoTorSdk.Vitalitys(5000);
        // When today's only window is over, the push time becomes tomorrow at 08:00 plus one
        // minute.
        assertEquals(midnight() + DAY + 8 * HOUR + 60000, pushTime(3));
    }

    @Test
    public void gameOutStoresRemindersAndCloses() {
        window(-HOUR, HOUR);
        long before = System.currentTimeMillis();
        FennoTorSdk.GameOut();
        // With no saved delay and now inside a window, reminder 3 is set 200 ms before now.
        assertTrue(pushTime(3) >= before - 200 && pushTime(3) <= System.currentTimeMillis() - 200);
        assertEquals(midnight() + 3 * DAY + 20 * HOUR, pushTime(1));
        // GameOut also finishes the activity.
        assertTrue(activity.isFinishing());

        // A pushTime of 9000 saved in the game's Cocos2dx preferences moves reminder 3 to at least
        // 9000 ms after the start.
        activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putInt("pushTime", 9000).commit();
        FennoTorSdk.GameOut();
        assertTrue(pushTime(3) >= before + 9000);
    }

    @Test
    public void jobPostsDueRemindersUntilDismissed() {
        long now = System.currentTimeMillis();
        // Three cases: reminder 0 is due tomorrow, reminder 1 is overdue and enabled, and reminder
        // 2 is overdue but disabled.
        store(0, now + DAY, true);
        store(1, now - 1000, true);
        store(2, now - 1000, false);
        GameJobService job = Robolectric.setupService(GameJobService.class);
        job.onStartJob(null);
        List<Notification> posted = posted();
        // Only the enabled, overdue reminder is posted.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(R.drawable.icon_2, notification.getSmallIcon().getResId());
        // Tapping the notification sends action_click, and dismissing it sends the reminder's own
        // key as the action.
        assertEquals("action_click", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertEquals("notification_1", shadowOf(notification.deleteIntent).getSavedIntent().getAction());

        // Delivering that key to the receiver disables the stored reminder, so the next job run
        // posts nothing even after the posted ones are cleared.
        new AlarmReceiver().onReceive(app, new Intent("notification_1"));
        assertFalse(((NotificationModel) Hawk.get("notification_1")).isNotification());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        job.onStartJob(null);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void receiverStartsServiceAndGame() {
        // A boot broadcast starts GameService again.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(GameService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        new AlarmReceiver().onReceive(app, new Intent("action_click"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // A click opens the game, and the NEW_TASK flag is set so the activity can be started from
        // the receiver's non-activity context.
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void gameServicePostsReminderOneWhenDue() throws InterruptedException {
        store(1, System.currentTimeMillis() + DAY, true);
        ServiceController<GameService> service = Robolectric.buildService(GameService.class).create().startCommand(0, 1);
        try {
            // GameService works off the test thread, so the test polls for up to 5 seconds for its
            // log line and then waits a further 200 ms before checking.
            for (int i = 0; i < 100 && logs("--------service").isEmpty(); i++) Thread.sleep(50);
            Thread.sleep(200);
            // Reminder 1 is due tomorrow, so nothing is posted yet.
            assertTrue(posted().isEmpty());

            store(1, System.currentTimeMillis() - 1000, true);
            // After the reminder is made overdue, a second start command makes the service post
            // it, again polled for up to 5 seconds.
            service.startCommand(0, 2);
            for (int i = 0; i < 100 && posted().isEmpty(); i++) Thread.sleep(50);
            assertEquals(1, posted().size());
        } finally {
            // The service is destroyed even when an assertion fails, so its work does not carry
            // into later tests.
            service.destroy();
        }
    }
}
