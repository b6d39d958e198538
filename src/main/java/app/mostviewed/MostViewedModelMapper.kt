package app.mostviewed

import app.mostviewed.model.MostViewedModel
import app.mostviewed.model.MostViewedTitle
import app.result2.Converter

class MostViewedModelMapper : Converter<MostViewedModel, MostViewedTitle> {
    override fun convert(item: MostViewedModel): MostViewedTitle {
        // A null title becomes the literal "Unknown", so MostViewedTitle never receives null.
        return MostViewedTitle(item.title ?: "Unknown")
    }
}
