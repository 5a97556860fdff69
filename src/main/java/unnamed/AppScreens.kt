package unnamed

import `in`.ixsara.vibebud.R
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * The screens ScreenLambda draws, each on its route: Withdraw (case 4), a person's profile page
 * (cases 1 and 6) with its report dialog (case 8), help (case 2), the options menu (case 7) and
 * the verification state.
 */
object AppScreens {
    private fun <T : ViewModel> viewModel(modelClass: KClass<T>, composer: Composer): T = ChatScreens.viewModel(modelClass, composer)

    private fun <T> remember(composer: Composer, init: () -> T): T = ChatScreens.remember(composer, init)

    /** A bar with a back button and the title. */
    private fun topBar(title: Int, onBack: () -> Any?): Function2<Any?, Any?, Any?> = { c, _ ->
        ComposeUiLambdas.backBar(title, onBack, c as Composer)
        Unit
    }

    private fun scaffold(title: Int, onBack: () -> Any?, content: Function3<Any?, Any?, Any?, Any?>, composer: Composer) =
        ScreenLayouts.scaffold(null, topBar(title, onBack), null, null, null, 0, 0L, 0L, null, content, composer, 0, 0)

    @JvmStatic
    fun WithdrawScreen(onBack: () -> Any?, composer: Composer) {
        val viewModel = viewModel(WithdrawViewModel::class, composer)
        val state = ComposeUtils.collectAsState(viewModel.state, composer)
        val amount = ScreenParts.field(composer)
        val revealPan = remember(composer) { States.mutableState(false) }
        scaffold(R.string.withdraw_title, onBack, ScreenLambda(viewModel, amount, state, revealPan, 4), composer)
    }

    /**
     * Person [id]'s page: their profile and the call buttons, with messaging, a friend request and a report in the bottom bar;
     * on the user's own page the bar also holds Edit, and the editor takes the page's place while open.
     */
    @JvmStatic
    fun ProfileScreen(id: String, onBack: () -> Any?, onMessage: (String) -> Any?, composer: Composer) {
        val viewModel = viewModel(ProfileViewModel::class, composer)
        ModifierExt.launchedEffect({ _, _ -> viewModel.load(id); Unit }, composer, id)
        val profile = ComposeUtils.collectAsState(viewModel.profile, composer).value as ProfilePage?
        val reporting = ComposeUtils.collectAsState(viewModel.reporting, composer).value as Boolean
        val editing = ComposeUtils.collectAsState(viewModel.editing, composer).value as Boolean
        val bio = ScreenParts.field(composer)
        val calls = composer.consume(CallLocals.LocalCallActions) as CallActions
        val peer = profile?.peer?.takeIf { it.id == id }
        val me = (((composer.context().applicationContext as ComponentOwner).component() as SingletonGraph).callRepositoryProvider.get() as CallRepository).current()
        val own = peer != null && peer.id == me?.id
        ScreenLayouts.scaffold(null, topBar(R.string.profile_title, onBack), { c, _ ->
            ScreenParts.node(true, null, {
                ScreenLambda(peer, profile?.stats, { viewModel.message(onMessage) }, { action: Any? -> viewModel.onAction(action as String) }, 6)
                    .invoke(RowScopeInstance.INSTANCE, c, 0)
            }, c as Composer)
            if (own && !editing) profileEditor(viewModel, bio, false, c)
            Unit
        }, null, null, 0, 0L, 0L, null, { padding, c, changed ->
            c as Composer
            if (own && editing) {
                // A group of its own keeps the editor's remembered values apart from the page's.
                c.startReplaceGroup(1)
                ComposeUiLambdas.scrollingColumn({ profileEditor(viewModel, bio, true, c) }, c)
            } else {
                c.startReplaceGroup(3)
                ScreenLambda(peer, profile?.stats, { calls.onCall(peer, MediaType.AUDIO) },
                    { calls.onCall(peer, MediaType.VIDEO) }, 1).invoke(padding, c, changed)
            }
            c.endReplaceGroup()
            if (reporting && peer != null) {
                // A group of its own: the dialog's fields are forgotten once it closes.
                c.startReplaceGroup(2)
                reportDialog(peer, viewModel, c)
                c.endReplaceGroup()
            }
            Unit
        }, composer, 0, 0)
    }

