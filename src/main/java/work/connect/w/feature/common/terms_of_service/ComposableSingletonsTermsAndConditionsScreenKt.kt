/*
 * Holds two composable lambdas for the terms and conditions screen as fields of a singleton
 * object, so each is built once and read from its field. screenContent takes the padding given to
 * a screen slot and renders TermsAndConditionsScreenContent, while itemsColumn lists the terms as
 * alternating headings and texts drawn from string resources. The Column places children top to
 * bottom in call order, so the order of calls below is the order users read. Both fields are
 * mutable vars, so a reassignment replaces the lambda for every later reader.
 */
package work.connect.w.feature.common.terms_of_service

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import work.connect.w.R
import work.connect.w.feature.common.terms_of_service.widget.TermsAndConditionsDescription
import work.connect.w.feature.common.terms_of_service.widget.TermsAndConditionsItemTitle

// Shared composable lambdas of the terms and conditions screen.
object ComposableSingletonsTermsAndConditionsScreenKt {
  @JvmField
  var screenContent: @Composable (PaddingValues) -> Unit = {
    TermsAndConditionsScreenContent()
  }

  /**
   * The bare Modifier adds no size, padding or scrolling of its own, so how the column fits on
   * screen is left to the caller that places it.
   */
  @JvmField
  var itemsColumn: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
    ) {
      // Each named heading is paired with the next numbered topic text, so the eleven headings
      // from here map in order to topic_1 through topic_11; moving a heading without its
      // description would break that pairing.
      TermsAndConditionsItemTitle(title = R.string.terms_and_conditions_general_provisions)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_1)
      TermsAndConditionsItemTitle(title =
          R.string.terms_and_conditions_subject_of_the_contract)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_2)
      TermsAndConditionsItemTitle(title =
          R.string.terms_and_conditions_company_services)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_3)
      TermsAndConditionsItemTitle(title =
          R.string.terms_and_conditions_rights_and_obligations_of_company)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_4)
      TermsAndConditionsItemTitle(title =
          R.string.terms_and_conditions_rights_and_obligations_of_user)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_5)
      TermsAndConditionsItemTitle(title = R.string.terms_and_conditions_liability)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_6)
      TermsAndConditionsItemTitle(title = R.string.terms_and_conditions_intellectual)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_7)
      TermsAndConditionsItemTitle(title =
          R.string.terms_and_conditions_correspondence)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_8)
      TermsAndConditionsItemTitle(title = R.string.terms_and_conditions_settlement)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_9)
      TermsAndConditionsItemTitle(title =
          R.string.terms_and_conditions_agreement)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_10)
      // The final provisions heading takes topic_11, the last numbered topic text in this list.
      TermsAndConditionsItemTitle(title = R.string.terms_and_conditions_final)
      TermsAndConditionsDescription(description = R.string.terms_and_conditions_topic_11)
      TermsAndConditionsItemTitle(title = R.string.seventh_privacy_policy_item)
      TermsAndConditionsDescription(description =
          R.string.seventh_privacy_policy_description)
    }
  }
}
