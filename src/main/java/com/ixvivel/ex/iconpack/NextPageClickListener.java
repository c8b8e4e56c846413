/*
 * On click, moves the main view's pager forward one page; ViewPager clamps a target past the end
 * to the last page.
 */
package com.ixvivel.ex.iconpack;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final IconPackMainView mainView;

    NextPageClickListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        mainView.viewPager.setCurrentItem(mainView.viewPager.getCurrentItem() + 1);
    }
}
