/*
 * Toggles the main view's panels when a preview page is tapped; taps during a running slide are
 * ignored.
 */
package com.ixvivel.ex.iconpack.lepetitchaperonrouge;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final MainActivity activity;

    PreviewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iconPackView.togglePanels();
    }

}
