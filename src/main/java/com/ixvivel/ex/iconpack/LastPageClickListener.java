/*
 * On click, moves the main view's pager back one page; ViewPager clamps a target below 0, so page
 * 0 stays put.
 */
package com.ixvivel.ex.iconpack;

import android.view.View;

class LastPageClickListener implements View.OnClickListener {

    final IconPackMainView mainView;

    LastPageClickListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        mainView.viewPager.setCurrentItem(mainView.viewPager.getCurrentItem() - 1);
    }
}
