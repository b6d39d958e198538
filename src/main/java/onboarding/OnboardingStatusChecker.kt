/*
 * Has the same suspending completion check as OnboardingChecker, declared as a separate interface.
 */
package onboarding

interface OnboardingStatusChecker {
    suspend fun isComplete(): Boolean
}
