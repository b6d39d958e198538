package mapping2

import app.order.model.OrderForFavouritesModel
import app.order.model3.OrderForFavouriteItemEntity
import app.result2.Mapper
import app.translation.TitledItem
import app.category.CategoryModel
import titled.TitledItemMapper as ItemModelMapper

class OptionalItemMapper(
    private val itemModelMapper: ItemModelMapper
) : Mapper<OrderForFavouritesModel, OrderForFavouriteItemEntity> {

    /**
     * The order id is placed in id; a missing subcategory is mapped from an empty
     * CategoryModel.
     */
    override fun map(item: OrderForFavouritesModel): OrderForFavouriteItemEntity {
        return OrderForFavouriteItemEntity(
            id = item.id ?: "",
            subcategory = CollectionMapperUtils.mapWith(
                item.subcategory ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem
        )
    }
}
