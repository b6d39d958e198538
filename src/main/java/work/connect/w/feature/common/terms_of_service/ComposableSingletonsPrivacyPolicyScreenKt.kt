/*
 * Holds two composable lambdas for the privacy policy screen as fields of a singleton object, so
 * each lambda is built once and read from its field rather than created again. screenContent takes
 * the padding handed to a screen slot and renders PrivacyPolicyScreenContent, while itemsColumn
 * stacks seven title and description pairs taken from string resources. Both fields are mutable,
 * so reassigning one changes what every later reader receives.
 */
package work.connect.w.feature.common.terms_of_service

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import work.connect.w.R
import work.connect.w.feature.common.terms_of_service.widget.TermsAndConditionsDescription
import work.connect.w.feature.common.terms_of_service.widget.TermsAndConditionsItemTitle

// Shared composable lambdas of the privacy policy screen.
object ComposableSingletonsPrivacyPolicyScreenKt {
  @JvmField
  var screenContent: @Composable (PaddingValues) -> Unit = {
    PrivacyPolicyScreenContent()
  }

  /**
   * The bare Modifier adds no size, padding or scrolling, so the layout of these items depends
   * only on the Column and on where the caller places it.
   */
  @JvmField
  var itemsColumn: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
    ) {
      // Call order is display order: each title is directly followed by its own description,
      // running from the first item to the seventh, so a new item needs both calls added together
      // in the right place.
      TermsAndConditionsItemTitle(title = R.string.first_privacy_policy_item)
      TermsAndConditionsDescription(description = R.string.first_privacy_policy_description)
      TermsAndConditionsItemTitle(title = R.string.second_privacy_policy_item)
      TermsAndConditionsDescription(description =
          R.string.second_privacy_policy_description)
      TermsAndConditionsItemTitle(title = R.string.third_privacy_policy_item)
      TermsAndConditionsDescription(description = R.string.third_privacy_policy_description)
      TermsAndConditionsItemTitle(title = R.string.fourth_privacy_policy_item)
      TermsAndConditionsDescription(description = R.string.fourth_privacy_policy_description)
      TermsAndConditionsItemTitle(title = R.string.fifth_privacy_policy_item)
      TermsAndConditionsDescription(description = R.string.fifth_privacy_policy_description)
      TermsAndConditionsItemTitle(title = R.string.sixth_privacy_policy_item)
      TermsAndConditionsDescription(description = R.string.sixth_privacy_policy_description)
      TermsAndConditionsItemTitle(title = R.string.seventh_privacy_policy_item)
      TermsAndConditionsDescription(description =
          R.string.seventh_privacy_policy_description)
    }
  }
}
