package di.signin

import work.connect.w.feature.common.auth.di.signin.commonSignInDataModule
import work.connect.w.feature.common.auth.di.signin.commonSignInUiModule

/**
 * Both the data and UI modules are listed so sign-in dependencies load together.
 */
internal object SignInModules {
    val modules = listOf(
        commonSignInDataModule, commonSignInUiModule,
    )
}
