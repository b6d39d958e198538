/*
 * Emits the chosen country on countryCodeFlow, whose dialCode restoreAccountPhoneVerify puts in
 * front of the typed phone number.
 */
package work.connect.w.feature.common.auth.signin.view

import kotlinx.coroutines.launch
import app.country.CountryCode

internal fun SignInScreenViewModel.setCountryCode(countryCode: CountryCode) {
    launch(ioDispatcher) {
        countryCodeFlow.emit(value = countryCode)
    }
}
