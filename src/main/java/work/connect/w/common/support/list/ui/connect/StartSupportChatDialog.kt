/*
 * Shows a full-width dialog where the user picks a support category, enters a title and a comment,
 * and sends a new question through StartSupportChatViewModel. The view model comes from Koin
 * inside the dialog. Its state flow drives AnimatedViewStateContent, and its field holders feed
 * and receive the form inputs. The send button calls postNewQuestion. When the view model's events
 * flow emits NavigateToChatScreen, HandleViewEffect passes it on to the caller's callback.
 */
package work.connect.w.common.support.list.ui.connect

import work.connect.w.core.base.view.theme.spacing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.insets.imePadding
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.common.support.list.ui.data.SupportMessageCategory
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.dropdown.ItemsDropDown
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import app.theme.ColorPalette

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StartSupportChatDialog(
    navigateBack: () -> Unit,
    navigateToChatScreen: (id: String, title: String) -> Unit
) {
    // Dismissing by back press or an outside tap calls navigateBack, just like the close button.
    // Turning off the platform default width lets the Box below span the screen, and its
    // horizontal padding supplies the side margins.
    Dialog(
        onDismissRequest = { navigateBack() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // HandleViewEffect and ScreenContent both get this same instance, so the events they react
        // to and the field state they edit belong to one view model.
        val model = koinViewModel<StartSupportChatViewModel>()

        HandleViewEffect(
            model = model,
            navigateToChatScreen = navigateToChatScreen
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.spacing.medium),
            contentAlignment = Alignment.Center
        ) {
            Card(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The idle slot and the content slot render the same ScreenContent, so the form
                // looks identical before any request and after one finishes.
                AnimatedViewStateContent(
                    viewState = model.state.collectAsState().value,
                    idleContent = { ScreenContent(navigateBack, model) },
                    content = { ScreenContent(navigateBack, model) }
                )
            }
        }
    }
}

@Composable
fun HandleViewEffect(
    model: StartSupportChatViewModel,
    navigateToChatScreen: (id: String, title: String) -> Unit
) {
    // The Unit key starts the collection once when the dialog enters composition and keeps it
    // running through recompositions. It is cancelled when the dialog leaves composition.
    LaunchedEffect(Unit) {
        model.events.collect {
            when (it) {
                is StartSupportChatViewModel.ChatEvent.NavigateToChatScreen -> navigateToChatScreen(
                    it.chatId, it.questionId
                )
            }
        }
    }
}

@Composable
fun ScreenContent(
    navigateBack: () -> Unit,
    model: StartSupportChatViewModel
) {
    // imePadding pushes the content above the soft keyboard, and verticalScroll keeps the lower
    // fields and the button reachable when the form is taller than the remaining space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Aligning End places the close button at the top right of the card. Its icon has no
        // content description.
        IconButton(
            onClick = { navigateBack() },
            modifier = Modifier.align(Alignment.End)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier
                .padding(MaterialTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The category is a flow collected as Compose state, so choosing an item recomposes
            // this block with the new value.
            val category by model.fieldsState.category.value.collectAsState()

            Text(
                text = stringResource(R.string.connect_with_us),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h3
            )

            // The dropdown offers every SupportMessageCategory constant. The color is
            // paletteColor14 while category or its title is null, as before the first choice, and
            // paletteColor15 once a titled category is chosen.
            ItemsDropDown(
                dropDownItems = SupportMessageCategory.values().toList(),
                value = category,
                color = if (category?.title == null) ColorPalette.paletteColor14 else ColorPalette.paletteColor15,
                title = stringResource(R.string.question_category_title),
                hint = stringResource(R.string.question_category_hint),
                onItemSelected = { model.fieldsState.category.setValue(it) }

            )

            // Each text field reads its current state from the view model and sends edits back
            // through setText, so the view model holds the only copy of the text.
            val title = model.fieldsState.title.state

            // The title field grows with its content up to 150dp, whereas the comment field below
            // is at least 150dp tall.
            ValidationFieldWidget(
                field = FieldState(
                    fieldState = title,
                    onTextChanged = { model.fieldsState.title.setText(it) },
                    primaryHint = stringResource(R.string.question_title),
                    internalHint = stringResource(R.string.question_title_hint)
                ),
                modifier = Modifier.wrapContentHeight().heightIn(max = 150.dp)
            )

            val comment = model.fieldsState.subtitle.state

            ValidationFieldWidget(
                field = FieldState(
                    fieldState = comment,
                    onTextChanged = { model.fieldsState.subtitle.setText(it) },
                    primaryHint = stringResource(R.string.question_comment_title),
                    internalHint = stringResource(R.string.question_comment_hint)
                ),
                modifier = Modifier.heightIn(min = 150.dp)
            )
            // The button's enabled flag depends only on the category's validity. The title and
            // comment values play no part in it here.
            ButtonWithText(
                text = stringResource(R.string.send_question),
                enabled = model.fieldsState.category.valid,
                onClick = { model.postNewQuestion() }
            )

        }
    }
}
