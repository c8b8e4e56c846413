/*
 * Shows or hides the main view's previous and next arrows when a page is selected, but skips this
 * while panelsShown is true and animating is false; the scroll callbacks do nothing.
 */
package com.ixvivel.ex.iconpack;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final IconPackMainView mainView;

    PageChangeListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onPageSelected(int position) {
        // togglePanels calls this while it hides the panels, before panelsShown flips, and then
        // animating is already true.
        if (mainView.panelsShown && !mainView.animating) {
            return;
        }
        // With pageCount 3, page 0 shows only next, page 1 shows both, and page 2 shows only the
        // previous arrow.
        mainView.lastPage.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        mainView.nextPage.setVisibility(position < mainView.pageCount - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
