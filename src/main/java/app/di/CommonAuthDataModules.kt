/*
 * Wraps the common auth data module in a one-element read-only list for AllModules to append.
 */
package app.di

import work.connect.w.feature.common.auth.di.commonAuthDataModule

object CommonAuthDataModules {
    val modules =
        listOf(
            commonAuthDataModule
        )
}
