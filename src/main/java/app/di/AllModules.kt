/*
 * Collects every feature's dependency-injection modules into one mutable list. The list starts
 * with the shared auth module and appends each group in a fixed order.
 */
package app.di

import app.auth.signup.SignUpModules
import app.passwordrecovery.PasswordRecoveryModules
import app.userinfo2.UserInfoItems
import di.signin.SignInModules
import work.connect.w.feature.common.auth.di.sharedAuthModule
import dialingcode.DialingCodeModules
import verifyemail.VerifyEmailModules
import profile.module.CommonProfileModules as ProfileModules
import app.chat.di.ChatModules
import app.orders.OrdersModules as OrderModules

object AllModules {
    /**
     * The list is built once, on first access to the object. Its element type is inferred from
     * sharedAuthModule, so every group added below must hold that same type for addAll to compile.
     */
    val modules =
        mutableListOf(sharedAuthModule).apply {
            addAll(CommonAuthDataModules.modules)
            addAll(SignUpModules.modules)
            addAll(SignInModules.modules)
            // This group contributes its items property rather than a modules list.
            addAll(UserInfoItems.items)
            addAll(ChatModules.modules)
            addAll(OrderModules.modules)
            addAll(ProfileModules.modules)
            addAll(PasswordRecoveryModules.modules)
            addAll(VerifyEmailModules.modules)
            addAll(DialingCodeModules.modules)
        }
}
