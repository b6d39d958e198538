/*
 * Fetches a SessionUrlEntity for a given integer step, wrapped in Result2.
 */
package onboarding

import app.payment.model.SessionUrlEntity
import app.result2.Result2

interface OnboardingStepSource {
    suspend fun fetchStep(step: Int): Result2<SessionUrlEntity>
}
