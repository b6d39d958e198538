/*
 * Deep-link configuration with a fixed web address for promotion fund reservation, unlike the
 * base-URL-derived pattern elsewhere; its final segment becomes the typeOfScreen argument.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavDeepLinkDslBuilder

internal object SpecialistProfileGraph22 : Lambda<Unit>(1), Function1<NavDeepLinkDslBuilder, Unit> {

    override fun invoke(explicitItValue: NavDeepLinkDslBuilder) {
        explicitItValue.uriPattern = "https://frontend-dev.app.example/promotion-reserve-funds/{typeOfScreen}"
    }
}
