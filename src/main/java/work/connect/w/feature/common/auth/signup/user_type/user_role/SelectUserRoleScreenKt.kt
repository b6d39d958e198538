/*
 * Renders the role-selection step of sign-up: a header with a back action, a set of role cards
 * with a matching row of small indicators, and a continue button. The Koin view model owns all
 * state. The role list and the current selection arrive as flows collected into Compose state, and
 * every tap on a card or indicator goes back to the view model through selectUserRole. Continue
 * saves the chosen role through the view model first and only then hands the same role to the
 * caller's nextScreen callback.
 */
package work.connect.w.feature.common.auth.signup.user_type.user_role

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsWithImePadding
import role.RoleModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.emptyParametersHolder
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.auth.signup.user_type.data.SelectUserRole
import work.connect.w.feature.common.auth.signup.widget.Header
import work.connect.w.feature.common.common_ui.widget.BackgroundContainer
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText

@Composable
fun SelectUserRoleScreen(navigateBack: () -> Unit, nextScreen: (RoleModel) -> Unit) {
    BackgroundContainer(
        modifier = Modifier
            .navigationBarsWithImePadding()
    ) {
        // The view model is resolved inside the BackgroundContainer content with empty parameters,
        // and the same instance is passed down to every composable below.
        val model = koinViewModel<SelectUserRoleViewModel> { emptyParametersHolder() }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Header(
                title = stringResource(id = R.string.account_type_title),
                onBackClick = navigateBack
            )
            ScreenContent(viewModel = model, onContinue = nextScreen)
        }
    }
}

@Composable
fun ScreenContent(viewModel: SelectUserRoleViewModel, onContinue: (RoleModel) -> Unit) {
    Column(
        modifier = Modifier
            .padding(MaterialTheme.spacing.small)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {

        // The selection content is the only weighted child, so it takes all the height left over
        // after the unweighted button, which keeps the button at the bottom of the column.
        SelectUserRoleContent(
            viewModel = viewModel,
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
        )

        // The initial value is null, so until the flow emits a selection the screen treats nothing
        // as chosen.
        val changedFlags = viewModel.selectionStateFlow.collectAsState(null)

        val buttonText = stringResource(id = R.string.select_user_role_button_text)

        // The button stays disabled while the collected selection is null. The Guest fallback in
        // the click handler only applies if the value is null at click time. Both calls read the
        // same state value, so the role that is saved matches the role passed to onContinue.
        ButtonWithText(
            text = buttonText,
            modifier = Modifier.fillMaxWidth(),
            enabled = changedFlags.value != null,
            onClick = {
                viewModel.saveCurrentUserRole(changedFlags.value ?: RoleModel.Guest)
                onContinue(changedFlags.value ?: RoleModel.Guest)
            }
        )
    }
}

@Composable
fun SelectUserRoleContent(viewModel: SelectUserRoleViewModel, modifier: Modifier = Modifier) {
    // The list starts empty, so no cards or indicators render until the flow emits.
    val userRoles = viewModel.userRoles.collectAsState(emptyList()).value

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Title()

        Spacer(Modifier.height(80.dp))

        // Each selection is only forwarded to the view model here; the highlight changes only
        // after the view model's state updates and the list is collected again.
        UserRoleSelector(
            userRoles = userRoles,
            onSelect = { userRole -> viewModel.selectUserRole(userRole) },
        )
    }
}

@Composable
fun Title() {
    Text(
        text = stringResource(id = R.string.select_user_role_title),
        style = MaterialTheme.typography.h2
    )
}

@Composable
fun UserRoleIndicator(
    userRoles: List<SelectUserRole>,
    content: @Composable (SelectUserRole) -> Unit
) {
    // Each role gets one content slot, in list order, spaced by the theme's extraSmall spacing. An
    // empty list produces an empty row.
    Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraSmall)) {
        for (userRole in userRoles) {
            content(userRole)
        }
    }
}

@Composable
fun UserRoleSelector(userRoles: List<SelectUserRole>, onSelect: (SelectUserRole) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Role cards, followed by a row of small indicators for the same roles
        UserRoleIndicator(userRoles) {
            // The wrapper lambda is remembered keyed on onSelect, so it keeps the same instance
            // across recompositions until a different onSelect is passed.
            UserRoleButton(it, remember(onSelect) { { userRole: SelectUserRole -> onSelect(userRole) } })
        }
        Spacer(Modifier.height(MaterialTheme.spacing.large))
        // The indicators are built from the same list and the same onSelect as the cards, so
        // tapping an indicator selects exactly as tapping its card does.
        UserRoleIndicator(userRoles) { userRole ->
            SmallUserRoleIndicator(userRole, onSelect)
        }
    }
}

@Composable
fun SmallUserRoleIndicator(role: SelectUserRole, onSelect: (SelectUserRole) -> Unit) {
    // A clipped 14 by 7 dp Divider serves as a pill-shaped, clickable indicator. Its color follows
    // the same animated role color as the card.
    Divider(
        modifier = Modifier
            .clip(CircleShape)
            .width(14.dp)
            .height(7.dp)
            .clickable(onClick = remember(onSelect, role) { { onSelect(role) } }),
        color = roleColor(role).value
    )
}

@Composable
fun UserRoleButton(role: SelectUserRole, onSelect: (SelectUserRole) -> Unit) {
    val shape = MaterialTheme.shapes.medium
    // The card background comes from the animated role state, so selecting a role fades it between
    // the two colors instead of switching at once.
    val colors = ButtonDefaults.buttonColors(backgroundColor = roleColor(role).value)
    val cardModifier = Modifier
        .width(dimensionResource(R.dimen.role_card_width))
        .height(dimensionResource(R.dimen.role_card_height))
    // The click lambda is remembered per onSelect and role pair, so each card keeps a stable
    // handler bound to its own role.
    Button(
        onClick = remember(onSelect, role) { { onSelect(role) } },
        modifier = cardModifier,
        shape = shape,
        colors = colors
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(role.icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                tint = MaterialTheme.colors.onSecondary
            )
            // An empty Spacer with only bottom padding produces a vertical gap of the
            // dimension-resource height between the icon and the title.
            Spacer(Modifier.padding(bottom = dimensionResource(R.dimen.spacer_role_card)))
            Text(
                text = stringResource(role.title),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}

// Animated background color reflecting whether the role is selected
@Composable
fun roleColor(role: SelectUserRole): State<Color> =
    animateColorAsState(if (role.selected) MaterialTheme.colors.primary else ColorPalette.paletteColor13)
