/*
 * Collects the details needed to create an Iyzico account, checks them, and submits them. Each
 * field of iyzicoState is a FormField built from an error string resource and a predicate over its
 * text, and the state's isValid flow feeds isSubmitEnabled. createIyzicoAccount reads each field's
 * text, builds the request, submits it and publishes Loading and then the outcome through
 * accountState.
 */
package work.connect.w.feature.common.payment.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import app.payment.model.CreateIyzicoAccountEntity
import form.field.FormField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.result2.Result2
import app.result.Outcome
import onboarding.OnboardingStepSubmitter
import validation.GsmNumberValidator
import validation.IbanValidator
import validation.IdentityNumberValidator
import work.connect.w.R
import work.connect.w.feature.common.payment.ui.data.IyzicoState
import kotlinx.coroutines.launch
import util.ObjectUtils

class CreateIyzicoAccountScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val createIyzicoAccountUseCase: OnboardingStepSubmitter,
    val identityNumberValidator: IdentityNumberValidator,
    val ibanValidator: IbanValidator,
    val gsmNumberValidator: GsmNumberValidator,
) : BaseViewModel(dispatchers = coroutineContextProvider) {
    /**
     * Starts at Idle and is moved to Loading, then to Success or Failure, by createIyzicoAccount;
     * accountState is its read-only view.
     */
    val mutableAccountState = MutableStateFlow<Outcome<Unit>>(Outcome.Idle)
    val accountState = mutableAccountState.asStateFlow()

    /**
     * The predicates check only that the text is present and its exact length, not its content:
     * gsmNumber needs 12 characters, iban 24 and identityNumber 11, so a 24-character IBAN passes
     * while 23 or 25 fails. taxOffice, legalCompanyTitle and address accept any non-empty text.
     */
    val iyzicoState = IyzicoState(
        taxOffice = FormField(
            R.string.required_field,
        ) { it.isNotEmpty() },
        legalCompanyTitle = FormField(
            R.string.required_field,
        ) { it.isNotEmpty() },
        address = FormField(
            R.string.required_field,
        ) { it.isNotEmpty() },
        gsmNumber = FormField(
            R.string.gsm_field_error_message,
        ) { name ->
            name.isNotEmpty() && name.length == 12
        },
        iban = FormField(
            R.string.iban_field_error_message,
        ) { name ->
            name.isNotEmpty() && name.length == 24
        },
        identityNumber = FormField(
            R.string.identity_number_field_error_message,
        ) { name ->
            name.isNotEmpty() && name.length == 11
        }
    )

    /**
     * Started lazily in viewModelScope and false until isValid first emits, so submission stays
     * disabled until validation reports.
     */
    val isSubmitEnabled = iyzicoState.isValid
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Sets Loading first, then maps the result: a Result2.Failure becomes a Failure with a UI error,
     * and success becomes Success(Unit).
     */
    fun createIyzicoAccount() = launch(ioContext) {
        // Loading is published before the submit call so observers can show progress while the
        // request runs.
        mutableAccountState.value = Outcome.Loading
        // A field with null text is sent as an empty string rather than stopping the request, and
        // a failure cause passes through ObjectUtils.toFailureCause before it is wrapped.
        mutableAccountState.value = when (
            val either = createIyzicoAccountUseCase.submit(
                CreateIyzicoAccountEntity(
                    taxOffice = iyzicoState.taxOffice.text ?: "",
                    legalCompanyTitle = iyzicoState.legalCompanyTitle.text ?: "",
                    address = iyzicoState.address.text ?: "",
                    gsmNumber = iyzicoState.gsmNumber.text ?: "",
                    iban = iyzicoState.iban.text ?: "",
                    identityNumber = iyzicoState.identityNumber.text ?: "",
                )
            )
        ) {
            is Result2.Failure -> Outcome.Failure(
                ObjectUtils.toFailureCause(either.cause)
            )

            is Result2.Success -> Outcome.Success(Unit)
        }
    }
}
