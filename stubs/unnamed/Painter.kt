// Stand-in for Compose's painter-drawing composable and brush types (not served).
package unnamed

/** A fill for drawn shapes. */
open class Brush

/** Something that draws itself into a composition at an offset, with a brush or a colour. */
interface Painter {
    fun draw(modifier: Modifier?, startX: Float, startY: Float, brush: Brush?, color: Long, composer: Composer, changed: Int)
}
