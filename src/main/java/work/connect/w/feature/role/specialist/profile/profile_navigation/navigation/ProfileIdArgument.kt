/*
 * Configures a navigation argument builder so that the argument it builds is typed as a string.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

val ProfileIdArgument = { argument: NavArgumentBuilder ->
    argument.type = NavType.StringType
}
