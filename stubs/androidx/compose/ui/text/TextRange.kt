// Stand-in for Compose ui-text's TextRange (not served): a text range kept as start and end, made
// from the two ends or from the packed form (start in the high 32 bits, end in the low 32 bits).
package androidx.compose.ui.text

data class TextRange(val start: Int, val end: Int) {
    constructor(packedValue: Long) : this((packedValue shr 32).toInt(), (packedValue and 0xFFFFFFFFL).toInt())
}
