/*
 * Builds a Compose terms-of-service screen with a back-button header, a centred title, a body text
 * with tappable links, and a footer holding an agreement checkbox and a register button. Each link
 * is a text span tagged with the name of a TermsOfServiceType. Each ClickableText maps a tapped
 * character offset back to those tags to pick a callback. The checkbox state lives only inside
 * Footer and enables the button. Pressing the button writes the agreement into the previous back
 * stack entry and then pops this screen.
 */
package work.connect.w.feature.common.terms_of_service

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.google.accompanist.insets.statusBarsPadding
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.terms_of_service.data.TermsOfServiceType
import work.connect.w.feature.common.terms_of_service.data.TermsOfServiceType.AboutUs
import work.connect.w.feature.common.terms_of_service.data.TermsOfServiceType.PrivacyPolicyScreen
import work.connect.w.feature.common.terms_of_service.data.TermsOfServiceType.TermsAndConditionsScreen
import app.navigation2.NavFlowNavigator

@Composable
fun AnnotatedString.Builder.AppendLink(
    text: String,
    type: TermsOfServiceType,
    char: Char = '\u0000'
) {
    append(char)
    // Both tag and value are the enum name, so the click handlers can find a link by tag alone.
    pushStringAnnotation(tag = type.name, annotation = type.name)
    pushStyle(SpanStyle(color = MaterialTheme.colors.primary))
    append(text)
    // Each pop() closes the most recently opened span. The first ends the colour style and the
    // second ends the annotation, so the trailing char stays outside both.
    pop()
    pop()
    append(char)
}


/**
 * Only a start-aligned back button spanning the full width; the caller decides what going back
 * means.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.fillMaxWidth().wrapContentHeight()
    ) {
        BackButton(onClick = onBackClick)
    }
}

@Composable
fun MainText(
    modifier: Modifier,
    onAboutUsClick: () -> Unit,
    onTermsClick: () -> Unit,
) {
    // The plain segments are appended with no separator, so any spacing between paragraphs must
    // come from the string resources themselves; only the links get a space on each side.
    val mainPart = buildAnnotatedString {
        append(stringResource(R.string.terms_of_service_first_paragraph))
        AppendLink(
            stringResource(R.string.terms_of_service_first_linked_text),
            TermsAndConditionsScreen,
            ' '
        )
        append(stringResource(R.string.terms_of_service_first_paragraph_ending))
        append(stringResource(R.string.terms_of_service_second_paragraph))
        AppendLink(
            stringResource(R.string.terms_of_service_second_linked_text),
            AboutUs,
            ' '
        )
        append(stringResource(R.string.terms_of_service_last_paragraph))
    }
    // A lookup with start and end both at offset returns only annotations covering the tapped
    // character. A tap on plain text or on a padding space matches neither tag and does nothing.
    // The two links never overlap, so at most one callback fires per tap.
    ClickableText(
        text = mainPart,
        modifier = modifier,
        onClick = { offset ->
            mainPart.getStringAnnotations(AboutUs.name, offset, offset)
                .firstOrNull()?.let { onAboutUsClick() }
            mainPart.getStringAnnotations(TermsAndConditionsScreen.name, offset, offset)
                .firstOrNull()?.let { onTermsClick() }
        }
    )
}

/**
 * Same tagging scheme as MainText, with a single link that opens the privacy policy.
 */
@Composable
fun TermsOfServiceAgreedText(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val termsOfServiceAgreedText = buildAnnotatedString {
        append(stringResource(R.string.terms_of_service_agreed_beginning))
        AppendLink(
            stringResource(R.string.terms_of_service_agreed_linked_text),
            PrivacyPolicyScreen,
            ' '
        )
        append(stringResource(R.string.terms_of_service_agreed_ending))
    }
    ClickableText(
        text = termsOfServiceAgreedText,
        modifier = modifier,
        onClick = { offset ->
            termsOfServiceAgreedText.getStringAnnotations(PrivacyPolicyScreen.name, offset, offset)
                .firstOrNull()?.let { onClick() }
        }
    )
}

@Composable
fun Footer(
    goToPolicyPrivacyScreen: () -> Unit,
    onClick: () -> Unit
) {
    // Kept with remember inside Footer, so it starts false each time Footer enters composition,
    // and the parent never reads it.
    var termsOfServiceAgreed by remember {
        mutableStateOf(false)
    }
    Row(
        modifier = Modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = termsOfServiceAgreed,
            onCheckedChange = { termsOfServiceAgreed = !termsOfServiceAgreed },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary,
                uncheckedColor = MaterialTheme.colors.secondary
            )
        )
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
        TermsOfServiceAgreedText(onClick = goToPolicyPrivacyScreen)
    }
    // Footer has no container of its own, so this spacer and the button are laid out directly by
    // the caller's Column, below the Row.
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
    // The register button stays disabled until the checkbox is ticked.
    ButtonWithText(
        text = stringResource(R.string.register_text),
        modifier = Modifier.fillMaxWidth(),
        enabled = termsOfServiceAgreed,
        onClick = onClick
    )
}

@Composable
fun TermsOfServiceScreen(
    featureNavigator: NavFlowNavigator,
    onAboutUsClick: () -> Unit = {},
    goToPolicyPrivacyScreen: () -> Unit = {},
    onTermsClick: () -> Unit = {}
) {
    // The insets modifiers keep content clear of the status bar, the navigation bar and the
    // on-screen keyboard.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsWithImePadding(),
        topBar = {
            Header(onBackClick = featureNavigator.navController::navigateUp)
        }
    ) {
        Column(
            modifier = Modifier
                .padding(MaterialTheme.spacing.small)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.terms_of_service_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
            MainText(
                modifier = Modifier.weight(2F),
                onAboutUsClick = onAboutUsClick,
                onTermsClick = onTermsClick
            )
            // The result is written before popBackStack, while the previous entry still exists. If
            // this screen has no previous entry, the safe calls skip the write but the pop still
            // runs.
            Footer(
                goToPolicyPrivacyScreen = goToPolicyPrivacyScreen,
                onClick = {
                    val navController = featureNavigator.navController
                    // Report the agreement to the screen below before leaving
                    navController
                        .previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("TERMS_OF_SERVICE_KEY", true)
                    navController.popBackStack()
                }
            )
        }
    }
}
