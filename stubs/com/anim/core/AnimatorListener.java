/*
 * Stand-in for the com.anim animation library, which no registry serves: only what this app
 * calls. ViewAnimator tells a listener when a slide has ended.
 */
package com.anim.core;

public interface AnimatorListener {

    void onAnimationEnd();
}
