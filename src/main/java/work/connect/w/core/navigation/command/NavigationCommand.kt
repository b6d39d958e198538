package work.connect.w.core.navigation.command

import androidx.navigation.NavOptionsBuilder
import app.navigation2.FeatureNavHost

/**
 * Sealed, so a when over commands is exhaustive with NavigateTo and Back.
 */
sealed class NavigationCommand {

    data class NavigateTo(
        val direction: FeatureNavHost,
        val builder: NavOptionsBuilder.() -> Unit = {}
    ) : NavigationCommand()

    object Back : NavigationCommand()

}
