/*
 * Checks three field states and gives true only when every one of them is valid.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import form.field.ValidationState
import validation.isValid

private object ProfileScreenViewModelCustomerStateRequiredFieldsIsValid1 : Function3<ValidationState, ValidationState, ValidationState, Boolean> {

    override fun invoke(firstField: ValidationState, secondField: ValidationState, thirdField: ValidationState) : Boolean {
        // all stops at the first invalid field, so isValid is not called on the fields after it.
        return listOf(
            firstField,
            secondField,
            thirdField
        ).all { it.isValid() }
    }
}
