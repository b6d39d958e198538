/*
 * Forwards a chosen country code to the view model rather than writing user state directly.
 */
package work.connect.w.feature.common.user.info.ui.view

import app.country.CountryCode

private class CountryCodeChanged(
    private val model: EnterUserInfoViewModel
) : (CountryCode) -> Unit {

    override fun invoke(p1: CountryCode) {
        model.countryCodeChanged(p1)
    }
}
