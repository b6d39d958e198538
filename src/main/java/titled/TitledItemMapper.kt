package titled

import app.category.CategoryModel
import app.result2.Mapper
import app.translation.TitledItem
import app.translation.TranslatableTitleEntity

/**
 * A category of a service (industry, service or type of service) as a titled item; missing values
 * become empty strings.
 */
class TitledItemMapper : Mapper<CategoryModel, TitledItem> {
    /**
     * Only the en, ru and tr translations are kept. A missing titleTranslations leaves all three
     * empty rather than null.
     */
    override fun map(item: CategoryModel): TitledItem = TitledItem(
        id = item.id.orEmpty(),
        title = item.title.orEmpty(),
        translatableTitle = TranslatableTitleEntity(
            en = item.titleTranslations?.en.orEmpty(),
            ru = item.titleTranslations?.ru.orEmpty(),
            tr = item.titleTranslations?.tr.orEmpty(),
        ),
        icon = item.icon.orEmpty(),
    )
}
