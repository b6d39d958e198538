/*
 * Shows one blog post: BlogScreen gets a view model created with the blog id and a paging view
 * model for other posts, collects the screen state, and passes the loaded Blog into a Scaffold.
 * The scaffold content puts a scrolling column (header image with gradient and titles, body text,
 * a paged horizontal row of posts) under a toolbar pinned to the top. The column's LazyListState
 * is shared with the toolbar, which uses it to pick its background colour. Navigation and back
 * actions are callbacks from the caller, and sharing opens an Android chooser with the post's web
 * link.
 */
package com.calrebex.connect.w.feature.blog.ui.view

import android.content.Intent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.calrebex.connect.w.feature.blog.ui.view.list.BlogLazyRow
import com.calrebex.connect.w.feature.blog.ui.view.list.item.BlogRowListItem
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogScreenViewModel
import java.util.Locale
import blog.Blog
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.calrebex.connect.w.feature.blog.ui.view.viewModel.BlogPagingLazyRowViewModel
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.image.Image
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.list.pagination.ui.PagingLazyRow
import work.connect.w.feature.common.locale.ui.translate

@Composable
fun BlogScreen(
    blogId: String,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
    onBackClick: () -> Unit
) {
    // parametersOf(blogId) passes the id into the Koin definition, so this view model is built for
    // this one post.
    val blogViewModel = koinViewModel<BlogScreenViewModel> { parametersOf(blogId) }
    // Resolved with no parameters; only its pagingData is used, to feed the row of posts at the
    // bottom of the list.
    val blogPagingLazyRowViewModel = koinViewModel<BlogPagingLazyRowViewModel>()

    // collectAsState recomposes this screen each time the view model's state flow emits a new
    // value.
    val viewState by blogViewModel.state.collectAsState()

    // The trailing lambda receives the loaded Blog; whatever shows for other states is decided
    // inside AnimatedViewStateContent.
    work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent(
        viewState = viewState
    ) { blog ->
        BlogScreenScaffold(
            blogPagingLazyRowViewModel = blogPagingLazyRowViewModel,
            blog = blog,
            goToBlogScreen = goToBlogScreen,
            goToBlogListScreen = goToBlogListScreen,
            onBackClick = onBackClick
        )
    }
}

@Composable
fun BlogScreenHeader(blog: Blog) {
    // Children of the Box draw in order, so the gradient covers the photo and the text covers
    // both.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.blog_image_height)),
    ) {
        Image(
            imageVO = blog.image,
            modifier = Modifier.fillMaxSize()
        )

        // contentDescription is null because the gradient is decorative, and ContentScale.None
        // draws it at its own size without stretching it to the box.
        val gradient = painterResource(id = R.drawable.blog_gradient)
        Image(
            painter = gradient,
            modifier = Modifier.fillMaxSize(),
            contentDescription = null,
            contentScale = ContentScale.None
        )

        // Aligned to BottomStart so the titles sit on the lower, gradient-covered part of the
        // image.
        BlogScreenHeaderContent(
            modifier = Modifier.align(Alignment.BottomStart),
            blog = blog
        )
    }
}

@Composable
fun BlogScreenHeaderContent(modifier: Modifier, blog: Blog) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalSpacing.current.medium,
                vertical = LocalSpacing.current.small
            ),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.normalSpacing),
        horizontalAlignment = Alignment.Start
    ) {

        // The translated category is uppercased with Locale.ROOT, so the result does not change
        // with the device language's casing rules.
        Text(
            text = blog.category.translatableTitle.translate().uppercase(Locale.ROOT),
            color = ColorPalette.paletteWhite,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h5
        )

        Text(
            text = blog.title.translate(),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h1
        )

        // The creator's first and last names are joined with one space and passed, with createdAt
        // as it is, as the two format arguments of blog_created_by.
        Text(
            text = stringResource(
                R.string.blog_created_by,
                blog.creator.let { "${it.firstName} ${it.lastName}" },
                blog.createdAt
            ),
            color = ColorPalette.paletteColor15,
            style = MaterialTheme.typography.h6
        )
    }
}