    /** On the user's own page: Edit opens the avatar, bio and interest pickers (ActionDispatcher 11, 12) and Save. */
    private fun profileEditor(viewModel: ProfileViewModel, bio: TextFieldState, editing: Boolean, composer: Composer) {
        val edit = ComposeUtils.collectAsState(viewModel.state, composer).value as ProfileState
        val context = composer.context()
        if (!editing) {
            ScreenParts.button(context.getString(R.string.profile_edit), true, {
                bio.set(viewModel.profile.value?.peer?.bio ?: "")
                viewModel.edit()
            }, composer)
            return
        }
        edit.avatars.sortedBy { it.index }.forEach { avatar ->
            ScreenParts.button((if (avatar == edit.avatar) "✓ " else "") + context.getString(R.string.profile_avatar, avatar.index), true,
                { viewModel.pickAvatar(avatar) }, composer)
        }
        ScreenParts.field(R.string.profile_bio, bio, composer)
        context.getString(R.string.profile_interests).split(',').forEach { interest ->
            ScreenParts.button((if (Interest(interest) in edit.interests) "✓ " else "") + interest, true,
                { viewModel.toggleInterest(Interest(interest)) }, composer)
        }
        ScreenParts.button(context.getString(R.string.profile_save), !edit.saving, { viewModel.save(bio.text.text.toString()) }, composer)
    }

    /** The reasons to pick from, what happened, whether to block too, and the submit (ScreenLambda case 8). */
    private fun reportDialog(peer: PeerDetails, profile: ProfileViewModel, composer: Composer) {
        val viewModel = viewModel(ReportViewModel::class, composer)
        val reason = remember(composer) { States.mutableState(ReportReason.OTHER) }
        val block = remember(composer) { States.mutableState(false) }
        val details = ScreenParts.field(composer)
        val submit = ScreenLambda({ profile.reporting.value = false }, viewModel, ReportTarget(peer.id), profile.reports)
        DialogLayouts.dialog({ profile.reporting.value = false }, { c, _ ->
            ScreenParts.button((c as Composer).context().getString(R.string.report_submit), true, {
                submit.invoke(reason.value, details.text.text.toString(), block.value)
            }, c)
            Unit
        }, null, null, null, { c, _ ->
            ScreenParts.text((c as Composer).context().getString(R.string.report_title, peer.displayName), c)
            Unit
        }, { c, _ ->
            c as Composer
            val labels = intArrayOf(R.string.report_reason_spam, R.string.report_reason_abuse, R.string.report_reason_fake, R.string.report_reason_other)
                .map { c.context().getString(it) }
            ReportReason.entries.forEach { option ->
                ScreenParts.button((if (option == reason.value) "✓ " else "") + labels[option.ordinal], true, { reason.value = option }, c)
            }
            ScreenParts.field(R.string.report_details, details, c)
            Buttons.IconToggleButton(block.value as Boolean, { block.value = it }, null, true, null, null, { c2, _ ->
                ScreenParts.text((c2 as Composer).context().getString(R.string.report_block), c2)
                Unit
            }, c, 0)
            Unit
        }, null, Color.DefaultColor, 0L, 0L, 0L, null, composer, 0, 0)
    }

    /** The help topics and the contact card (ScreenLambda case 2). */
    @JvmStatic
    fun HelpScreen(onBack: () -> Any?, composer: Composer) {
        val context = composer.context()
        scaffold(R.string.help_title, onBack, ScreenLambda(context.getString(R.string.help_contact_title), context.getString(R.string.help_contact_body),
            context, context.getString(R.string.help_contact_address), 2), composer)
    }

    /**
     * A menu button; while open, the options menu's items (ScreenLambda case 7), each opening its route: the wallet item
     * opens Withdraw for a creator and Transactions for a user (EventHandler 18 and 6), once the account is known.
     */
    @JvmStatic
    fun OptionsMenu(backStack: NavBackStack, session: CallRepository, composer: Composer) {
        val onItem = { item: Any? ->
            composer.scope.launch {
                val account = session.current() ?: session.connect().getOrNull()
                EventHandler(backStack, if (account != null && UserRole.of(account) == UserRole.CREATOR) 18 else 6).invoke(item)
            }
        }
        val open = remember(composer) { States.mutableState(false) }
        ScreenParts.button(composer.context().getString(R.string.menu_open), true, { open.value = !(open.value as Boolean) }, composer)
        if (open.value as Boolean) {
            ScreenParts.node(false, null, {
                ScreenLambda(MenuItem.entries.indices.toList(), onItem, open, MenuItem.entries, 7).invoke(ColumnScopeInstance.INSTANCE, composer, 0)
            }, composer)
        }
    }

    /** What the creator's identity check stands at: pending, or rejected and why. */
    @JvmStatic
    fun VerificationStateScreen(rejected: Boolean, onBack: () -> Any?, composer: Composer) {
        val graph = (composer.context().applicationContext as ComponentOwner).component() as SingletonGraph
        val state = ComposeUtils.collectAsState((graph.verificationRepositoryProvider.get() as VerificationRepository).error, composer).value as String?
        scaffold(if (rejected) R.string.verification_rejected else R.string.verification_pending, onBack, { _, c, _ ->
            if (rejected && state != null) ScreenParts.text(state, c as Composer)
            Unit
        }, composer)
    }
}
