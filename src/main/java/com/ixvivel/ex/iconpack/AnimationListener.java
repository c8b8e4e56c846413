/*
 * Clears the main view's animating flag once an animator ends; PageChangeListener reads that flag
 * to decide whether to update the arrows.
 */
package com.ixvivel.ex.iconpack;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimationListener extends AnimatorListenerAdapter {

    final IconPackMainView mainView;

    AnimationListener(IconPackMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mainView.animating = false;
    }
}