@Composable
fun BlogScreenScaffold(
    blogPagingLazyRowViewModel: BlogPagingLazyRowViewModel,
    blog: Blog,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
    onBackClick: () -> Unit
) {
    Scaffold {
        BlogScreenScaffoldContent(
            blogPagingLazyRowViewModel = blogPagingLazyRowViewModel,
            blog = blog,
            goToBlogScreen = goToBlogScreen,
            goToBlogListScreen = goToBlogListScreen,
            onBackClick = onBackClick
        )
    }
}

@Composable
fun BlogScreenScaffoldContent(
    blogPagingLazyRowViewModel: BlogPagingLazyRowViewModel,
    blog: Blog,
    goToBlogScreen: (blogId: String) -> Unit,
    goToBlogListScreen: () -> Unit,
    onBackClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Context and the chooser title are read here during composition, because stringResource
        // is composable and cannot be called inside the click lambda.
        val context = LocalContext.current
        val shareText = stringResource(id = R.string.share_blog_link)
        // The same list state goes to the LazyColumn and to the toolbar, so the toolbar follows
        // this list's scroll position.
        val listState = rememberLazyListState()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // The header must stay the first item (index 0), because the toolbar's colour check is
            // tied to that index.
            item {
                BlogScreenHeader(blog = blog)
            }

            item {
                Text(
                    text = blog.text.translate(),
                    modifier = Modifier
                        .background(ColorPalette.paletteColor01)
                        .padding(
                            horizontal = MaterialTheme.spacing.medium,
                            vertical = MaterialTheme.spacing.small
                        ),
                    color = ColorPalette.paletteColor17,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // PagingLazyRow reads the paging view model's data; each element it hands over is a
            // chunk of blogs drawn by one BlogRowListItem, and a click passes that post's id to
            // goToBlogScreen.
            item {
                BlogLazyRow(
                    goToBlogListScreen = goToBlogListScreen
                ) {
                    PagingLazyRow(
                        state = blogPagingLazyRowViewModel.pagingData,
                        modifier = Modifier
                            .background(ColorPalette.paletteColor01)
                            .fillMaxWidth()
                            .padding(vertical = MaterialTheme.spacing.small),
                        contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.normalSpacing),
                        appendItem = {
                            item { CircularProgressIndicator() }
                        }
                    ) { chunkedBlogList ->
                        BlogRowListItem(
                            blogList = chunkedBlogList,
                            onItemClick = goToBlogScreen
                        )
                    }
                }
            }
        }

        // Declared after the LazyColumn in the same Box, so the toolbar is drawn on top of the
        // scrolling content.
        BlogScreenToolBar(
            modifier = Modifier.align(Alignment.TopCenter),
            scrollState = listState,
            onBackClick = onBackClick,
            onShareLinkClick = {
                val sendIntent: Intent = Intent().apply {
                    // ACTION_SEND with type text/plain carries the web link as EXTRA_TEXT;
                    // createChooser wraps it with the share title before it is started from the
                    // composition's context.
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, blog.webLink)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, shareText)
                context.startActivity(shareIntent)
            }
        )
    }
}

@Composable
fun BlogScreenToolBar(
    modifier: Modifier,
    scrollState: LazyListState,
    onBackClick: () -> Unit,
    onShareLinkClick: () -> Unit
) {
    // The toolbar is transparent over the header and gets a solid background once scrolled
    val backgroundColor by animateColorAsState(
        targetValue = if (scrollState.firstVisibleItemIndex == 0) {
            // For example, while any part of the header is the first visible item the index is 0
            // and the colour stays transparent; once the body text becomes the first visible item
            // the index is 1 and the colour moves linearly to paletteColor01 over 300 ms.
            Color.Transparent
        } else {
            ColorPalette.paletteColor01
        },
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )

    // The title is empty, so only the back and share buttons show; the first argument of each slot
    // lambda is ignored and only the supplied modifier is used.
    SimpleToolBar(
        title = "",
        modifier = modifier,
        leadingContent = { _, leftButtonModifier ->
            BackButton(modifier = leftButtonModifier, onClick = onBackClick)
        },
        trailingContent = { _, rightButtonModifier ->
            IconButton(
                onClick = { onShareLinkClick() },
                modifier = rightButtonModifier
            ) {
                // contentDescription is null, so screen readers get no label for this icon.
                Icon(imageVector = Icons.Default.Share, contentDescription = null)
            }
        },
        backgroundColor = backgroundColor,
        contentColor = MaterialTheme.colors.surface
    )
}
