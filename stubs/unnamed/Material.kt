// Stand-in for Compose material3, ui text and graphics (not served): text, images and icons,
// buttons and toggles, top app bars, colours, shapes and their tokens. Each leaf builds a plain
// Android view; a button's label is the text its content composes.
package unnamed

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

/**
 * Each composable here builds an Android view, emits it into the composer and only then applies
 * its modifier; TextStyle keeps only a size and a bold flag, unlike Compose's, which also carries
 * colour, weight, line height and more.
 */
open class TextStyle(@JvmField val fontSize: Float, @JvmField val bold: Boolean)

open class TextAlign(@JvmField val value: Int)

object TextKt {
    /** A TextView; a colour of 16 (or 0) is the content colour, TextAlign 3 centres the text, overflow 2 ends cut text with an ellipsis. */
    @JvmStatic
    fun Text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, align: TextAlign?,
             lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
             changed: Int, changed1: Int, defaults: Int) {
        // fontSize, fontWeight, letterSpacing, lineHeight, softWrap and minLines are ignored here,
        // while Compose's Text applies them.
        val view = TextView(composer.context())
        view.text = text
        // A colour of 0 (TransparentColor) also falls back to the content colour here, whereas
        // Compose would draw the text transparent.
        view.setTextColor(ViewModifiers.argb(if (color != 0L && color != Color.DefaultColor) color
            else (composer.consume(ContentColorLocals.LocalContentColor) as Color).value))
        if (style != null) view.textSize = style.fontSize
        if (style?.bold == true) view.setTypeface(view.typeface, android.graphics.Typeface.BOLD)
        if (maxLines in 1 until Int.MAX_VALUE) view.maxLines = maxLines
        if (overflow == 2) view.ellipsize = android.text.TextUtils.TruncateAt.END
        if (align?.value == 3) view.gravity = Gravity.CENTER_HORIZONTAL
        composer.emit(view)
        ViewModifiers.apply(view, modifier)
    }
}

object StringResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = composer.context().getString(id)

    @JvmStatic fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String = composer.context().getString(id, *args)
}

/** An image from a drawable resource. */
open class Painter(@JvmField val resId: Int) {
    /** Shows the image at an offset, tinted with color unless it is unspecified. */
    open fun draw(modifier: Modifier?, startX: Float, startY: Float, brush: Brush?, color: Long, composer: Composer, changed: Int) {
        Icons.Icon(this, null, modifier, color, composer, changed, 0)
    }
}

/** A fill for drawn shapes. */
open class Brush

object Painters {
    @JvmStatic fun painterResource(id: Int, flags: Int, composer: Composer) = Painter(id)
}

object Images {
    @JvmStatic
    fun Image(painter: Painter, description: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float,
              colorFilter: Any?, composer: Composer, changed: Int, defaults: Int) {
        // alignment, contentScale, alpha and colorFilter are ignored here, while Compose's Image
        // applies each of them.
        Icons.Icon(painter, description, modifier, Color.DefaultColor, composer, changed, defaults)
    }
}

object Icons {
    @JvmStatic
    fun Icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val view = ImageView(composer.context())
        view.setImageResource(painter.resId)
        view.contentDescription = description
        if (tint != Color.DefaultColor) view.imageTintList = ColorStateList.valueOf(ViewModifiers.argb(tint))
        composer.emit(view)
        ViewModifiers.apply(view, modifier)
    }
}

/** A colour as a composition local holds it. */
class Color(@JvmField val value: Long) {
    companion object {
        @JvmField val TransparentColor = 0L
        @JvmField val DefaultColor = 16L

        /** The colour with its alpha replaced. */
        @JvmStatic
        fun copyAlpha(color: Long, alpha: Float): Long {
            if (color == DefaultColor) return color
            val argb = ViewModifiers.argb(color)
            return ((((alpha * 255).toInt() shl 24) or (argb and 0xffffff)).toLong() and 0xffffffffL) shl 32
        }

        /** The packed colour of an ARGB int. */
        @JvmStatic fun of(argb: Int) = (argb.toLong() and 0xffffffffL) shl 32
    }
}

interface Shape

