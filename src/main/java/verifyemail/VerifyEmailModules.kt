package verifyemail

import app.registry.InstanceRegistry
import util.listOfItems
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.di.verifyEmailTokenDataModule
import work.connect.w.feature.common.auth.signup.verify.email.code.ui.di.verifyEmailTokenUiModule

object VerifyEmailModules {
    /**
     * Lists both the UI and data registries, so the verify-email flow is set up as a single group.
     */
    val modules: List<InstanceRegistry> =
        listOfItems(
            verifyEmailTokenUiModule,
            verifyEmailTokenDataModule
        )
}
