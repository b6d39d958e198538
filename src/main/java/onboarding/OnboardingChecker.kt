/*
 * Suspending yes/no check of whether an onboarding flow is complete.
 */
package onboarding

interface OnboardingChecker {
    suspend fun isComplete(): Boolean
}
