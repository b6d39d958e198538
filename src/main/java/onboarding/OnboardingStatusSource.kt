/*
 * Suspending fetch of a CreateStripeAccountEntity that takes no arguments and is wrapped in
 * Result2.
 */
package onboarding

import app.payment.model.CreateStripeAccountEntity
import app.result2.Result2

interface OnboardingStatusSource {
    suspend fun fetchStatus(): Result2<CreateStripeAccountEntity>
}
