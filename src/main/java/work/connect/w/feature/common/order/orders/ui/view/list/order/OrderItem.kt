package work.connect.w.feature.common.order.orders.ui.view.list.order

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import work.connect.w.R

@Composable
fun personIcon(): @Composable () -> Unit {
    return {
        // This reuses the edit description as its content description.
        Image(
            painterResource(id = R.drawable.ic_person),
            stringResource(id = R.string.edit_description)
        )
    }
}
@Composable
fun editIcon(): @Composable () -> Unit {
    return {
        Image(
            painterResource(id = R.drawable.ic_edit),
            stringResource(id = R.string.edit_description)
        )
    }
}
@Composable
fun trashIcon(): @Composable () -> Unit {
    return {
        // The description is read when the lambda is composed, so it follows the current locale.
        Image(
            painterResource(id = R.drawable.ic_trash_can),
            stringResource(id = R.string.trash_can_description)
        )
    }
}
