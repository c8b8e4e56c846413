package com.ixvivel.ex.iconpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtil {

    /**
     * Asks the given PackageManager, or the context's when it is null, whether the package is
     * installed.
     */
    public static boolean isAppInstalled(Context context, String packageName, PackageManager packageManager) {
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        try {
            // Flags 0 asks for no extra details, since only whether the lookup succeeds matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package ends here as false and never reaches the caller as an exception.
            return false;
        }
    }

    /**
     * Opens the store's page of the package. It starts in a new task, so any context may call it.
     */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Offers plain text through the system chooser, titled chooserTitle. No NEW_TASK flag is
     * added, so context should be an activity.
     */
    public static void share(Context context, String title, String content, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
