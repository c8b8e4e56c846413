package com.ixvivel.ex.iconpack;

import com.anim.core.AnimatorListener;

class AnimationListener implements AnimatorListener {

    final IconPackMainView mainView;

    AnimationListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onAnimationEnd() {
        mainView.animating = false;
    }
}
