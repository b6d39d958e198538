/*
 * Shared composable lambdas for the user-info screen: three calendar icon slots and one form
 * preview. The preview builds a sample user state and passes it, with empty handlers, to
 * EnterCustomerInfoContent. No state is shared between the lambdas, and they can be called in any
 * order.
 */
package work.connect.w.feature.common.user.info.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import app.country.CountryCode
import form.field.FormField
import guest.GuestInfo
import observer.UserInteractionEventObserver
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO

/**
 * Each property is initialized once with the object, so every caller gets the same lambda instance
 * instead of a new one on each call.
 */
object ComposableSingletons {
    /**
     * Draws the calendar drawable tinted with paletteColor14, with an empty content description.
     */
    val calendarIconSlot: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "",
            tint = ColorPalette.paletteColor14
        )
    }

    /**
     * Same as calendarIconSlot but a separate instance, so any change to the icon's drawable or
     * tint must be repeated in all three slots.
     */
    val calendarIconSlotTwo: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "",
            tint = ColorPalette.paletteColor14
        )
    }

    /**
     * Third copy of the same calendar icon, kept in step with the two above only by hand.
     */
    val calendarIconSlotThree: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "",
            tint = ColorPalette.paletteColor14
        )
    }

    // Screen content filled with sample state and no-op callbacks
    val userInfoFormContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every FormField gets the error string resource and a validator that returns true, so
            // any input counts as valid. The state is built inside the lambda without remember, so
            // each recomposition creates a fresh one.
            val userInfoState = EnterUserInfoViewModel.UserState(
                profileImage = mutableStateOf(ImageVO.Url("")),
                firstName = FormField(
                    R.string.error
                ) { true },
                countryCode = mutableStateOf(CountryCode()),
                phone = FormField(
                    R.string.error
                ) { true },
                ageConfirmation = FormField(
                    R.string.error
                ) { true },
                termsConsent = FormField(
                    R.string.error
                ) { true },
                inAppSubscription = FormField(
                    R.string.error
                ) { true },
                gender = mutableStateOf(GenderItem.NotIndicated),
                isAgeConfirmationVisible = FormField(
                    R.string.error
                ) { true },
                isTermsConsentVisible = FormField(
                    R.string.error
                ) { true },
                inAppSubscriptionVisible = FormField(
                    R.string.error
                ) { true },
                city = "Vinnitsia",
                country = "Zamostia"
            )
            // The empty observer, a default GuestInfo and do-nothing handlers mean no interaction
            // changes the values built above.
            EnterCustomerInfoContent(
                userInteractionEventObserver = UserInteractionEventObserver.Empty,
                guestInfo = GuestInfo(),
                state = userInfoState,
                onNextBtnClicked = {},
                onFirstNameChanged = {},
                onSecondNameChanged = {},
                onPhoneNumbChanged = {},
                onEmailChanged = {},
                onRefCodeChanged = {},
                onGenderChanged = {},
                changeAgeConfirmation = {},
                onTermsOfUse = {},
                onInAppUpdated = {},
                onMarketingPermission = {}
            )
        }
    }
}
