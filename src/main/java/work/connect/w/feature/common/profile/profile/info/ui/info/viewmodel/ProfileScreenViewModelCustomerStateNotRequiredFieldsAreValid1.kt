package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import form.field.ValidationState
import validation.isValid
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem

/**
 * True when each of the first, second and third fields is valid or has an empty message. Gender
 * never affects the result.
 */
internal object ProfileScreenViewModelCustomerStateNotRequiredFieldsAreValid1 : Function4<ValidationState, ValidationState, ValidationState, GenderItem?, Boolean> {

    override fun invoke(firstField: ValidationState, secondField: ValidationState, thirdField: ValidationState, gender: GenderItem?) : Boolean {
        return (firstField.isValid() || firstField.message.isEmpty()) &&
                (secondField.isValid() || secondField.message.isEmpty()) &&
                (thirdField.isValid() || thirdField.message.isEmpty())
    }
}
