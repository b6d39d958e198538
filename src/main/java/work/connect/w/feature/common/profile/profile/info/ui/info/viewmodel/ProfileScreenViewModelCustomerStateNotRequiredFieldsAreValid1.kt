package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import form.field.ValidationState
import validation.isValid
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem

/**
 * True when the first or second field is valid or has an empty message. The third field and gender
 * never affect the result.
 */
internal object ProfileScreenViewModelCustomerStateNotRequiredFieldsAreValid1 : Function4<ValidationState, ValidationState, ValidationState, GenderItem?, Boolean> {

    override fun invoke(firstField: ValidationState, secondField: ValidationState, thirdField: ValidationState, gender: GenderItem?) : Boolean {
        return firstField.isValid() ||
                secondField.message.isEmpty() ||
                firstField.message.isEmpty() ||
                secondField.isValid() ||
                firstField.message.isEmpty() &&
                secondField.message.isEmpty() ||
                firstField.isValid() ||
                secondField.isValid()
    }
}
