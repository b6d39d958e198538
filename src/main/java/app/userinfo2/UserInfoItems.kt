/*
 * Exposes the customer-info module as a one-element list.
 */
package app.userinfo2

import work.connect.w.feature.common.user.info.ui.di.enterCustomerInfoDataModule

object UserInfoItems {
    val items  =
     listOf(enterCustomerInfoDataModule)
}
