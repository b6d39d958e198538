/*
 * Passes an edited phone number to the user state only when every character is a digit, so input
 * such as "12a" is dropped.
 */
package work.connect.w.feature.common.user.info.ui.view

import android.text.TextUtils

private class PhoneNumberChanged(
    private val model: EnterUserInfoViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        if (TextUtils.isDigitsOnly(p1)) model.userState.setPhoneNumber(p1)
    }
}
