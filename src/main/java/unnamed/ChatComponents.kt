/*
 * Supplies the chat rows' button contents as composable lambdas, and draws the unread badge. icon
 * turns a drawable and a string resource into a lambda that draws that icon. The accept and
 * decline contents come from icon. The pending content draws a text instead. badge composes its
 * content inside a node of its own, then paints a circular background on that node.
 */
package unnamed

import `in`.ixsara.vibebud.R

/** The chat rows' small composables: the unread badge and the friend-request buttons' contents. */
object ChatComponents {
    /**
     * The first lambda argument must be the Composer, or the cast fails; the second is ignored.
     */
    private fun icon(drawable: Int, description: Int): Function2<Any?, Any?, Any?> = { c, _ ->
        val composer = c as Composer
        Icons.Icon(Painters.painterResource(drawable, 0, composer), StringResources.stringResource(description, composer), null,
            Color.DefaultColor, composer, 0, 0)
    }

    @JvmField val PRIMARY_BUTTON_CONTENT = icon(R.drawable.ic_friend_accept, R.string.friend_action_accept)
    @JvmField val SECONDARY_BUTTON_CONTENT = icon(R.drawable.ic_close, R.string.call_decline)
    @JvmField val PENDING_BUTTON_CONTENT: Function2<Any?, Any?, Any?> = { c, _ ->
        val composer = c as Composer
        TextKt.Text(StringResources.stringResource(R.string.friend_action_requested, composer), null, Color.DefaultColor, 0L, null, 0L,
            null, 0L, 0, true, 1, 0, null, composer, 0, 0, 0)
    }

    /** A small pill in the error colour (or containerColor when given) around content. */
    @JvmStatic
    fun badge(modifier: Modifier, containerColor: Long, contentColor: Long, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer,
              changed: Int) {
        val colors = composer.consume(ColorLocals.LocalColors) as VibeBudColors
        val view = NodeView(composer.context())
        composer.startNode(view)
        // content runs between startNode and endNode, so what it composes lands inside view.
        content.invoke(null, composer, 0)
        composer.endNode()
        // A containerColor of 0L falls back to the theme's error colour read above; any other
        // value is used as given.
        ViewModifiers.apply(view, ModifierExt.background(modifier, if (containerColor != 0L) containerColor else colors.error,
            RoundedCornerShapes.CIRCLE))
    }
}
