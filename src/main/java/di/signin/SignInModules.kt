/*
 * Collects the sign-in data and sign-in dependency modules into one list so they can be loaded
 * together.
 */
package di.signin

import work.connect.w.feature.common.auth.di.signin.signInDataModule
import work.connect.w.feature.common.auth.di.signin.signInModule

internal object SignInModules {
    val modules = listOf(
        signInDataModule, signInModule,
    )
}