object RoundedCornerShapes {
    @JvmField val CIRCLE: Shape = object : Shape {}
    @JvmField val ROUNDED: Shape = object : Shape {}
}

enum class CornerToken { CornerLarge, CornerExtraSmall }

enum class LabelToken { LabelLarge }

enum class ColorRole { Primary, OnSurface, Error, OnSurfaceVariant, Outline, InversePrimary, InverseSurface, InverseOnSurface }

class ButtonColors(@JvmField val containerColor: Long, @JvmField val contentColor: Long, @JvmField val disabledContainerColor: Long,
                   @JvmField val disabledContentColor: Long)

/** An icon toggle's colours, in the order the toggle takes them. */
class IconToggleButtonColors(@JvmField val containerColor: Long, @JvmField val contentColor: Long, @JvmField val disabledContainerColor: Long,
                   @JvmField val disabledContentColor: Long, @JvmField val checkedContainerColor: Long, @JvmField val checkedContentColor: Long)

object ComposeDefaults {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.then(ClickableElement(mask and 1 != 0 || enabled, onClick))

    @JvmStatic
    fun filledButtonColors(container: Long, composer: Composer) =
        ButtonColors(container, Color.of(android.graphics.Color.WHITE), Color.copyAlpha(container, 0.12f), Color.DefaultColor)

    @JvmStatic
    fun tonalButtonColors(composer: Composer): ButtonColors {
        val colors = composer.consume(ColorLocals.LocalColors) as VibeBudColors
        return ButtonColors(colors.surfaceVariant, colors.onSurfaceVariant, Color.copyAlpha(colors.surfaceVariant, 0.12f), Color.DefaultColor)
    }
}

/** Composes content apart and gives back the texts it shows, joined by spaces; with described, else the descriptions of its icons. */
private fun labelOf(content: Function2<Any?, Any?, Any?>?, composer: Composer, described: Boolean = false): String {
    if (content == null) return ""
    val holder = NodeView(composer.context())
    composer.startNode(holder)
    content.invoke(composer, 0)
    composer.endNode()
    (holder.parent as ViewGroup).removeView(holder)
    val label = texts(holder).joinToString(" ")
    return if (described) label.ifEmpty { descriptions(holder).joinToString(" ") } else label
}

