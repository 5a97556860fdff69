/*
 * Checks ContactsModel's handling of contact actions. Each action goes through onAction, the main
 * looper is idled so posted work runs, and the dialog value is read back. Opening a contact sends
 * it down the navigation channel, received here with runBlocking.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contacts screen's actions open their dialogs (CollectorDispatcher 5). */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    private val graph = (RuntimeEnvironment.getApplication() as ComponentOwner).component() as SingletonGraph
    private val model = graph.viewModel(ContactsModel::class.java) as ContactsModel
    private val asha = Participant("asha", "Asha", AvatarKey(Sex.FEMALE, 2), Online)

    private fun act(action: ContactAction): ContactDialog {
        model.onAction(action)
        shadowOf(Looper.getMainLooper()).idle()
        return model.dialog.value
    }

    @Test
    fun actionsOpenTheirDialogsAndOpenNavigates() {
        assertEquals(RemoveDialog("asha"), act(RemoveAction(asha)))
        assertEquals(ClosedDialog, act(ClearAction))
        // The toggle's Int carries into the dialog: 2 turned off gives DisableDialog(2), and 1
        // turned on gives EnableDialog(1).
        assertEquals(DisableDialog(2), act(ToggleAction(2, false)))
        assertEquals(EnableDialog(1), act(ToggleAction(1, true)))
        // Opening a contact leaves the dialog as it is and hands the contact to navigation.
        assertEquals(EnableDialog(1), act(OpenAction(asha)))
        assertEquals(OpenContact(asha), runBlocking { model.navigation.receive() })
    }
}
