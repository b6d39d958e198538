/*
 * Groups the verify-email token UI and data Koin modules into one list so they can be loaded
 * together.
 */
package verifyemail

import org.koin.core.module.Module
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.di.verifyEmailTokenDataModule
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.di.verifyEmailTokenUiModule

object VerifyEmailModules {
    val modules: List<Module> =
        listOf(
            verifyEmailTokenUiModule,
            verifyEmailTokenDataModule
        )
}
