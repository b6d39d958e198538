/*
 * Names the three layers a marquee draws: main text, secondary text and edge gradient.
 */
package work.connect.w.feature.common.common_ui.widget.text_ticker

enum class MarqueeLayers { MainText, SecondaryText, EdgesGradient }
