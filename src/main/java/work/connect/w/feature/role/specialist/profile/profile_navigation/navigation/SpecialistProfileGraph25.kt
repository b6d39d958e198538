/*
 * Deep-link configuration for a push-notification URI of the promotion-purchased type, capturing
 * its final path segment as the typeOfScreen argument.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavDeepLinkDslBuilder

internal object SpecialistProfileGraph25 : Lambda<Unit>(1), Function1<NavDeepLinkDslBuilder, Unit> {

    override fun invoke(explicitItValue: NavDeepLinkDslBuilder) {
        explicitItValue.uriPattern = "exampleapp://push-notification.app.example/type=PromotionIsBuy/{typeOfScreen}"
    }
}
