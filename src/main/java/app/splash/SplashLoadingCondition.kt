package app.splash

import androidx.core.splashscreen.SplashScreen
import work.connect.w.feature.common.splash.ui.view.viewmodel.SplashScreenViewModel

/**
 * Determines when the splash screen should remain visible based on the view model state.
 *
 * This condition evaluates to true (keep splash on screen) until the view model's
 * state holds a non-null value, allowing the splash screen to be dismissed.
 *
 * @param viewModel The SplashScreenViewModel instance whose state is monitored.
 */
internal class SplashLoadingCondition(
    private val viewModel: SplashScreenViewModel
) : SplashScreen.KeepOnScreenCondition {
    /**
     * Determines if the splash screen should be kept on screen.
     *
     * @return `true` if the splash screen should remain visible (meaning the viewModel.state is null),
     * `false` if the splash screen can be dismissed (meaning the viewModel.state has a non-null value).
     */
    override fun shouldKeepOnScreen(): Boolean {
        // The splash screen library checks this before drawing each frame; any non-null state,
        // whatever its value, lets the splash go, so keep state null until loading finishes.
        return viewModel.state.value == null
    }
}
