/*
 * These tests build Material controls from ComposeUiHelpers on a plain activity and check what
 * they render and how they respond to clicks. Each test composes its content through compose(),
 * which runs the main looper until idle and returns the composed root. After each click the looper
 * runs again, so a change in state is recomposed before the next assertion. The form test waits on
 * the screen text instead, because its result arrives from a loader that runs asynchronously.
 */
package `in`.ixsara.vibebud

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeContent
import unnamed.ComposeNodeOps
import unnamed.ComposeUiHelpers
import unnamed.FormViewModel
import unnamed.ResultEvent
import unnamed.Composer
import unnamed.ModifierCompanion
import unnamed.States
import unnamed.Stroke
import unnamed.ToggleableState

/** ComposeUiHelpers' Material components, composed on a bare activity through the Compose stand-in. */
@RunWith(RobolectricTestRunner::class)
class MaterialComponentsTest {
    /** Composes content and runs the looper until the composition is idle; gives the composition's root. */
    private fun compose(content: (Composer) -> Unit): ViewGroup {
        // A bare Activity with no layout of its own, so the composition becomes the only child of
        // the content frame.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The content callback receives an untyped composer and an untyped second argument; the
        // cast hands the composer to the test's lambda, and the second argument is ignored.
        ComposeContent.setContent(activity) { c: Any?, _: Any? -> content(c as Composer) }
        // Composition is posted to the main looper, so nothing is attached until the looper is
        // drained.
        idle()
        // The content frame's first child is the composition's root group, and every test indexes
        // its controls from it.
        return activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(view: View) {
        // tap must report that it handled the touch; otherwise the assertion fails before the
        // looper runs.
        assertTrue(unnamed.tap(view))
        idle()
    }

    /** The fill of a checkbox's box. */
    private fun fill(box: View) = (box.background as GradientDrawable).color!!.defaultColor

    @Test
    fun extendedButtonShowsItsLabelAndFiresOnClick() {
        var clicks = 0
        val root = compose { c ->
            ComposeUiHelpers.ExtendedFloatingActionButton({ clicks++ }, ModifierCompanion.INSTANCE, true, null, 0L, 0L, null, c, 0)
        }
        // The screen text is the label followed by a line break, so the button renders this one
        // label and nothing else.
        assertEquals("Buy coins\n", AppStart.screen(root))
        val surface = root.getChildAt(0)
        assertTrue(surface.isClickable && surface.isEnabled)
        // Two taps must give exactly two callback calls, so each tap fires onClick once.
        click(surface)
        click(surface)
        assertEquals(2, clicks)
    }

    @Test
    fun switchAndCheckboxesToggleWithTheirState() {
        // State is created outside the composition, so the lambda reads it on each recomposition
        // and the three controls always show the same value.
        val checked = States.mutableState(false)
        val root = compose { c ->
            val on = checked.getValue() as Boolean
            val stroke = Stroke(5f, 0f, 2, 0, 26)
            ComposeUiHelpers.SwitchWithLabel(on, { checked.setValue(!on) }, c, 0)
            ComposeUiHelpers.Checkbox(on, ModifierCompanion.INSTANCE, true, null, c, 0)
            // The tri-state box shows Indeterminate while the state is on and Off while it is off,
            // and clicking it flips the same state as the switch.
            ComposeUiHelpers.TriStateCheckbox(if (on) ToggleableState.Indeterminate else ToggleableState.Off, { checked.setValue(!on) }, stroke, stroke,
                ModifierCompanion.INSTANCE, true, ComposeNodeOps.defaultCheckColors(c), c, 0)
        }
        val switch = root.getChildAt(0) as ToggleButton
        assertFalse(switch.isChecked)
        // A fill of 0 is a fully transparent colour, meaning an unchecked box.
        assertEquals(0, fill(root.getChildAt(1)))
        assertEquals(0, fill(root.getChildAt(2)))
        // The switch's callback sets the state to true, and draining the looper recomposes all
        // three controls.
        click(switch)
        assertTrue((root.getChildAt(0) as ToggleButton).isChecked)
        val checkedFill = fill(root.getChildAt(1))
        assertNotEquals(0, checkedFill)
        // An indeterminate tri-state box uses the same fill as a checked box.
        assertEquals(checkedFill, fill(root.getChildAt(2)))
        // Clicking the tri-state box sets the state back to false, which unchecks the switch and
        // clears the checkbox fill.
        click(root.getChildAt(2))
        assertFalse((root.getChildAt(0) as ToggleButton).isChecked)
        assertEquals(0, fill(root.getChildAt(1)))
    }

    @Test
    fun formShowsItsErrorUntilRetryBringsTheResult() {
        var fail = true
        val results = mutableListOf<Any?>()
        // While fail is true the loader throws with the message "offline"; once fail is false it
        // returns "done".
        val model = FormViewModel { if (fail) error("offline") else "done" }
        val root = compose { c -> ComposeUiHelpers.ErrorState(model, {}, { results.add(it) }, c, 0) }
        // waitFor blocks until the screen text contains the given string and returns that text;
        // the error view must show the loader's message beside a Retry entry.
        val shown = AppStart.waitFor(root, "[Retry]")
        assertTrue(shown, shown.contains("offline"))
        fail = false
        AppStart.click(root, "Retry")
        val after = AppStart.waitFor(root, "done")
        // Once the retry succeeds, both the error message and the Retry entry are gone.
        assertFalse(after, after.contains("offline") || after.contains("[Retry]"))
        // The result callback fires exactly once, with a ResultEvent carrying the loader's value.
        assertEquals("done", (results.single() as ResultEvent).value)
    }
}
