/*
 * Checks the profile form's validation rules as plain unit tests. Link fields are built around the
 * Facebook and Instagram validators, given text, and their resulting states are read. Those states
 * are then passed, with a birthday state and a gender, to the optional-fields check that decides
 * whether the form can be saved.
 */
package work.connect.w.profile

import form.field.FormField
import form.field.ValidationState
import link.FacebookLinkValidator
import link.InstagramLinkValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel.ProfileScreenViewModelCustomerStateNotRequiredFieldsAreValid1 as optionalFieldsAreValid

/** The profile form's rules: a field's state from its text, and when the optional links let the form be saved. */
class ProfileFormRulesTest {

    /**
     * Builds a new field with the Facebook validator, pushes the text through update and returns
     * the state that update left behind. Each call gets a fresh field, so no earlier text carries
     * over between assertions.
     */
    private fun facebook(text: String?) = FormField(0, validator = FacebookLinkValidator()::isValid).apply { update(text) }.state.value
    private fun instagram(text: String?) = FormField(0, validator = InstagramLinkValidator()::isValid).apply { update(text) }.state.value

    @Test
    fun aFieldIsEmptyValidOrInvalidByItsText() {
        // Null and empty text both give EmptyState rather than InvalidState, so an untouched
        // optional link is not treated as wrong.
        assertTrue(facebook(null) is ValidationState.EmptyState)
        assertTrue(facebook("") is ValidationState.EmptyState)
        assertTrue(facebook("facebook.com/anna.smith") is ValidationState.ValidState)
        // The Facebook validator accepts a scheme, a www prefix and the short fb.com host. A bare
        // name with no host is rejected.
        assertTrue(facebook("https://www.fb.com/anna") is ValidationState.ValidState)
        assertTrue(facebook("anna.smith") is ValidationState.InvalidState)
        assertTrue(instagram("instagram.com/anna") is ValidationState.ValidState)
        // Each validator accepts only its own site, so a Facebook link in the Instagram field is
        // invalid.
        assertTrue(instagram("facebook.com/anna") is ValidationState.InvalidState)
    }

    @Test
    fun emptyOrValidLinksLetTheFormBeSavedTwoBadOnesDoNot() {
        val noBirthday = ValidationState.EmptyState.EMPTY
        // Empty links with no birthday pass. Valid links with a null gender pass too, so no gender
        // is needed for this check.
        assertTrue(optionalFieldsAreValid(facebook(""), instagram(""), noBirthday, GenderItem.Female))
        assertTrue(optionalFieldsAreValid(facebook("facebook.com/anna"), instagram("instagram.com/anna"), noBirthday, null))
        // Two invalid links fail even when a gender is chosen.
        assertFalse(optionalFieldsAreValid(facebook("anna"), instagram("anna"), noBirthday, GenderItem.Male))
    }
}
