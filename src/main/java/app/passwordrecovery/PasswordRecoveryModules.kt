/*
 * Collects the two password recovery Koin modules into one list so callers can load them together.
 */
package app.passwordrecovery

import org.koin.core.module.Module
import work.connect.w.feature.common.auth.password.recovery.ui.di.commonPasswordRecoveryUiModule
import work.connect.w.feature.common.auth.password.recovery.ui.di.passwordRecoveryModule

/**
 * Password recovery's data and UI modules, loaded together.
 */
object PasswordRecoveryModules {
    /**
     * Omitting either module leaves its recovery bindings unloaded.
     */
    val modules: List<Module> = listOf(
        passwordRecoveryModule,
        commonPasswordRecoveryUiModule,
    )
}
