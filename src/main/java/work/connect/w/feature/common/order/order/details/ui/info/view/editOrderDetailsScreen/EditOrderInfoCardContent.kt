/*
 * Builds the edit-order form as a single vertical column. Its sections run in order: description,
 * execution address, completion date, lead time, price range, wanted gender and age, address
 * editing, comment, then cancel and save buttons. invoke reads viewModel.orderState and collects
 * the date, hour, minute, gender and save flows as Compose state, so values from the view model
 * recompose the form. Most callbacks are objects built from the view model, but the comment action
 * gets the keyboard controller and focus manager, and the cancel callback gets only the navigator.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import androidx.compose.material.MaterialTheme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.navigation2.NavFlowNavigator
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.time.selector.TimeSelector
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.OrderAddressContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.OrderDescriptionContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.OrderGenderContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price.EditOrderPriceContent

/**
 * Holds the view model that feeds every section and the navigator, which this class passes only to
 * the cancel button's callback.
 */
internal class EditOrderInfoCardContent(
    private val viewModel: EditOrderDetailsViewModel,
    private val navigation: NavFlowNavigator,
) {
    /**
     * The opt-in covers LocalSoftwareKeyboardController, which is read further down for the
     * comment field.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // orderState is read once per composition. Some of its fields are collected as flows and
        // the rest are passed through to the widgets as they are.
        val state = viewModel.orderState
        // Called without an initial value, collectAsState starts from each flow's current value. A
        // new date, hour or minute then recomposes the date field and the time selector.
        val completionDate: String by state.dateField.valueFlow.collectAsState()
        val hourState: Int by state.hours.collectAsState()
        val minuteState: Int by state.minutes.collectAsState()
        val commentField = state.comment
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.spacing.normal),
        ) {
            // The description text, hint and error come straight from orderState. The three
            // callbacks are positional, so their order must match OrderDescriptionContent's
            // parameters.
            SectionTitle(R.string.service_description)
            OrderDescriptionContent(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = MaterialTheme.spacing.normal),
                state.descriptionOfService,
                state.descriptionHint,
                state.descriptionError,
                EditOrderInfoCardAction1(viewModel),
                EditOrderInfoCardAction2(viewModel),
                EditOrderInfoCardAction3(viewModel),
            )
            // The address list, selected address and expanded flag pass through uncollected. As in
            // the other sections, spacing is top padding on the content.
            SectionTitle(R.string.execution_address)
            OrderAddressContent(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = MaterialTheme.spacing.normal),
                state.addresses,
                state.selectedAddress,
                state.addressExpanded,
                EditOrderInfoCardAction4(viewModel),
                EditOrderInfoCardAction5(viewModel),
                EditOrderInfoCardAction6(viewModel),
            )
            SectionTitle(R.string.date_of_completion)
            // These values are resolved here and passed positionally to ClickableField, so they
            // must stay in its parameter order.
            val colorPrimary = ColorPalette.primary
            val autoFillErrorText = stringResource(R.string.enter_date_primary_hint)
            val primaryHintText = stringResource(R.string.enter_date_primary_hint)
            // The field shows the collected completionDate, so it changes only when dateField's
            // flow emits. Taps go to a view-model callback.
            ClickableField(
                `ComposableSingletons$EditOrderDetailsScreenKt`.dateFieldLeadingIcon,
                Modifier.padding(top = MaterialTheme.spacing.normal),
                completionDate,
                colorPrimary,
                autoFillErrorText,
                primaryHintText,
                onClick = EditOrderInfoCardAction7(viewModel),
            )
            SectionTitle(R.string.lead_time)
            // The Box gives the selector full width. The selector shows the collected hour and
            // minute and has separate view-model callbacks for closing and for done.
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                TimeSelector(
                    hourState,
                    minuteState,
                    closeClock = EditOrderInfoCardAction8(viewModel),
                    doneClick = EditOrderInfoCardAction9(viewModel),
                )
            }
            SectionTitle(R.string.price_range)
            // price and priceRange pass through unchanged. One callback is positional, and the
            // range-error callback is passed by name as updateRangeError.
            EditOrderPriceContent(
                Modifier
                    .fillMaxSize()
                    .padding(top = MaterialTheme.spacing.normal),
                state.price,
                state.priceRange,
                EditOrderInfoCardAction10(viewModel),
                updateRangeError = EditOrderInfoCardAction11(viewModel),
            )
            SectionTitle(R.string.wanted_gender_and_age)
            // A new GenderItem from this flow recomposes the section. Age info and popup state are
            // passed uncollected.
            val genderInfoState: GenderItem by state.gender.valueFlow.collectAsState()
            OrderGenderContent(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = MaterialTheme.spacing.normal),
                genderInfoState,
                state.ageInfo,
                state.popUpState,
                EditOrderInfoCardAction12(viewModel),
                EditOrderInfoCardAction13(viewModel),
                EditOrderInfoCardAction14(viewModel),
            )
            // AddressEditing gets the whole orderState plus three more view-model callbacks, and
            // no section title comes before it.
            AddressEditing(
                state,
                EditOrderInfoCardAction15(viewModel),
                EditOrderInfoCardAction16(viewModel),
                EditOrderInfoCardAction17(viewModel),
            )
            // Unlike the other sections, the spacing here sits below the title, because the
            // comment field gets no top padding.
            SectionTitle(
                R.string.leave_a_comment,
                Modifier.padding(bottom = MaterialTheme.spacing.normal),
            )
            // These are read from composition locals and handed to the comment field's action
            // callback. The keyboard controller may be null when none is available.
            val softwareKeyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // The text comes from commentField.text and edits go to a view-model callback. The
            // field is at least create_order_comment_height tall.
            ValidationFieldWidget(
                FieldState(
                    text = commentField.text,
                    labelText = stringResource(R.string.your_message_primary_hint),
                    placeholder = stringResource(R.string.write_a_comment_for_specialist_hint),
                    inputChanged = EditOrderInfoCardAction18(viewModel),
                    action = EditOrderInfoCardAction19(softwareKeyboardController, focusManager),
                ),
                Modifier.heightIn(min = dimensionResource(R.dimen.create_order_comment_height)),
                false,
            )
            // Cancel uses the secondary colors and a border of button_border width. Its callback
            // is built from the navigator alone.
            ButtonWithText(
                stringResource(R.string.cancel),
                Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.large),
                textColor = MaterialTheme.colors.secondaryButtonText,
                backgroundColor = MaterialTheme.colors.secondaryButtonBackground,
                buttonBorder = BorderStroke(
                    dimensionResource(R.dimen.button_border),
                    MaterialTheme.colors.secondaryButtonBorder,
                ),
                onEventButtonClick = EditOrderInfoCardAction20(navigation),
            )
            // Keeps at least normal spacing between the cancel and save buttons.
            Spacer(
                Modifier.heightIn(min = MaterialTheme.spacing.normal),
            )
            // The collected isSaveEnabled value is the save button's third argument, so the button
            // updates each time that flow emits.
            val updatedbleeditOrderState: Boolean by viewModel.isSaveEnabled.collectAsState()
            ButtonWithText(
                stringResource(R.string.save),
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.spacing.large),
                updatedbleeditOrderState,
                onEventButtonClick = EditOrderInfoCardAction21(viewModel),
            )
        }
    }
}
