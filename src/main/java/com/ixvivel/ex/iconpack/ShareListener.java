/*
 * Shares a message naming this app through AppUtil.share, built from the icon_pack_share string
 * with a store link for this package; the app name is passed as both the share title and the last
 * argument.
 */
package com.ixvivel.ex.iconpack;

import android.view.View;

import com.ixvivel.ex.iconpack.lepetitchaperonrouge.R;

class ShareListener implements View.OnClickListener {

    final IconPackMainView mainView;

    ShareListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        String shareTitle = mainView.getContext().getString(R.string.app_name);
        String content = mainView.getContext().getString(R.string.icon_pack_share,"https://play.google.com/store/apps/details?id="
                + mainView.getContext().getPackageName());
        AppUtil.share(mainView.getContext(), shareTitle, content,shareTitle);
    }
}
