/*
 * Copies userId and addOrRemove from an AddFavoriteUserEntity into an AddFavoriteUserModel, and no
 * other fields are involved.
 */
package itemmapping

import app.result2.Mapper
import favorite.model.AddFavoriteUserModel
import favorites.AddFavoriteUserEntity

class ItemMapper : Mapper<AddFavoriteUserEntity, AddFavoriteUserModel> {
    override fun map(item: AddFavoriteUserEntity) =
        AddFavoriteUserModel(
            userId = item.userId,
            addOrRemove = item.addOrRemove
        )
}
