/*
 * Builds the list row for one blog. BlogListItem lays out a clickable, padded row with
 * BlogTextInfo on the left and BlogImage on the right. BlogTextInfo stacks the translated,
 * upper-cased category, then the title, a text preview cut to three lines and the date from
 * BlogTimeInfo. Blog fields flow down into these composables, and only the click callback flows
 * back up.
 */
package com.calrebex.connect.w.feature.blog.ui.view.list.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.ColorPalette
import blog.Blog
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.feature.common.common_ui.widget.image.LoadableImage
import work.connect.w.feature.common.locale.ui.translate
import java.util.Locale

@Composable
fun BlogImage(image: ImageVO) {
    // Unwraps the ImageVO kind into the value LoadableImage takes: a URL string, a file path or a
    // resource id. The image is then cropped to the fixed width and height dimens with rounded
    // corners.
    val model = when (image) {
        is ImageVO.Url -> image.url
        is ImageVO.File -> image.path
        is ImageVO.Resource -> image.resourceId
    }
    LoadableImage(
        image = model,
        modifier = Modifier
            .size(
                dimensionResource(id = R.dimen.blog_item_image_width),
                dimensionResource(id = R.dimen.blog_item_image_height)
            ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.blog_image_corners_radius)),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun BlogListItem(
    blog: Blog,
    onItemClick: () -> Unit
) {
    // The clickable modifier comes before padding, so the padded area is part of the touch target
    // too.
    Row(
        modifier = Modifier
            .clickable { onItemClick() }
            .padding(LocalSpacing.current.normalSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image has no weight and is measured at its fixed size, so weight 2f gives this text
        // column all the width left over.
        BlogTextInfo(modifier = Modifier.weight(2f), blog = blog)
        BlogImage(blog.image)
    }
}

@Composable
fun BlogTextInfo(
    modifier: Modifier,
    blog: Blog
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The root locale keeps upper-casing independent of the device language, for example
        // avoiding the Turkish dotted-I mapping.
        val category = translate(blog.category.translatableTitle).uppercase(Locale.ROOT)
        Text(
            text = category,
            color = ColorPalette.paletteColor06,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.caption
        )

        Spacer(Modifier.padding(LocalSpacing.current.smallSpacing))

        Text(
            text = translate(blog.title),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )

        // Long text is cut after three lines and ends with an ellipsis, which keeps the row height
        // bounded.
        Text(
            text = translate(blog.text),
            color = ColorPalette.paletteColor17,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.body2,
        )

        Spacer(Modifier.padding(LocalSpacing.current.smallSpacing))

       BlogTimeInfo(date = blog.createdAt, time = blog.readTime)
    }
}

@Composable
fun BlogTimeInfo(date: String, time: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The date string is upper-cased with the root locale, matching the category label.
        Text(
            text = date.uppercase(Locale.ROOT),
            color = ColorPalette.paletteColor14,
            style = MaterialTheme.typography.caption,
        )
    }
}
