/*
 * Drives MainActivity under Robolectric at xhdpi, started as the launcher would start it, and
 * checks the preview pager, the sliding panels and arrows, the share and store links, the launcher
 * chooser dialog, and the reminder alarm with its notification. Before each test, start launches
 * the activity, looks up the shared views and idles the main looper. Helpers fake touches, find
 * the shown page and shape the package manager's HOME answer and installed launchers before the
 * apply button is clicked.
 */
package com.ixvivel.ex.iconpack.lepetitchaperonrouge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MainActivityTest {

    /**
     * Preview drawables in page order; tests compare them with the resource that each shown page's
     * background was created from.
     */
    private static final int[] PREVIEWS = {R.drawable.screen_preview_1,
            R.drawable.screen_preview_2, R.drawable.screen_preview_3};
    /**
     * The package manager resolves this intent to the default home app, and setDefaultHome
     * replaces its answer.
     */
    private static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    /**
     * This launcher receives the APPLY_THEME broadcast; it must match MarketLauncher's
     * SOLO_PACKAGE.
     */
    private static final String SOLO = "home.solo.launcher.free";

    /**
     * Set in start, which the per-launcher test calls again after each finished activity.
     */
    private MainActivity activity;
    private ViewPager pager;
    private View head;
    private View bottom;
    private View last;
    private View next;

    @Before
    public void start() {
        // Setup drives the activity through create, start, resume and visible, as a launcher start
        // would.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        head = activity.findViewById(R.id.head_panel);
        bottom = activity.findViewById(R.id.bottom_panel);
        last = activity.findViewById(R.id.last_page);
        next = activity.findViewById(R.id.next_page);
        // Runs startup work that was posted to the main looper before any test reads sizes or
        // translations.
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by two seconds of fake time and runs every task due in
        // that span, such as animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The selected page: pages lie side by side, one pager width each. */
    private View shownPage() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Page i has its left edge at i times the pager width. With a 720 px pager, page 2
            // starts at 1440, so other pages the pager keeps are skipped.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Fails when layout has not yet placed the selected page.
        throw new AssertionError("no page at " + pager.getCurrentItem());
    }

    private void tapPreview() {
        // The tests expect a click on the page to toggle the panels.
        shownPage().performClick();
    }

    /** Touch events move from x0 to x1 at height y, then idle. */
    private static void drag(ViewGroup root, float x0, float x1, float y) {
        // All events share one down time, so the receiver treats them as a single gesture.
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y, 0));
        // After DOWN come two MOVEs at one and two thirds of the way, then UP at x1. For example,
        // 648 to 72 gives 456, 264 and 72.
        for (int step = 1; step <= 3; step++) {
            int action = step == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 * step, action, x0 + (x1 - x0) * step / 3, y, 0));
        }
        // Lets the pager's settle scroll and any panel slide finish.
        idle();
    }

    private void swipeLeft() {
        // Moves from 90% to 10% of the width at mid height, a leftward drag of 80% of a page,
        // which turns the pager forward one page.
        drag(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
    }

    private void assertArrows(int lastVisibility, int nextVisibility) {
        assertEquals(lastVisibility, last.getVisibility());
        assertEquals(nextVisibility, next.getVisibility());
    }

    private void assertPanelsHidden(boolean hidden) {
        // Hidden panels sit off screen, the head moved up by its own height and the bottom down by
        // its own; the 0.5 px tolerance absorbs float rounding.
        assertEquals(hidden ? -head.getHeight() : 0f, head.getTranslationY(), 0.5f);
        assertEquals(hidden ? bottom.getHeight() : 0f, bottom.getTranslationY(), 0.5f);
    }

    @Test
    public void startShowsFirstPreviewAndPanelsAndSetsReminderOnce() {
        // Three previews give pageCount 3, so the arrows follow pages 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(PREVIEWS[0], shadowOf(shownPage().getBackground()).getCreatedFromResId());
        assertTrue(head.isShown() && bottom.isShown() && head.getHeight() > 0);
        assertPanelsHidden(false);
        assertArrows(View.INVISIBLE, View.INVISIBLE);
        Spanned other = (Spanned) ((TextView) activity.findViewById(R.id.other_icon_pack_detail)).getText();
        // The ImageSpan ends at the text's end, so the icon is the last character of the
        // other-pack line.
        assertEquals(other.length(), other.getSpanEnd(other.getSpans(0, other.length(), ImageSpan.class)[0]));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.getType());
        // The reminder fires two days from now, within a minute's tolerance for the time spent in
        // setup.
        assertEquals(System.currentTimeMillis() + Duration.ofDays(2).toMillis(), reminder.getTriggerAtMs(), 60_000);
        // getNextScheduledAlarm already removed the first alarm, so null here means the second
        // launch scheduled none.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void swipingBrowsesThePreviewsInOrder() {
        for (int page = 1; page < PREVIEWS.length; page++) {
            // Each swipe advances one page while the panels stay shown.
            swipeLeft();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(PREVIEWS[page], shadowOf(shownPage().getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingAPreviewHidesThePanelsAndShowsArrowsThenBringsThemBack() {
        tapPreview();
        idle();
        assertPanelsHidden(true);
        // On page 0, position 0 hides the previous arrow and 0 < 2 shows the next one.
        assertArrows(View.INVISIBLE, View.VISIBLE);
        tapPreview();
        idle();
        assertPanelsHidden(false);
        assertArrows(View.INVISIBLE, View.INVISIBLE);
    }

    @Test
    public void aTapDuringASlideIsIgnored() {
        tapPreview();
        // The second tap lands mid-slide and is dropped, so one idle leaves the panels hidden
        // rather than back.
        tapPreview();
        idle();
        assertPanelsHidden(true);
        tapPreview();
        idle();
        assertPanelsHidden(false);
    }

    @Test
    public void arrowsTurnPagesWhilePanelsAreHidden() {
        tapPreview();
        idle();
        // setCurrentItem changes the item at once, so no idle is needed before checking it.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertArrows(View.VISIBLE, View.VISIBLE);
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertArrows(View.VISIBLE, View.INVISIBLE);
        last.performClick();
        assertEquals(1, pager.getCurrentItem());

        tapPreview();
        idle();
        // With the panels back, a swipe still turns the page, but onPageSelected returns early and
        // the arrows stay hidden.
        swipeLeft();
        assertEquals(2, pager.getCurrentItem());
        assertArrows(View.INVISIBLE, View.INVISIBLE);
    }

    @Test
    public void touchesOnThePanelsDoNotReachThePreview() {
        ViewGroup root = activity.findViewById(R.id.main_view);
        // A tap at the head's centre is consumed by its touch listener, so the panels stay shown.
        drag(root, head.getWidth() / 2f, head.getWidth() / 2f, head.getHeight() / 2f);
        assertPanelsHidden(false);
        // Two px below the bottom panel's top, inside the panel.
        drag(root, 2, 2, bottom.getTop() + 2);
        assertPanelsHidden(false);
        // The same tap in the pager's middle reaches the preview and hides the panels.
        drag(root, 2, 2, pager.getHeight() / 2f);
        assertPanelsHidden(true);
    }

    @Test
    public void shareOpensTheChooserWithTheStoreLink() {
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is the icon_pack_share format filled with the app's store web link.
        assertEquals(activity.getString(R.string.icon_pack_share,
                        "https://play.google.com/store/apps/details?id=com.ixvivel.ex.iconpack.lepetitchaperonrouge"),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherPackLineOpensItsStorePage() {
        activity.findViewById(R.id.other_icon_pack_layout).performClick();
        // openMarket builds a market details URI from the package.
        assertEquals("market://details?id=" + activity.getString(R.string.other_icon_pack_package),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private ShadowPackageManager packages() {
        return shadowOf(activity.getPackageManager());
    }

    /** The app that answers the HOME intent: "android" is the system's chooser. */
    private void setDefaultHome(String packageName) {
        // Only the package name of the answering activity is filled in.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = packageName;
        // Removes any earlier entry from the "android" package, so after setDefaultHome(SOLO) only
        // the SOLO entry is left.
        packages().removeResolveInfosForIntent(HOME, "android");
        packages().addResolveInfoForIntent(HOME, home);
    }

    /** Installs a launcher with its launcher activity. */
    private void install(String packageName) {
        // The launcher activity is named after the package plus ".Main". Its MAIN/LAUNCHER filter
        // gives the package a launch intent, which MarketLauncher.launch needs.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addIntentFilterForActivity(main, filter);
    }

    private Dialog apply() {
        activity.findViewById(R.id.apply_icon).performClick();
        idle();
        // After apply, the chooser, when one was shown, is the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void applyHandsThePackToSoloWhenItIsTheDefaultElseOpensTheChooser() {
        // With the system chooser as home, no launcher is the default, so apply shows the launcher
        // chooser.
        setDefaultHome("android");
        Dialog dialog = apply();
        assertTrue(dialog.isShowing());
        // The 120 px is 60 dp at the xhdpi density of 2.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 120,
                dialog.getWindow().getAttributes().width);
        dialog.dismiss();

        install(SOLO);
        // With SOLO installed and set as default, apply skips the chooser and hands the pack over
        // directly.
        setDefaultHome(SOLO);
        apply();
        // The first broadcast is the APPLY_THEME one sent by MarketLauncher.
        Intent applyTheme = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(SOLO + ".APPLY_THEME", applyTheme.getAction());
        assertEquals(activity.getString(R.string.app_name), applyTheme.getStringExtra("EXTRA_THEMENAME"));
        assertEquals(activity.getPackageName(), applyTheme.getStringExtra("EXTRA_PACKAGENAME"));
        assertEquals(SOLO, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachLauncherIsAppliedWhenInstalledElseItsStorePageOpens() {
        setDefaultHome("android");
        // Chooser rows, paired by index with the launcher packages they apply.
        int[] rows = {R.id.go_laucher, R.id.nova, R.id.adw, R.id.apex, R.id.solo};
        String[] launchers = {"com.gau.go.launcherex", "com.teslacoilsw.launcher", "org.adw.launcher",
                "com.anddoes.launcher", SOLO};
        for (int i = 0; i < rows.length; i++) {
            Dialog dialog = apply();
            // While the launcher is not installed, the row sends the user to its store page
            // instead of applying.
            dialog.findViewById(rows[i]).performClick();
            assertEquals("market://details?id=" + launchers[i],
                    shadowOf(activity).getNextStartedActivity().getDataString());
            assertEquals(activity.getString(R.string.launcher_not_installed), ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing() || activity.isFinishing());

            install(launchers[i]);
            dialog = apply();
            dialog.findViewById(rows[i]).performClick();
            Intent last = null;
            // Drains the started activities and keeps only the last, which must name the
            // launcher's package.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                last = started;
            }
            // The intent's URI serves as the failure message, showing what was actually started.
            assertTrue(last.toUri(0), last.toUri(0).contains(launchers[i]));
            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
            // This activity is finishing, so a fresh one is set up for the next row.
            start();
        }
    }

    @Test
    public void cancelClosesTheChooserEachTimeItIsShown() {
        setDefaultHome("android");
        // Runs twice to check that cancel also closes a chooser shown a second time.
        for (int shown = 0; shown < 2; shown++) {
            Dialog dialog = apply();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.cancel_layout).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void theReminderAlarmPostsTheNoticeWhoseTapOpensTheStore() throws Exception {
        // Fires the reminder's PendingIntent directly instead of waiting two days.
        shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        idle();
        Notification notice = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals(R.drawable.kp_icon, notice.icon);
        // Only FLAG_AUTO_CANCEL is set, so the notice is removed when it is tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notice.flags);
        assertEquals(activity.getString(R.string.notice_title), notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(activity.getString(R.string.notice_detail), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent does what a tap on the notice would.
        notice.contentIntent.send();
        idle();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getString(R.string.other_icon_pack_package), store.getDataString());
        // The store intent carries FLAG_ACTIVITY_NEW_TASK, which starting an activity from outside
        // an activity context requires.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
