/*
 * Names three kinds of terms-of-service content as separate cases.
 */
package work.connect.w.feature.common.terms_of_service.data

enum class TermsOfServiceType {
    AboutUs,
    PrivacyPolicyScreen,
    TermsAndConditionsScreen
}
