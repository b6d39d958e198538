/*
 * Collects the common FAQ data and UI modules into one list so both can be registered together.
 */
package app.faq

import work.connect.w.feature.common.frequently.asked.questions.ui.di.commonFAQDataModule
import work.connect.w.feature.common.frequently.asked.questions.ui.di.commonFAQUiModule

object CommonFaqModules {
    val modules = listOf(
        commonFAQDataModule, commonFAQUiModule,
    )
}
