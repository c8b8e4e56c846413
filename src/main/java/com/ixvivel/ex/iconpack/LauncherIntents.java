/*
 * Static helpers that ask one particular launcher to use this app's package as its icon theme,
 * each with that launcher's own intent actions and extras, plus a lookup of the current default
 * home app. The methods that start activities without FLAG_ACTIVITY_NEW_TASK need an Activity
 * context, and the callers in this program supply one.
 */
package com.ixvivel.ex.iconpack;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ixvivel.ex.iconpack.lepetitchaperonrouge.R;

public class LauncherIntents {

    public static void applyNovaTheme(Context context) {
        // Brings the launcher's home screen up first, then sends the theme request carrying this
        // package and a theme type of GO.
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.setPackage("com.teslacoilsw.launcher");
        launch.addCategory(Intent.CATEGORY_HOME);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(launch);
        Intent themeintent = new Intent(
                "com.teslacoilsw.launcher.APPLY_ICON_THEME");
        themeintent.addCategory(Intent.CATEGORY_DEFAULT);
        themeintent.setPackage("com.teslacoilsw.launcher");
        themeintent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE",
                "GO");
        themeintent.putExtra(
                "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE",
                context.getPackageName());
        context.startActivity(themeintent);

    }

    public static void applyGoTheme(Context context) {
        Intent in = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
        in.putExtra("type", 1);
        in.putExtra("pkgname", context.getPackageName());
        // The theme is set by broadcast, and the launcher's main activity is then opened so the
        // change can be seen.
        context.sendBroadcast(in);
        Intent launch = new Intent("com.gau.go.launcherex.MAIN");
        launch.setPackage("com.gau.go.launcherex");
        context.startActivity(launch);
    }

    public static void applyAdwTheme(Context context) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.setPackage("org.adw.launcher");
        // NEW_TASK lets both activities start even from a context that is not an Activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);

        String ADW_ACTION_PREFIX = "org.adw.launcher.";
        String actionAdwTheme = ADW_ACTION_PREFIX + "SET_THEME";
        String EXTRA_ADW_THEME_NAME = "org.adw.launcher.theme.NAME";
        Intent intent = new Intent(actionAdwTheme);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ADW_THEME_NAME, context.getPackageName());
        context.startActivity(intent);
    }

    public static void applyApexTheme(Context context) {
        Intent i = new Intent("com.anddoes.launcher.SET_THEME");
        i.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME",
                context.getPackageName());
        context.startActivity(i);
    }

    public static void applySoloTheme(Context context){
        // No intent is built here; the app name and package are handed to MarketLauncher.
        MarketLauncher.launch(context,
                context.getString(R.string.app_name),
                context.getPackageName());
    }

    public static String getDefaultLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the HOME intent the way pressing home would. With no default chosen it resolves
        // to the system chooser in the android package, which is reported as null, as is a result
        // with no activity info.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(
                intent, 0);
        if (resolveInfo.activityInfo != null) {
            System.out.println(resolveInfo.activityInfo.packageName);
            if (!"android".equals(resolveInfo.activityInfo.packageName)) {
                return resolveInfo.activityInfo.packageName;
            }
        }
        return null;
    }
}
