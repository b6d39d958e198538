/*
 * Submits a CreateIyzicoAccountEntity, and success carries no value beyond Result2<Unit>.
 */
package onboarding

import app.payment.model.CreateIyzicoAccountEntity
import app.result2.Result2

interface OnboardingStepSubmitter {
    suspend fun submit(entity: CreateIyzicoAccountEntity): Result2<Unit>
}
