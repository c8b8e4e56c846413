/*
 * Lends each view in the preview list to the pager. instantiateItem adds the view at that position
 * to the container and returns the view itself as the page key, so isViewFromObject is an identity
 * check. destroyItem removes that same view, which lets it be added again later.
 */
package com.ixvivel.ex.iconpack;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One pager page per preview view, in the order of the list.
 */
public class PreviewPagerAdapter extends PagerAdapter {

    final ArrayList<View> previews;

    public PreviewPagerAdapter(ArrayList<View> previews) {
        this.previews = previews;
    }

    @Override
    public int getCount() {
        return previews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View preview = previews.get(position);
        container.addView(preview);
        return preview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
