/*
 * On click, opens the store page of the package named by the other_icon_pack_package string,
 * through AppUtil.openMarket, which adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.ixvivel.ex.iconpack;

import android.view.View;

import com.ixvivel.ex.iconpack.lepetitchaperonrouge.R;

class OtherPackClickListener implements View.OnClickListener {

    final IconPackMainView mainView;

    OtherPackClickListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openMarket(mainView.getContext(),
                mainView.getContext().getString(R.string.other_icon_pack_package));
    }
}
