/*
 * Defines three environment choices, with ordinals in the order Prod, PreProd, Dev.
 */
package work.connect.w.feature.common.environment.ui.data

enum class EnvironmentType {
Prod,
PreProd,
Dev
}
