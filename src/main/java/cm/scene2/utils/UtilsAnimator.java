/*
 * Tears down animators. Listeners go before cancel because cancel itself fires onAnimationCancel
 * and onAnimationEnd.
 */
package cm.scene2.utils;

import android.animation.Animator;

public class UtilsAnimator {
    /** Drops the animator's listeners and stops it, so it calls nothing back. */
    public static void releaseAnimator(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
