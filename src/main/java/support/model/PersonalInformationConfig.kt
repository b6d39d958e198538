/*
 * Two flags for contacts and specialist services, both true by default.
 */
package support.model

data class PersonalInformationConfig(
    val contacts: Boolean = true,
    val specialistServices: Boolean = true
) {
    companion object {
        val Default = PersonalInformationConfig()
    }
}
