/*
 * Turns a FavoriteUserModel into a FavoriteUserEntity and fills missing values with defaults, so
 * the entity can be built from partial data. Titled sub-items go through the aliased
 * TitledItemMapper, and the role goes through UserRoleMapper by way of mapWith.
 */
package itemmapping

import app.result2.Mapper
import app.role2.UserRoleMapper
import favorite.model.FavoriteUserModel
import favorites.FavoriteUserEntity
import titled.TitledItemMapper as ItemModelMapper
import mapping.mapWith
import work.connect.w.common_enum.data.role.UserRoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class UserItemMapper(
    private val itemModelMapper: ItemModelMapper,
    private val userRoleModelMapper: UserRoleMapper
) : Mapper<FavoriteUserModel, FavoriteUserEntity> {
    /**
     * A missing price becomes 0, a missing flag becomes false, and orEmpty covers the text-like
     * fields. A missing role is treated as UserRoleModel.Specialist before it is mapped. The
     * services list keeps only the items that are present, with subcategory first and then
     * clarification. If only clarification is set, services has one element, and that same
     * clarification is also mapped into typeOfService. If neither is set, services is empty and
     * typeOfService is null.
     */
    override fun map(item: FavoriteUserModel): FavoriteUserEntity =
        FavoriteUserEntity(
            userId = item.id,
            updatedAt = item.updatedAt.orEmpty(),
            createdAt = item.createdAt.orEmpty(),
            avatar = item.avatar.orEmpty(),
            firstName = item.firstName.orEmpty(),
            lastName = item.lastName.orEmpty(),
            category = item.category?.let { itemModelMapper.map(it) },
            services = listOfNotNull(
                item.subcategory?.let { itemModelMapper.map(it) },
                item.clarification?.let { itemModelMapper.map(it) }
            ),
            typeOfService = item.clarification?.let { itemModelMapper.map(it) },
            priceFrom = item.priceFrom ?: 0,
            priceTo = item.priceTo ?: 0,
            description = item.description.orEmpty(),
            isOnline = item.isOnline ?: false,
            isFavorite = item.isFavorite ?: false,
            isPopular = item.isPopular ?: false,
            userRole = (item.userRole ?: UserRoleModel.Specialist).mapWith(userRoleModelMapper),
            district = item.district.orEmpty(),
            city = item.city.orEmpty(),
            rating = item.rating.orEmpty()
        )
}
