/*
 * Reports whether a region has been picked: any non-null value gives true, and null gives false.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import app.selection.SelectableItem as Region

private object ProfileScreenViewModelCustomerState10 : Function1<Region?, Boolean> {

    override fun invoke(value: Region?) : Boolean {
        return value != null
    }
}
