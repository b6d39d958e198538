/*
 * Updates the primary phone only when TextUtils finds it all digits; any other input leaves the
 * state unchanged.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import android.text.TextUtils

internal fun savePhoneIfDigits(primaryPhone: String, viewModel: ProfileScreenViewModel) {
    if (TextUtils.isDigitsOnly(primaryPhone)) {
        viewModel.customerState.updatePrimaryPhone(primaryPhone)
    }
}
