/*
 * Builds the customer order section where a specialist's gender and an age range are chosen. A
 * dropdown offers every GenderItem value and reports the choice through genderChanged. Below it,
 * two numeric fields show the text held in the ageFrom and ageTo FormField state flows and pass
 * each edit to their own callbacks. The caller owns all of this state; the code here only reads it
 * and forwards changes.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets

import work.connect.w.core.base.view.theme.spacing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import form.field.FormField
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.dropdown.ItemsDropDown

@Composable
internal fun OrderSpecialistGenderContent(
    modifier: Modifier,
    item: GenderItem?,
    ageFromState: FormField,
    ageToState: FormField,
    genderChanged: (GenderItem) -> Unit,
    ageFromChanged: (String) -> Unit,
    ageToChanged: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The width argument takes one palette entry while no titled gender is chosen (item or its
        // title is null) and the other once one is. onItemSelected is remembered with
        // genderChanged as its key, so the same lambda is kept across recompositions until the
        // caller passes a new callback.
        ItemsDropDown(
            dropDownItems = GenderItem.values().toList(),
            value = item,
            width = if (item?.title == null) ColorPalette.paletteColor14 else ColorPalette.paletteColor15,
            title = stringResource(R.string.select_gender_hint),
            hint = stringResource(R.string.any_gender_internal_hint),
            onItemSelected = remember(genderChanged) { { selected: GenderItem -> genderChanged(selected) } }
        )

        // Read once here so that both age fields' keyboard-action handlers share them. The
        // controller can be null, hence the safe call below.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusState = LocalFocusManager.current
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
        ) {
            // Both fields get weight 1f, so they split the row's width equally, with spacing.small
            // between them.
            ValidationFieldContainer(modifier = Modifier.weight(1f)){
                // The keyboard action hides the keyboard and force-clears focus, so editing ends
                // rather than moving on to the next field.
                ValidationFieldWidget(
                    field = FieldState(fieldState = ageFromState.stateFlow,
                        primaryHint = stringResource(id = R.string.age_from),
                        internalHint = "0",
                        onTextChanged = remember(ageFromChanged) { { ageFrom: String -> ageFromChanged(ageFrom) } },
                        onImeClicked = {
                            keyboardController?.hide()
                            focusState.clearFocus(true)
                        },
                        validationMessageColor = MaterialTheme.colors.primary
                    ),
                    keyboardType = KeyboardType.Number
                )
            }
            ValidationFieldContainer(modifier = Modifier.weight(1f)){
                // Same setup as the lower bound, but wired to ageToState and ageToChanged.
                ValidationFieldWidget(
                    field =FieldState(fieldState = ageToState.stateFlow,
                        primaryHint = stringResource(id = R.string.age_to),
                        internalHint = "0",
                        onTextChanged = remember(ageToChanged) { { ageTo: String -> ageToChanged(ageTo) } },
                        onImeClicked = {
                            keyboardController?.hide()
                            focusState.clearFocus(true)
                        },
                        validationMessageColor = MaterialTheme.colors.primary
                    ),
                    keyboardType = KeyboardType.Number
                )
            }
        }
    }
}

/**
 * The Box gives the caller's modifier, such as a row weight, a slot to size. Its content stays
 * pinned to the top-start corner, so the child needs no modifier of its own.
 */
@Composable
fun ValidationFieldContainer(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
