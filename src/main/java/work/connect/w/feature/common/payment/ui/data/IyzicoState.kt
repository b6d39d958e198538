/*
 * Holds the six form fields of the Iyzico payment form and derives one live validity flag from
 * their state flows.
 */
package work.connect.w.feature.common.payment.ui.data

import form.field.FormField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import validation.isValid

/**
 * isValid is built once, when the state is constructed, and emits only after each of the five
 * combined field flows has emitted; any one invalid field makes it false.
 */
data class IyzicoState(
    val taxOffice: FormField,
    val legalCompanyTitle: FormField,
    val address: FormField,
    val gsmNumber: FormField,
    val iban: FormField,
    val identityNumber: FormField
) {
    // The address field is not part of the validity check.
    val isValid: Flow<Boolean> =
        combine(
            taxOffice.stateFlow.map { it.isValid() },
            legalCompanyTitle.stateFlow.map { it.isValid() },
            gsmNumber.stateFlow.map { it.isValid() },
            iban.stateFlow.map { it.isValid() },
            identityNumber.stateFlow.map { it.isValid() }
        ) { taxOfficeIsValid, legalCompanyTitleIsValid, gsmNumberIsValid, ibanIsValid, identityNumberIsValid ->
            taxOfficeIsValid && legalCompanyTitleIsValid && gsmNumberIsValid && ibanIsValid && identityNumberIsValid
        }
}
