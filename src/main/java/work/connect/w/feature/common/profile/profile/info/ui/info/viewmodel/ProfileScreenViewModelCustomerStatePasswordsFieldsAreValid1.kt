/*
 * Checks two password field states and gives true only when both are valid and their messages
 * differ.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import form.field.ValidationState
import validation.isValid

private object ProfileScreenViewModelCustomerStatePasswordsFieldsAreValid1 : Function2<ValidationState, ValidationState, Boolean> {

    override fun invoke(firstPassword: ValidationState, secondPassword: ValidationState) : Boolean {
        // If both messages are equal, the result is false even when both fields are valid.
        return firstPassword.message != secondPassword.message &&
                firstPassword.isValid() &&
                secondPassword.isValid()
    }
}
