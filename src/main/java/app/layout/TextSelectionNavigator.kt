/*
 * Turns keyboard-style cursor commands into a new selection over a text, reading line geometry
 * from an optional layout and converting offsets through offsetMapping. Offsets kept in selection
 * are original ones, so methods that query the layout first map the cursor to transformed offsets
 * and map the result back. Each command changes the protected selection (and, for deletion, the
 * text) and returns this cast to T, so calls chain on the concrete subclass. horizontalGoal is
 * shared across commands: vertical moves set and keep it, and nearly every other command clears
 * it, so a run of up/down presses holds one column.
 */
package app.layout

import androidx.compose.ui.text.style.ResolvedTextDirection
import geometry.Offset
import java.text.BreakIterator
import kotlin.math.max
import kotlin.math.min
import textbreaks.WordBoundary
import textinput.OffsetMapping
import textlayout.AnnotatedString
import textlayout.TextLayoutResult
import textlayout.TextRange

/**
 * Moves the cursor over a text and its layout and keeps the resulting selection.
 *
 * @property originalText the text unchanged.
 * @property initialSelection the selection range unchanged.
 * @property textLayout the text layout result; it can be `null`.
 * @property offsetMapping maps offsets between the original and the transformed text.
 * @property horizontalGoal the horizontal goal used to handle multi-line text.
 */
