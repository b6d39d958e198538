/*
 * Builds a phone value from the phone field's message text and the selected country's dial code.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.country.CountryCode
import form.field.ValidationState
import app.user.model.Phone

private object ProfileScreenViewModelCustomerStateUpdatedPhone1 : Function2<ValidationState, CountryCode, Phone> {

    override fun invoke(phoneField: ValidationState, countryCode: CountryCode) : Phone {
        // The number text comes first and the dial code second.
        return Phone(
            phoneField.message,
            countryCode.dialCode
        )
    }
}
