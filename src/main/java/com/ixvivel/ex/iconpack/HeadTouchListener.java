package com.ixvivel.ex.iconpack;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the head panel, whatever its action, so nothing passes through.
 */
class HeadTouchListener implements View.OnTouchListener {

    final IconPackMainView mainView;

    HeadTouchListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The panel keeps the touch, so the preview beneath does not toggle the panels.
        return true;
    }
}
