package work.connect.w.feature.common.terms_of_service

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

// Shared composable lambdas of the about-us screen.
object ComposableSingletonsAboutUsScreenKt {
  /**
   * Holds the same lambda object across recompositions, and the padding argument is ignored.
   */
  @JvmField
  var screenContent: @Composable (PaddingValues) -> Unit = {
    AboutUsScreenContent()
  }
}
