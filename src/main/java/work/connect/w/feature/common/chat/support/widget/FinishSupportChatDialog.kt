/*
 * Shows a dialog asking the user to confirm finishing a support chat. FinishSupportChatDialog only
 * wraps the content in a Compose Dialog whose dismiss request calls closeDialog. The content draws
 * a close icon in the top-right corner over a centered column holding a bold title, a complete
 * button and a cancel button. Each way out of the dialog (dismiss, close icon, complete, cancel)
 * ends in closeDialog, so hiding the dialog can be handled in that one callback.
 */
package work.connect.w.feature.common.chat.support.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun FinishSupportChatDialog(
  completeChat: () -> Unit,
  closeDialog: () -> Unit,
) {
  Dialog(onDismissRequest = closeDialog) {
    FinishSupportChatDialogContent(completeChat, closeDialog)
  }
}

@Composable
fun FinishSupportChatDialogContent(completeChat: () -> Unit, closeDialog: () -> Unit) {
  val spacing = MaterialTheme.spacing

  Box(
    modifier = Modifier
      .clip(MaterialTheme.shapes.medium)
      .fillMaxWidth()
      .background(MaterialTheme.colors.background)
      .padding(spacing.medium),
  ) {
    // The 15 dp IconButton overlaps the column inside the Box, and the column's top padding of
    // spacing.large keeps the title clear of it.
    IconButton(
      onClick = { closeDialog() },
      modifier = Modifier
        .size(15.dp)
        .align(Alignment.TopEnd),
      content = {
        Icon(
          painter = painterResource(id = R.drawable.ic_close),
          contentDescription = null,
        )
      }
    )

    Column(
      modifier = Modifier
        .padding(top = spacing.large)
        .fillMaxWidth()
        .align(Alignment.Center),
      verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
      Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.finish_support_chat),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1,
      )

      // The Spacer's height comes from extraSmall padding on both its top and bottom. This adds to
      // the medium spacedBy gaps before and after it.
      Spacer(modifier = Modifier.padding(spacing.extraSmall))

      // Completion calls completeChat before closeDialog. The complete button's text uses the
      // error color against a primary-colored border.
      ButtonWithText(
        text = stringResource(R.string.complete_support_chat),
        contentColor = MaterialTheme.colors.error,
        backgroundColor = MaterialTheme.colors.surface,
        border = BorderStroke(dimensionResource(R.dimen.button_border), MaterialTheme.colors.primary),
        onClick = {
          completeChat()
          closeDialog()
        }
      )

      // Cancel only closes the dialog without completing the chat.
      ButtonWithText(text = stringResource(R.string.cancel), onClick = { closeDialog() })
    }
  }
}
