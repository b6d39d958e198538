/*
 * Returns a hard-coded list of twelve category titles after a two-second suspend. The titles go
 * through the injected mapper, so callers get entity objects and not the raw models.
 */
package work.connect.w.feature.common.main.home.data.repository.most_viewed

import kotlinx.coroutines.delay
import app.mostviewed.MostViewedListMapper
import app.mostviewed.model.MostViewedModel
import app.mostviewed.model2.MostViewedEntity
import provider.ItemSource

class MockMostViewedRepository(
    private val mostViewedListMapper: MostViewedListMapper,
) : ItemSource {
    override suspend fun getMostViewedList(): List<MostViewedEntity> {
        // `delay` suspends without blocking the thread. A caller that runs several sources in
        // parallel can therefore overlap these two seconds with other waits.
        delay(2000)
        // The models are built anew on each call, so every call yields the same twelve titles in
        // this order before the mapper converts them.
        return listOf(
            MostViewedModel("Бизнес-консультанты"),
            MostViewedModel("Фокусники"),
            MostViewedModel("Собеседние на час"),
            MostViewedModel("Бухгалтеры"),
            MostViewedModel("Маникюр"),
            MostViewedModel("Помощник по хозяйству"),
            MostViewedModel("Английский язык"),
            MostViewedModel("Работа с текстами"),
            MostViewedModel("Пассажироперевозки"),
            MostViewedModel("Домработницы"),
            MostViewedModel("Грузоперевозки"),
            MostViewedModel("Маркетинг"),
        ).let(mostViewedListMapper::convert)
    }
}
