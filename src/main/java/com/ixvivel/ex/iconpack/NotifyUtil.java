/*
 * Schedules a single reminder notification two days after first launch and handles taps on it.
 * scheduleNoticeOnce sets an alarm aimed at NotifyShowBroadCastReceiver. When the alarm fires, the
 * receiver posts a notification whose tap sends DOWNLOAD_KP_ACTION back to the same receiver,
 * which then opens the store page for the other icon pack. The two actions tell the receiver which
 * step it is on.
 */
package com.ixvivel.ex.iconpack;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvivel.ex.iconpack.lepetitchaperonrouge.R;

import java.util.Calendar;

public class NotifyUtil {

    public static final String NOTIFICATION_ACTION = "com.ixvivel.ex.iconpack.SHOW_NOTIFY";
    public static final String DOWNLOAD_KP_ACTION = "com.ixvivel.ex.iconpack.DOWNLOADKP";

  public static void scheduleNoticeOnce(Activity activity) {
        SharedPreferences sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);
        // The flag lives in the calling activity's private preferences, so only the first call
        // from that activity schedules an alarm; later calls do nothing, even if that alarm has
        // already fired.
        boolean notified = sharedPreferences.getBoolean("notified", false);
        if (!notified) {
            scheduleNoticeAlarm(activity);
            sharedPreferences.edit().putBoolean("notified", true).commit();
        }
    }

    private static void scheduleNoticeAlarm(Context context) {
        Intent intent = new Intent(context, NotifyShowBroadCastReceiver.class);
        intent.setAction(NOTIFICATION_ACTION);
        // Request code 0 is also used by the notification's PendingIntent, but the different
        // action keeps the two apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Two calendar days from now, so a call at 10:00 fires at 10:00 two days later. RTC_WAKEUP
        // uses wall-clock time and wakes the device.
        calendar.add(Calendar.DATE, 2);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    static void showDownloadNotification(Context context) {
        CharSequence contentText =  context.getText(R.string.notice_detail);
        Notification notification = new Notification
                (R.drawable.kp_icon,contentText, System.currentTimeMillis());
        Intent intent = new Intent(context, NotifyShowBroadCastReceiver.class);
        intent.setAction(DOWNLOAD_KP_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        notification.setLatestEventInfo(context,
                context.getText(R.string.notice_title), contentText, pendingIntent);
        // Plain assignment replaces any other flags; auto-cancel removes the notification when it
        // is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 1, so posting again replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(1, notification);
    }

    public static class NotifyShowBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NOTIFICATION_ACTION.equals(intent.getAction())) {
                showDownloadNotification(context);
            } else if (DOWNLOAD_KP_ACTION.equals(intent.getAction())) {
                AppUtil.openMarket(context, context.getString(R.string.other_icon_pack_package));
            }
        }
    }
}
