package mapping2

import app.order.model.OrderForFavouritesModel
import app.order.model3.OrderForFavouriteItemEntity
import app.result2.Mapper
import app.translation.TitledItem
import b7.CollectionMapperUtils
import e20.CategoryModel
import f20.ItemModelMapper

class OptionalItemMapper(
    private val itemModelMapper: ItemModelMapper
) : Mapper<OrderForFavouritesModel, OrderForFavouriteItemEntity> {

    /**
     * The order id is placed in locationCity; a missing subcategory is mapped from an empty
     * CategoryModel.
     */
    override fun map(item: OrderForFavouritesModel): OrderForFavouriteItemEntity {
        return OrderForFavouriteItemEntity(
            locationCity = item.id ?: "",
            subcategory = CollectionMapperUtils.mapWith(
                item.subcategory ?: CategoryModel(),
                itemModelMapper
            ) as TitledItem
        )
    }
}
