/*
 * Applies a theme through the launcher in SOLO_PACKAGE: it broadcasts the theme name and package,
 * then starts that launcher's launch intent, so the launcher must be installed.
 */
package com.ixvivel.ex.iconpack;

import android.content.Context;
import android.content.Intent;

class MarketLauncher {

    private static final String SOLO_PACKAGE = "home.solo.launcher.free";

    /**
     * Asks Solo to apply the theme, then opens Solo.
     */
    static void launch(Context context, String themeName, String packageName) {
        Intent apply = new Intent(SOLO_PACKAGE + ".APPLY_THEME");
        apply.putExtra("EXTRA_THEMENAME", themeName);
        apply.putExtra("EXTRA_PACKAGENAME", packageName);
        context.sendBroadcast(apply);
        context.startActivity(context.getPackageManager().getLaunchIntentForPackage(SOLO_PACKAGE));
    }
}
