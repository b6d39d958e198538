/*
 * Publishes the chosen country code to userDataState, where later dial-code reads pick it up.
 */
package work.connect.w.feature.common.auth.signup

import app.country.CountryCode

internal suspend fun SignUpScreenViewModel.setCountryCode(countryCode: CountryCode) {
    userDataState.emit(countryCode)
}
