package work.connect.w.feature.common.auth.signin.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b1.m_2
import work.connect.w.feature.common.common_ui.widget.backButton
import x.b_2

/**
 * Both lambda parameters are ignored, so the toolbar shows only the back button, which calls
 * onBack.
 */
public fun signInToolBarContent(onBack: () -> Unit) : @Composable b_2.(m_2, Modifier) -> Unit = { backgroundColorHolder : m_2, statusBarModifier : Modifier -> 
    backButton(onBack = onBack)
}
