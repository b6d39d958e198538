/*
 * Deep-link configuration that matches an email-verification path under the environment's base
 * URL, capturing the last path segment as the token argument.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import work.connect.app.feature.common.environment.ui.util.DefaultEnvironmentProvider
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavDeepLinkDslBuilder

internal object SpecialistProfileGraph2 : Lambda<Unit>(1), Function1<NavDeepLinkDslBuilder, Unit> {

    override fun invoke(explicitItValue: NavDeepLinkDslBuilder) {
        // The base URL is fetched each time this runs, so the pattern follows whatever
        // DefaultEnvironmentProvider returns at that moment.
        explicitItValue.uriPattern = DefaultEnvironmentProvider.getBaseUrl() + "/verify-email-code/{token}"
    }
}
