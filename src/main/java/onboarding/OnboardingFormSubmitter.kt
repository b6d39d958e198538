/*
 * Sends a PaymentInfoEntity and returns the ReserveFundsResponseEntity reply wrapped in Result2.
 */
package onboarding

import app.payment.model.PaymentInfoEntity
import app.payment.model.ReserveFundsResponseEntity
import app.result2.Result2

interface OnboardingFormSubmitter {
    suspend fun submitForm(info: PaymentInfoEntity): Result2<ReserveFundsResponseEntity>
}
