// Stand-ins for Compose ui-text's android TextLayout (not served) as its HorizontalPositionCache
// reads it: the platform Layout it wraps (text), a line's end, and the horizontal position of an
// offset with the upstream rule (an offset on a line break belongs to the line before it when
// upstream); lineFor is LayoutCompat's Layout.getLineForOffset(offset, upstream). ScrollHandler
// stands in for ScrollableState.scrollBy, which answers the distance consumed.
package unnamed

import android.text.Layout

fun lineFor(layout: Layout, offset: Int, upstream: Boolean): Int {
    if (offset <= 0) return 0
    if (offset >= layout.text.length) return layout.lineCount - 1
    val line = layout.getLineForOffset(offset)
    val lineStart = layout.getLineStart(line)
    val lineEnd = layout.getLineEnd(line)
    if (lineStart != offset && lineEnd != offset) return line
    return if (lineStart == offset) {
        if (upstream) line - 1 else line
    } else {
        if (upstream) line else line + 1
    }
}

class TextLayout(val text: Layout) {
    fun lineEnd(line: Int): Int = text.getLineEnd(line)

    fun primaryHorizontal(offset: Int, upstream: Boolean): Float =
        horizontal(offset, upstream) { text.getPrimaryHorizontal(offset) }

    fun secondaryHorizontal(offset: Int, upstream: Boolean): Float =
        horizontal(offset, upstream) { text.getSecondaryHorizontal(offset) }

    /** An offset that belongs to the line before its own sits at that line's end. */
    private inline fun horizontal(offset: Int, upstream: Boolean, onLine: () -> Float): Float {
        val line = lineFor(text, offset, upstream)
        if (line == text.getLineForOffset(offset)) return onLine()
        return if (text.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT) text.getLineRight(line) else text.getLineLeft(line)
    }
}

interface ScrollHandler {
    suspend fun scrollBy(delta: Float): Float
}
