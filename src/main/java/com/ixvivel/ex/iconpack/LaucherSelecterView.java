/*
 * Offers a choice of launchers in a dialog and applies this icon pack to the one picked.
 * onFinishInflate routes clicks on the five launcher rows and the cancel row to onClick.
 * showDialog puts this view into a lazily created AlertDialog sized from DisplayUtil, then hands
 * the cancel row to CancelClickListener. For a chosen launcher, onClick checks whether its package
 * is installed; if so it applies the theme through LauncherIntents and finishes the host activity,
 * and if not it opens that package's store page and shows a toast. Every click handled by onClick
 * dismisses the dialog.
 */
package com.ixvivel.ex.iconpack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixvivel.ex.iconpack.lepetitchaperonrouge.R;

public class LaucherSelecterView extends LinearLayout implements View.OnClickListener {

    /**
     * Created on the first showDialog and reused after that, so this view stays tied to one dialog
     * for its lifetime.
     */
    Dialog dialog;

    private View cancelLayout;

    public LaucherSelecterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cancelLayout = findViewById(R.id.cancel_layout);
        findViewById(R.id.go_laucher).setOnClickListener(this);
        findViewById(R.id.nova).setOnClickListener(this);
        findViewById(R.id.adw).setOnClickListener(this);
        findViewById(R.id.apex).setOnClickListener(this);
        findViewById(R.id.solo).setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    public void setCancelListener(OnClickListener listener) {
        cancelLayout.setOnClickListener(listener);
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext()).create();
        }
        // The dialog is shown first, and the window size and content below are then applied to the
        // dialog already on screen.
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Screen width minus 60 dp: if dip2px(60) gives 180 on a 1080 px wide screen, the dialog
        // is 900 px wide. DisplayUtil must already be initialised, which MainActivity.onCreate
        // does before any selector can be shown.
        layoutParams.width = DisplayUtil.screenWidth - DisplayUtil.dip2px(60.0F);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(this);
        // Replaces this view as the cancel row's listener, so after the first showDialog a cancel
        // tap goes to CancelClickListener and the cancel case in onClick is no longer reached.
        setCancelListener(new CancelClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_laucher:
                // Each launcher case follows the same pattern, keyed on that launcher's package
                // name: if it is installed, apply the theme and finish; otherwise open its store
                // page and tell the user.
                if (AppUtil.isAppInstalled(getContext(), "com.gau.go.launcherex", null)) {
                    LauncherIntents.applyGoTheme(getContext());
                    closeHostActivity();
                } else {
                    AppUtil.openMarket(getContext(), "com.gau.go.launcherex");
                    Toast.makeText(getContext(), R.string.launcher_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.solo:
                if (AppUtil.isAppInstalled(getContext(), "home.solo.launcher.free", null)) {
                    LauncherIntents.applySoloTheme(getContext());
                    closeHostActivity();
                } else {
                    AppUtil.openMarket(getContext(), "home.solo.launcher.free");
                    Toast.makeText(getContext(), R.string.launcher_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nova:
                if (AppUtil.isAppInstalled(getContext(), "com.teslacoilsw.launcher", null)) {
                    LauncherIntents.applyNovaTheme(getContext());
                    closeHostActivity();
                } else {
                    AppUtil.openMarket(getContext(), "com.teslacoilsw.launcher");
                    Toast.makeText(getContext(), R.string.launcher_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.adw:
                if (AppUtil.isAppInstalled(getContext(), "org.adw.launcher", null)) {
                    LauncherIntents.applyAdwTheme(getContext());
                    closeHostActivity();
                } else {
                    AppUtil.openMarket(getContext(), "org.adw.launcher");
                    Toast.makeText(getContext(), R.string.launcher_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.apex:
                if (AppUtil.isAppInstalled(getContext(), "com.anddoes.launcher", null)) {
                    LauncherIntents.applyApexTheme(getContext());
                    closeHostActivity();
                } else {
                    AppUtil.openMarket(getContext(), "com.anddoes.launcher");
                    Toast.makeText(getContext(), R.string.launcher_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cancel_layout:
                break;
        }
        // Runs after every case, including an id with no case. dialog is only set in showDialog,
        // so this relies on the view having been shown through it.
        dialog.dismiss();
    }

    private void closeHostActivity() {
        // Finishes only when the view was inflated with an Activity context, as MainActivity does;
        // with any other context the click just applies the theme.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
