package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the form gives back to its caller. */
data class ResultEvent(@JvmField val value: Any?)

/** An error the form shows until it is seen. */
data class ErrorMessage(@JvmField val text: String)

/** The form: the result once there is one, and the error to show. */
data class FormState(@JvmField val loading: Boolean = true, @JvmField val result: ResultEvent? = null, @JvmField val error: ErrorMessage? = null)

/** A form that runs request for its result: a failure shows as an error, cleared once seen; retry runs it again. */
open class FormViewModel(private val request: suspend () -> Any?) : ViewModel() {
    private val mutableState = MutableStateFlow(FormState())
    @JvmField val state: StateFlow<FormState> = mutableState

    init {
        retry()
    }

    fun retry() {
        mutableState.update { it.copy(loading = true) }
        viewModelScope.launch {
            runCatching { request() }
                .onSuccess { value -> mutableState.update { it.copy(loading = false, result = ResultEvent(value)) } }
                .onFailure { e -> mutableState.update { it.copy(loading = false, error = ErrorMessage(e.message ?: e.toString())) } }
        }
    }

    fun errorShown() = mutableState.update { it.copy(error = null) }
}
