/*
 * Keeps the environment selector dialog's composable lambdas as singleton values that call one
 * another. lambda-3 draws a card capped at 350 dp, rounded by the default spacing, whose body is
 * lambda-2. lambda-2 gets EnvironmentSelectorViewModel through viewModel() with a Koin-supplied
 * factory, so the factory is used only when the nearest ViewModelStoreOwner holds no instance yet.
 * It collects the state and passes it to AnimatedViewStateContent with lambda-1 as the loading
 * slot and an EnvironmentList whose item clicks go to selectEnv. lambda-4 and lambda-5 each draw
 * one fixed Production item with a no-op click.
 */
package work.connect.w.feature.common.environment.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import environment.EnvironmentViewModelFactory
import model.Environment
import org.koin.androidx.compose.get
import theme.SpacingLocals
import work.connect.w.core.base.view.theme.getSpacing
import work.connect.w.feature.common.common_ui.widget.AnimatedLoader
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent

/**
 * The function-naming check would flag backtick names such as lambda-1. The loader reserves 100 to
 * 350 dp of height and the card never exceeds 350 dp, so the loading state fits inside the card's
 * ceiling.
 */
@Suppress("detekt.detekt.FunctionNaming", "detekt.detekt.PackageNaming")
internal object ComposableSingletonsEnvironmentSelectorDialogKt {

    // Loader shown while the environment list is loading
    val `lambda-1`: @Composable (Boolean) -> Unit = { isLoading ->
        AnimatedLoader(
            isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp, max = 350.dp)
        )
    }

    // Environment list bound to the selector view model
    val `lambda-2`: @Composable () -> Unit = {
        val factory: EnvironmentViewModelFactory = get()
        val viewModel =
            viewModel<EnvironmentSelectorViewModel>(
                factory = factory
            )
        val state by viewModel.state.collectAsState()

        AnimatedViewStateContent(
            state,
            loading = `lambda-1`,
            content = { envList ->
                EnvironmentList(
                    envList,
                    onItemClick = { environment ->
                        viewModel.selectEnv(environment)
                    })
            }
        )
    }

    // Card wrapping the environment list
    val `lambda-3`: @Composable () -> Unit = {
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .heightIn(max = 350.dp),
            shape = RoundedCornerShape(SpacingLocals.getSpacing().default),
            content = `lambda-2`
        )
    }

    // Single sample item
    val `lambda-4`: @Composable () -> Unit = {
        EnvironmentItem(
            environment = Environment(
                name = "Production",
                deepLink = "https//:",
                socket = "https//:",
                api = "",
                isDebug = false,
            ),
            onItemClick = {},
        )
    }

    // Single sample item
    val `lambda-5`: @Composable () -> Unit = {
        EnvironmentItem(
            environment = Environment(
                name = "Production",
                deepLink = "https//:",
                socket = "https//:",
                api = "",
                isDebug = false,
            ),
            onItemClick = {},
        )
    }
}
