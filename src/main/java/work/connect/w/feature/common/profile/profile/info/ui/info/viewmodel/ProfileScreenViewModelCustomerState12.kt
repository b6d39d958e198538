/*
 * Returns true for any string at all, whatever its content or length.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

private object ProfileScreenViewModelCustomerState12 : Function1<String, Boolean> {

    override fun invoke(it: String) : Boolean {
        return true
    }
}