private fun descriptions(view: android.view.View): List<String> = when (view) {
    is ImageView -> listOfNotNull(view.contentDescription?.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { descriptions(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(view: android.view.View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

object Buttons {
    @JvmField val DisabledAlpha = 0.38f
    @JvmField val DisabledColorRole = ColorRole.OnSurface

    /** A Button labelled with what content shows, that calls onClick; its label as written and its least width Compose's 58 dp. */
    @JvmStatic
    fun Button(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: Any?,
               border: Any?, padding: PaddingValues?, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) {
        val view = Button(composer.context())
        view.text = labelOf(content, composer)
        view.isAllCaps = false
        view.minWidth = (58 * view.resources.displayMetrics.density).toInt()
        view.minimumWidth = view.minWidth
        view.isEnabled = defaults and 4 != 0 || enabled
        // shape, elevation, border and padding are ignored, and a disabled button keeps its
        // enabled colours, whereas Compose's Button switches to the disabled container and content
        // colours.
        if (colors != null && colors.containerColor != Color.DefaultColor) view.setBackgroundColor(ViewModifiers.argb(colors.containerColor))
        if (colors != null && colors.contentColor != Color.DefaultColor) view.setTextColor(ViewModifiers.argb(colors.contentColor))
        view.setOnClickListener { onClick() }
        composer.emit(view)
        ViewModifiers.apply(view, modifier)
    }

    @JvmStatic
    fun textButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, border: Any?,
                   content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
        Button(onClick, modifier, enabled, shape, colors, null, border, null, content, composer, changed, 0)

    /** An icon button's view: IconButton's 48 dp square unless its modifier sizes it, all of it its face, its word sized to fit in it. */
    private fun iconSized(view: Button) {
        // These fixed greys stand in for the colors argument, which iconButton and
        // IconToggleButton never read, unlike Compose's icon buttons.
        view.background = android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = 4 * view.resources.displayMetrics.density
            color = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(0xfff2f2f2.toInt(), 0xffd6d7d7.toInt()))
        }
        view.minWidth = 0
        view.minHeight = 0
        view.minimumWidth = 0
        view.minimumHeight = 0
        view.setPadding(0, 0, 0, 0)
        // A word to a line, at most two, so that no word is broken.
        view.maxLines = view.text.split(' ').size.coerceAtMost(2)
        view.isAllCaps = false
        view.setAutoSizeTextTypeUniformWithConfiguration(6, 14, 1, TypedValue.COMPLEX_UNIT_SP)
        val size = (48 * view.resources.displayMetrics.density).toInt()
        view.layoutParams = view.layoutParams.apply {
            width = size
            height = size
        }
    }

    /** A Button labelled with what content shows, or else with its icons' descriptions. */
    @JvmStatic
    fun iconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, interactionSource: Any?, border: Any?,
                   shape: Shape?, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) {
        val view = Button(composer.context())
        view.text = labelOf(content, composer, true)
        view.isEnabled = enabled
        view.setOnClickListener { onClick() }
        composer.emit(view)
        iconSized(view)
        ViewModifiers.apply(view, modifier)
    }

    @JvmStatic
    fun outlinedIconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, interactionSource: Any?,
                           border: Any?, shape: Shape?, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int, defaults: Int) =
        iconButton(onClick, modifier, enabled, colors, interactionSource, border, shape, content, composer, changed, defaults)

    @JvmStatic
    fun CallActionButton(changed: Int, defaults: Int, content: Function2<Any?, Any?, Any?>, onClick: () -> Any?, composer: Composer,
                         colors: ButtonColors?, modifier: Modifier?, shape: Shape?, enabled: Boolean) =
        Button(onClick, modifier, enabled, shape, colors, null, null, null, content, composer, changed, 0)

    /** An icon toggle that shows checked and asks onCheckedChange for the other state when clicked. */
    @JvmStatic
    fun IconToggleButton(checked: Boolean, onCheckedChange: (Boolean) -> Any?, modifier: Modifier?, enabled: Boolean, colors: IconToggleButtonColors?,
               interactionSource: Any?, content: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) {
        val view = ToggleButton(composer.context())
        val label = labelOf(content, composer)
        view.textOn = label
        view.textOff = label
        view.isChecked = checked
        view.isEnabled = enabled
        view.setOnClickListener {
            view.isChecked = checked
            onCheckedChange(!checked)
        }
        composer.emit(view)
        iconSized(view)
        ViewModifiers.apply(view, modifier)
    }
}

object TopAppBars {
    /** A bar with the title, then the actions. */
    @JvmStatic
    fun TopAppBar(title: Function2<Any?, Any?, Any?>, modifier: Modifier?, navigationIcon: Function2<Any?, Any?, Any?>?,
                  actions: Function3<Any?, Any?, Any?, Any?>?, expandedHeight: Float, windowInsets: Any?, colors: Any?,
                  scrollBehavior: Any?, composer: Composer, changed: Int, defaults: Int) {
        // expandedHeight, windowInsets, colors and scrollBehavior are ignored, unlike Compose's
        // TopAppBar.
        val bar = NodeView(composer.context())
        bar.policy = MeasurePolicy(LinearLayout.HORIZONTAL, 8f, Gravity.CENTER_VERTICAL)
        composer.startNode(bar)
        navigationIcon?.invoke(composer, 0)
        title.invoke(composer, 0)
        actions?.invoke(null, composer, 0)
        composer.endNode()
        ViewModifiers.apply(bar, modifier)
    }
}

object TextFields {
    /** An EditText showing value; each edit goes to onValueChange. */
    @JvmStatic
    fun TextField(value: String, onValueChange: (String) -> Any?, modifier: Modifier?, composer: Composer) {
        val view = android.widget.EditText(composer.context())
        view.setText(value)
        view.setSelection(value.length)
        // The EditText keeps whatever is typed even when onValueChange leaves value unchanged,
        // unlike Compose's TextField, which only ever shows value.
        view.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable) {
                onValueChange(s.toString())
            }
        })
        composer.emit(view)
        ViewModifiers.apply(view, modifier)
    }
}
