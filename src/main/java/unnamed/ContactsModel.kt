package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** What the contacts screen asks for: a dialog about a contact or a setting, or opening a contact. */
sealed interface ContactAction
data class StartAction(val contact: Participant) : ContactAction
data class RemoveAction(val contact: Participant) : ContactAction
data class RenameAction(val contact: Participant) : ContactAction
data class OpenAction(val contact: Participant) : ContactAction
data class ReportAction(val contact: Participant) : ContactAction
/** Turning setting [index] on or off asks first. */
data class ToggleAction(val index: Int, val enabled: Boolean) : ContactAction
object ClearAction : ContactAction
object HelpAction : ContactAction

/** The dialog the contacts screen shows; ClosedDialog for none. */
sealed interface ContactDialog
data class StartDialog(val contactId: String) : ContactDialog
data class RemoveDialog(val contactId: String) : ContactDialog
data class RenameDialog(val contactId: String) : ContactDialog
data class ReportDialog(val contactId: String) : ContactDialog
data class EnableDialog(val index: Int) : ContactDialog
data class DisableDialog(val index: Int) : ContactDialog
object ClosedDialog : ContactDialog
object HelpDialog : ContactDialog

/** Where the contacts screen navigates: a contact's page. */
data class OpenContact(val contact: Participant)

/** The contacts screen: its actions (CollectorDispatcher 5) open its dialogs or hand a contact on to navigation. */
class ContactsModel : ViewModel() {
    @JvmField val dialog = MutableStateFlow<ContactDialog>(ClosedDialog)
    @JvmField val navigation = Channel<OpenContact>(Channel.BUFFERED)
    private val actions = Channel<ContactAction>(Channel.UNLIMITED)

    init {
        viewModelScope.launch { actions.receiveAsFlow().collect(CollectorDispatcher(this@ContactsModel, 5)) }
    }

    fun onAction(action: ContactAction) {
        actions.trySend(action)
    }
}
