/*
 * Chooses a FilterQueryParam from the MessageBanner subtype alone, one filter per banner kind; the
 * when has no else, so a new banner subtype needs its own branch.
 */
package favourite.mapping

import app.favourite2.MessageBanner
import app.result2.Mapper
import work.connect.w.feature.common.favourite.domain.entity.FilterQueryParam

class FilterQueryParamMapper: Mapper<MessageBanner, FilterQueryParam> {

    override fun map(item: MessageBanner): FilterQueryParam = when (item) {
        is MessageBanner.TextBanner -> FilterQueryParam.All
        is MessageBanner.WarningBanner -> FilterQueryParam.ByCategory
        is MessageBanner.InfoBanner -> FilterQueryParam.ByRating
        is MessageBanner.ErrorBanner -> FilterQueryParam.ByPopularity
    }
}
