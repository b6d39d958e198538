/*
 * Draws the create-order stage where the customer picks a preferred specialist gender and an age
 * range. Gender is read from an observed state holder, while the age fields and all edits pass
 * straight to the shared content widget. The caller decides when Continue is enabled and what it
 * does.
 */
package work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.gender

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import form.field.FormField
import form.field.ValidatedValue
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.role.customer.order.create.ui.view.widget.bothSidesCreateOrderIconRow
import work.connect.w.feature.role.customer.order.create.ui.view.widget.screen.CreateOrderStageContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.OrderSpecialistGenderContent

/**
 * Holds no state of its own, so each edit leaves through a change callback. The button's enabled
 * flag is supplied by the caller rather than worked out from the fields here.
 */
@Composable
internal fun OrderSpecialistGender(
    modifier: Modifier,
    enabled: Boolean,
    genderState: ValidatedValue<GenderItem>,
    ageFromState: FormField,
    ageToState: FormField,
    genderChanged: (GenderItem) -> Unit,
    ageFromChanged: (String) -> Unit,
    ageToChanged: (String) -> Unit,
    nextScreenClick: () -> Unit
) {
    CreateOrderStageContent(
        modifier = modifier,
        titleText = stringResource(id = R.string.order_age_and_gender_title),
        iconContent = {
            bothSidesCreateOrderIconRow(
                painterResource(
                    id = R.drawable.ic_create_order_prefered_gender
                )
            )
        }
    ) {
        // Collecting inside the content lambda recomposes this stage whenever a new gender is
        // emitted, so the selected item passed below stays current.
        val gender by genderState.value.collectAsState()

        // Weight 2 gives the fields the space the button leaves free. The vertical scroll keeps
        // the age inputs reachable when that space is too short.
        OrderSpecialistGenderContent(
            modifier = Modifier
                .weight(2f)
                .verticalScroll(rememberScrollState()),
            item = gender,
            ageFromState = ageFromState,
            ageToState = ageToState,
            genderChanged = { genderChanged(it) },
            ageFromChanged = ageFromChanged,
            ageToChanged = ageToChanged
        )

        // Only the caller's flag enables this button; no gender or age value is checked here.
        ButtonWithText(
            stringResource(id = R.string.continue_button_text),
            enabled = enabled,
            onClick = nextScreenClick
        )
    }
}
