package app.splash

import android.animation.Animator
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Handles the exit animation of the splash screen.
 *
 * This class implements the [Animator.AnimatorListener] interface to
 * remove the splash screen view when an animation completes.
 *
 * @param viewProvider The [SplashScreenViewProvider] that manages the splash screen view.
 */
class SplashExitAnimationListener(
    private val viewProvider: SplashScreenViewProvider
) : Animator.AnimatorListener {
    
    /**
     * Called when the animation ends.
     * Removes the splash screen view.
     *
     * @param animator The animation that ended.
     */
    override fun onAnimationEnd(animator: Animator) = viewProvider.remove()
    
    /**
     * Called when the animation starts.
     *
     * @param animator The animation that started.
     */
    override fun onAnimationStart(animator: Animator) = Unit
    
    /**
     * Called when the animation is cancelled.
     *
     * @param animator The animation that was cancelled.
     */
    override fun onAnimationCancel(animator: Animator) = Unit
    
    /**
     * Called when the animation repeats.
     *
     * @param animator The animation that is repeating.
     */
    override fun onAnimationRepeat(animator: Animator) = Unit
}
