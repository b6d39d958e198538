/*
 * A single shared, stateless callback whose invocation does nothing at all.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info

internal object HandleViewEffectNoopAction : () -> Unit {
    override fun invoke() {}

}
