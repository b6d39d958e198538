/*
 * Argument-builder callback that types its navigation argument as a string for String reads from
 * the entry.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object SpecialistProfileGraph27 : Lambda<Unit>(1), Function1<NavArgumentBuilder, Unit> {

    override fun invoke(explicitItValue: NavArgumentBuilder) {
        explicitItValue.type = NavType.StringType
    }
}
