package unnamed

import `in`.ixsara.vibebud.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The sign-in: the number a code was sent to, whether one is being checked, and the error of the last. */
data class CodeEntryState(
    @JvmField val loading: Boolean = false,
    @JvmField val signedIn: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val attempts: Int = 0,
    @JvmField val phone: String? = null,
) {
    @JvmField val hasError: Boolean = error != null

    companion object {
        /** A copy with the fields whose bit in mask is clear taken from the arguments, in order. */
        @JvmStatic
        fun copy(s: CodeEntryState, loading: Boolean, signedIn: Boolean, error: Any?, attempts: Int, phone: Any?, mask: Int): CodeEntryState {
            fun set(bit: Int) = mask and (1 shl bit) == 0
            return CodeEntryState(if (set(0)) loading else s.loading, if (set(1)) signedIn else s.signedIn,
                if (set(2)) error as String? else s.error, if (set(3)) attempts else s.attempts, if (set(4)) phone as String? else s.phone)
        }
    }
}

/**
 * Signing in with a code texted to the user's number: a code typed in full is submitted by itself
 * (MethodRefCollector 4); the token the backend hands out for it is kept in the TokenStore.
 */
class CodeEntryViewModel(private val api: ApiClient, private val tokens: TokenStore, private val calls: CallRepository) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(CodeEntryState())
    @JvmField var enteredCode: String? = null
    @JvmField var lastSubmittedCode: String? = null
    private val code = MutableStateFlow("")

    init {
        viewModelScope.launch { code.collect(MethodRefCollector(this@CodeEntryViewModel, 4)) }
    }

    fun onCodeChanged(text: String) {
        code.value = text
    }

    /** Has the backend text a code to phone. */
    fun requestCode(phone: String) {
        viewModelScope.launch {
            runCatching { api.post("v1/auth/code", buildJsonObject { put("phone", phone) }.toString()) }
                .onSuccess { uiState.value = CodeEntryState(phone = phone) }
                .onFailure { e -> uiState.value = uiState.value.copy(error = e.message) }
        }
    }

    fun submitCode(code: String) {
        val phone = uiState.value.phone ?: return
        lastSubmittedCode = code
        uiState.value = uiState.value.copy(loading = true, error = null)
        viewModelScope.launch {
            val body = buildJsonObject { put("phone", phone); put("code", code) }.toString()
            runCatching { api.post("v1/auth/verify", body).jsonObject["token"]!!.jsonPrimitive.content }
                .onSuccess { token ->
                    tokens.token = token
                    calls.connect()
                    uiState.value = uiState.value.copy(loading = false, signedIn = true)
                }
                .onFailure { e ->
                    val error = if (e is ApiException && e.code == "wrong_code") "wrong_code" else e.message ?: "error"
                    uiState.value = uiState.value.copy(loading = false, error = error, attempts = uiState.value.attempts + 1)
                }
        }
    }
}

/** The sign-in screen: the phone number, its button and its error, then the code and its error. */
object SignInScreens {
    @JvmStatic
    fun SignInScreen(composer: Composer) {
        val viewModel = ChatScreens.viewModel(CodeEntryViewModel::class, composer)
        val state = ComposeUtils.collectAsState(viewModel.uiState, composer).value as CodeEntryState
        val context = composer.context()
        val phone = state.phone
        composer.startReplaceGroup(if (phone == null) 1 else 2)
        val field = ChatScreens.remember(composer) { States.mutableState("") }
        if (phone == null) {
            ChatScreens.text(context.getString(R.string.sign_in_phone), composer)
            TextFields.TextField(field.value as String, { field.value = it }, SizeModifiers.FillMaxWidth, composer)
            Buttons.Button({ viewModel.requestCode((field.value as String).trim()) }, null, true, null, null, null, null, null, { c, _ ->
                ChatScreens.text(context.getString(R.string.sign_in_send_code), c as Composer)
            }, composer, 0, 0)
            if (state.hasError) ChatScreens.text(context.getString(R.string.sign_in_no_code), composer)
        } else {
            ChatScreens.text(context.getString(R.string.sign_in_enter_code, phone), composer)
            TextFields.TextField(field.value as String, {
                field.value = it
                viewModel.onCodeChanged(it)
            }, SizeModifiers.FillMaxWidth, composer)
            if (state.hasError) ChatScreens.text(context.getString(R.string.sign_in_wrong_code), composer)
        }
        composer.end(false)
    }
}
