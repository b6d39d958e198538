/*
 * Holds a list of Instance built from typeOfServiceDataModule through
 * CollectionMapperUtils.singleItemList.
 */
package service.type

import app.registry.Instance
import util.CollectionMapperUtils
import work.connect.w.feature.role.customer.shared.info.type.of.service.ui.di.typeOfServiceDataModule

internal object TypeOfServiceItems {

    val types: List<Instance> =
        CollectionMapperUtils.singleItemList(typeOfServiceDataModule)
}
