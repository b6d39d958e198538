package work.connect.w.feature.common.frequently.asked.questions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.faq.model.FAQ as Faq
import app.selection.TranslatableTitle as ProfileDetails
import work.connect.w.R
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

// List item shown when there are no FAQ entries.
internal val faqEmptyListItem: @Composable LazyItemScope.() -> Unit = {
    EmptyListPlaceHolder(
        text = stringResource(R.string.faq_empty_list),
        image = R.drawable.ic_hourglass
    )
}

// Sample FAQ item with a long text and a no-op click handler.
internal val faqItemPreview: @Composable () -> Unit = {
    FAQListItem(
        Faq(
            "",
            ProfileDetails("So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,So long,"),
            ProfileDetails()
        )
    ) {}
}
