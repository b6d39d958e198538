/*
 * Suspending fetch of a BalanceEntity that takes no arguments and is wrapped in Result2.
 */
package onboarding

import app.payment.model.BalanceEntity
import app.result2.Result2

interface OnboardingInfoSource {
    suspend fun fetchInfo(): Result2<BalanceEntity>
}
