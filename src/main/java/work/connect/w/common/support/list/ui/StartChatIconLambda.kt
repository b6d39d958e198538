/*
 * Provides a question-mark icon composable for starting a support chat, tinted with the theme's
 * primary color and labelled for accessibility services.
 */
package work.connect.w.common.support.list.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import work.connect.w.R

val startChatIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_question_mark),
        contentDescription = "Start Support Chat", tint = MaterialTheme.colors.primary)
}
