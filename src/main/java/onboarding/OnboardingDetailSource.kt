/*
 * Suspending lookup of a PayoutResponseEntity by integer id, wrapped in Result2.
 */
package onboarding

import app.payment.model.PayoutResponseEntity
import app.result2.Result2

interface OnboardingDetailSource {
    suspend fun fetchDetail(id: Int): Result2<PayoutResponseEntity>
}
