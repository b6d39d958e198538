package work.connect.w.data.store.user

import proto.UserProfile

// The stored user's fields under the names app/profile2/UserProfile.java gave them (proto.UserProfile is generated
// from src/main/protobuf/user_profile.proto): gender and role as their enums, the onboarding flags as isX.

val UserProfile.gender: GenderLocal get() = GenderLocal.forNumber(genderValue) ?: GenderLocal.UNRECOGNIZED

/**
 * forNumber returns null for a number this build doesn't know, so that number maps to UNRECOGNIZED
 * instead.
 */
val UserProfile.role: UserLocalRole get() = UserLocalRole.forNumber(roleValue) ?: UserLocalRole.UNRECOGNIZED

val UserProfile.isStripeOnboardingIsFinished: Boolean get() = stripeOnboardingIsFinished

val UserProfile.isIyzicoOnboardingIsFinished: Boolean get() = iyzicoOnboardingIsFinished

fun UserProfile.Builder.setGender(value: GenderLocal): UserProfile.Builder = setGenderValue(value.number)

/**
 * Writes the enum's number. UNRECOGNIZED has none, and asking for its number throws.
 */
fun UserProfile.Builder.setRole(value: UserLocalRole): UserProfile.Builder = setRoleValue(value.number)
