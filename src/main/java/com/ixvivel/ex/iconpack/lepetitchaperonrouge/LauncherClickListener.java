/*
 * Handles the apply button: if the default home app is the one package compared here, the theme is
 * applied to it directly and the activity closes. Any other result, including no default at all,
 * opens the launcher selector.
 */
package com.ixvivel.ex.iconpack.lepetitchaperonrouge;

import android.view.View;

import com.ixvivel.ex.iconpack.LauncherIntents;

class LauncherClickListener implements View.OnClickListener {

    final MainActivity activity;

    LauncherClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String defaultLauncher = LauncherIntents.getDefaultLauncherPackage(activity);
        if ("home.solo.launcher.free".equals(defaultLauncher)) {
            LauncherIntents.applySoloTheme(activity);
            activity.finish();
        } else {
            activity.showLauncherSelector();
        }
    }
}
