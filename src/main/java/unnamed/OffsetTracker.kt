/*
 * Holds a text layout or a scroll handler, cast by each method as needed; the layout form caches
 * one horizontal measurement keyed in cursor, and the scroll form sums consumed scroll into
 * accumulated.
 */
package unnamed

class OffsetTracker {
    var accumulated = 0f
    var cursor: Int
    val target: Any

    constructor(layout: TextLayout) {
        target = layout
        // Minus one matches no key built from a non-negative offset, so the first lookup measures.
        cursor = -1
    }

    constructor(cursor: Int, handler: ScrollHandler) {
        this.cursor = cursor
        target = handler
    }

    fun measureOffset(offset: Int, atStart: Boolean, store: Boolean, useFloat: Boolean): Float {
        val layout = target as TextLayout
        val atBoundary = atStart && offset.let { pos ->
            val line = lineFor(layout.text, pos, atStart)
            val lineStart = layout.text.getLineStart(line)
            val lineEnd = layout.lineEnd(line)
            pos == lineStart || pos == lineEnd
        }

        // Cache key packs the offset together with the boundary and direction flags.
        val key = offset * 4 + (if (atBoundary) if (useFloat) 0 else 2 else if (useFloat) 1 else 3)

        return when {
            // Offset 5 at a line boundary with useFloat packs to 20, letting a repeat call reuse
            // accumulated.
            cursor == key -> accumulated
            else -> {
                val value = if (useFloat) layout.primaryHorizontal(offset, atStart) else layout.secondaryHorizontal(offset, atStart)

                if (store) { cursor = key; accumulated = value }

                value
            }
        }
    }

    suspend fun accumulate(delta: Float) {
        val consumed = (target as ScrollHandler).scrollBy(delta)
        accumulated += (consumed as Number).toFloat()
    }
}
