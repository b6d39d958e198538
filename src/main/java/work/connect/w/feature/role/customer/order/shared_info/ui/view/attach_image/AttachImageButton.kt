/*
 * Draws a fixed-size, rounded, bordered button in primary colours that runs the given click
 * callback and shows no content of its own. A ConstraintLayout places an empty Box at the parent's
 * top-left and pins the button to that Box, so the offset is measured from the layout's corner.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import work.connect.w.R

/**
 * onClick defaults to a no-op, so callers can omit it and the button still renders enabled.
 */
@Composable
fun AttachImageButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    ConstraintLayout(modifier = modifier,) {
        // The content reference names the anchor Box below, not the button's children.
        val (button, content) = createRefs()
        Button(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.create_order_attached_image_size))
                .constrainAs(button) {
                    // The button sits 12dp inside the top-left corner of the content box
                    absoluteLeft.linkTo(content.absoluteLeft, 12.dp)
                    top.linkTo(content.top, 12.dp)
                },
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.onSurface),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary
            ),
            onClick = onClick
        ) {
        }
        // The empty Box acts purely as an anchor for the button's constraints.
        Box(modifier = Modifier.constrainAs(content) {
            absoluteLeft.linkTo(parent.absoluteLeft)
            top.linkTo(parent.top)
        })
    }
}