@Suppress("TooManyFunctions", "EmptyFunctionBlock")
internal abstract class TextSelectionNavigator<T : TextSelectionNavigator<T>>(
    private val originalText: AnnotatedString, // используется для нахождения "онечной позиции строки.
    private val initialSelection: TextRange,
    private val textLayout: TextLayoutResult?,
    private val offsetMapping: OffsetMapping,
    private val horizontalGoal: HorizontalGoal,
) {
    /**
     * The current selection range.
     */
    protected var selection: TextRange = initialSelection
        /**
         * Subclasses can read the selection but change it only through setCursor; inside this
         * class, selectAll also writes it directly.
         */
        private set

    /**
     * Removes the selected part of [text] and puts the cursor at the selection start.
     *
     * @return This [TextSelectionNavigator].
     */
    open fun deleteCharactersAroundCursor(): T {
        // Editing drops the remembered column that up/down moves aim at.
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            val leftCharacters = selection.min
            val deleteCharactersCount = text.text.length
            // With selection.min inside the text this is 0; for "hello" with selection 1..3 the
            // count is 5, so the kept parts are [0,1) "h" and [3,5) "lo", giving "hlo".
            val newCursorPosition = max(0, selection.min - deleteCharactersCount)
            val newTextBuffer = text.subSequence(newCursorPosition, leftCharacters)
                .plus(text.subSequence(selection.max, min(selection.max + deleteCharactersCount, text.text.length)))
            this.text = newTextBuffer
            // The cursor lands where the removed range began, offset 1 in that example.
            setCursor(selection.min)
        }
        return this as T
    }

    /**
     * Starts as originalText and is replaced only by deleteCharactersAroundCursor; every command
     * reads it for its emptiness check and bounds.
     */
    protected var text: AnnotatedString = originalText
        private set

    /**
     * Steps i forward one offset at a time until the layout line holding i ends after i, then maps
     * that line end to an original offset; reaching the original length returns that length and
     * ends the recursion.
     */
    protected fun findLineEnd(layout: TextLayoutResult, i: Int): Int {
        if (i >= originalText.length) return originalText.length
        // Clamping to the last index keeps the lookup inside the text; callers reach here only
        // with non-empty text, so the index is not negative.
        val lineRange = layout.getLineRange(min(i, text.text.length - 1))
        return if (lineRange.end <= i) findLineEnd(layout, i + 1)
        else offsetMapping.transformedToOriginal(lineRange.end)
    }

    /**
     * Mirror of findLineEnd: steps i back until the line holding i starts before it, and returns 0
     * once i drops below zero.
     */
    protected fun findLineStart(layout: TextLayoutResult, i: Int): Int {
        if (i < 0) return 0
        val lineRange = layout.getLineRange(min(i, text.text.length - 1))
        return if (lineRange.start >= i) findLineStart(layout, i - 1)
        else offsetMapping.transformedToOriginal(lineRange.start)
    }

    /**
     * With no layout the comparison sees null, which is not Rtl, so direction falls back to
     * left-to-right; it is read at selection.end.
     */
    protected fun isLtrDirection(): Boolean =
        textLayout?.getBidiRunDirection(selection.end) != ResolvedTextDirection.Rtl

    /**
     * Moves i lines from the cursor (negative is up) toward the remembered goal, recording the
     * cursor's left edge as that goal on the first vertical step.
     */
    protected fun getOffsetByLine(layout: TextLayoutResult, i: Int): Int {
        val offset = getTransformedCursor()
        if (horizontalGoal.value == null) horizontalGoal.value = layout.getCursorRect(offset).left
        val newLine = layout.getLineForOffset(offset) + i
        return when {
            // Stepping above the first line lands at 0, and below the last line at the text
            // length.
            newLine < 0 -> 0
            newLine >= layout.lineCount -> text.text.length
            else -> {
                val y = layout.getLineTop(newLine)
                val rtl = !isLtrDirection()
                // A goal beyond the target line's trailing edge (right for LTR, left for RTL)
                // sends the cursor to that line's end instead of hit-testing; a goal of 120 over a
                // line whose right is 80 ends there, and the next moveDown still aims at 120.
                if (horizontalGoal.value!! >= layout.getLineRight(newLine) && !rtl ||
                    horizontalGoal.value!! <= layout.getLineLeft(newLine) && rtl
                ) {
                    layout.getLineEnd(newLine, true)
                } else {
                    val position = Offset(horizontalGoal.value!!, y)
                    offsetMapping.transformedToOriginal(layout.getOffsetForPosition(position))
                }
            }
        }
    }

    /**
     * Unlike the other moves it leaves horizontalGoal set, so consecutive up/down moves keep the
     * same column.
     */
    internal fun moveDown(): T {
        if (text.text.isNotEmpty()) {
            val textLayoutResult = textLayout
            if (textLayoutResult != null) setCursor(getOffsetByLine(textLayoutResult, 1))
        }
        return this as T
    }

    internal fun moveLeft(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            // In right-to-left text the left arrow moves to the logically next grapheme.
            if (isLtrDirection()) moveToPreviousGrapheme() else moveToNextGrapheme()
        }
        return this as T
    }

    internal fun moveLeftByLine(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            if (isLtrDirection()) moveToLineStartByIndex() else moveToLineEndByIndex()
        }
        return this as T
    }

    internal fun moveToNextGrapheme(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            val graphemeIterator = BreakIterator.getCharacterInstance().apply {
                setText(this@TextSelectionNavigator.text.text)
            }
            // Grapheme breaks keep multi-char clusters together; following returns DONE at the end
            // of the text, and then the cursor stays put.
            val newCursorPosition = graphemeIterator.following(selection.end)
            if (newCursorPosition != BreakIterator.DONE) setCursor(newCursorPosition)
        }
        return this as T
    }

    internal fun moveToNextWord(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            // Starts from selection.max, so a forward move collapses a selection from its far end.
            setCursor(WordBoundary.followingBoundary(text.text, selection.max))
        }
        return this as T
    }

    internal fun moveToLineEndByIndex(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            val textLayoutResult = textLayout
            if (textLayoutResult != null) setCursor(findLineEnd(textLayoutResult, getTransformedCursor()))
        }
        return this as T
    }

    internal fun moveToPreviousGrapheme(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            val graphemeIterator = BreakIterator.getCharacterInstance().apply {
                setText(this@TextSelectionNavigator.text.text)
            }
            val newCursorPosition = graphemeIterator.preceding(selection.end)
            if (newCursorPosition != BreakIterator.DONE) setCursor(newCursorPosition)
        }
        return this as T
    }

    internal fun moveToPreviousWord(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            // Starts from selection.min, so a backward move collapses a selection from its near
            // end.
            setCursor(WordBoundary.precedingBoundary(text.text, selection.min))
        }
        return this as T
    }

    internal fun moveToLineStartByIndex(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            val textLayoutResult = textLayout
            if (textLayoutResult != null) setCursor(findLineStart(textLayoutResult, getTransformedCursor()))
        }
        return this as T
    }

    /**
     * selection holds original offsets, while layout queries need transformed ones.
     */
    protected fun getTransformedCursor(): Int = offsetMapping.originalToTransformed(selection.end)

    internal fun moveRight(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            if (isLtrDirection()) moveToNextGrapheme() else moveToPreviousGrapheme()
        }
        return this as T
    }

    internal fun moveRightByLine(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            if (isLtrDirection()) moveToLineEndByIndex() else moveToLineStartByIndex()
        }
        return this as T
    }

    protected fun setCursor(offset: Int) {
        // Collapses any selection to a single cursor at offset.
        selection = TextRange(offset, offset)
    }

    internal fun moveToEnd(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) setCursor(text.text.length)
        return this as T
    }

    internal fun moveToStart(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) setCursor(0)
        return this as T
    }

    /**
     * Move to the end of the selected line.
     *
     * @return This [TextSelectionNavigator].
     *
     * @see [findLineEnd]
     * @see moveToLineEndByIndex
     * @see moveToLineStart
     * @see moveToLineStartByIndex
     */
    internal fun moveToLineEnd(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            textLayout?.let {
                // Uses selection.max, so a selection collapses to the end of the line holding its
                // last offset.
                val line = it.getLineForOffset(offsetMapping.originalToTransformed(selection.max))
                setCursor(offsetMapping.transformedToOriginal(it.getLineEnd(line, true)))
            }
        }
        return this as T
    }

    internal fun moveLeftToLineEdge(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            if (isLtrDirection()) moveToLineStart() else moveToLineEnd()
        }
        return this as T
    }

    internal fun moveRightToLineEdge(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            if (isLtrDirection()) moveToLineEnd() else moveToLineStart()
        }
        return this as T
    }

    internal fun moveToLineStart(): T {
        horizontalGoal.value = null
        if (text.text.isNotEmpty()) {
            textLayout?.let {
                // Uses selection.min, the line holding the selection's first offset.
                val line = it.getLineForOffset(offsetMapping.originalToTransformed(selection.min))
                setCursor(offsetMapping.transformedToOriginal(it.getLineStart(line)))
            }
        }
        return this as T
    }

    internal fun moveUp(): T {
        if (text.text.isNotEmpty()) {
            val textLayoutResult = textLayout
            if (textLayoutResult != null) setCursor(getOffsetByLine(textLayoutResult, -1))
        }
        return this as T
    }

    /**
     * Unlike the cursor moves it does not clear horizontalGoal, and on empty text it leaves the
     * selection unchanged.
     */
    internal fun selectAll(): T {
        // The selection spans the whole text, from offset 0 to its length.
        if (text.text.isNotEmpty()) selection = TextRange(0, text.text.length)
        return this as T
    }
}
