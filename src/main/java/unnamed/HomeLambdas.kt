package unnamed

import `in`.ixsara.vibebud.R
import `in`.ixsara.vibebud.data.friends.Friendship
import `in`.ixsara.vibebud.ui.home.HomeCategory
import kotlin.math.roundToInt

/** A composable that shows one string resource. */
private fun textOf(id: Int): (Any?, Any?) -> Any? = { c, _ ->
    TextKt.Text(StringResources.stringResource(id, c as Composer), null, Color.DefaultColor, 0L, null, 0L, null, 0L, 0, true, 1, 0, null, c, 0, 0, 0)
}

/** Spacing alignment that places children at the start; kind 6. Also throws for generated checks. */
class CommonLambda(@JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(size: Any?, layoutDirection: Any?): Any? = 0

    companion object {
        @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
        @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    }
}

/** Spacing alignment along the vertical axis by the alignment's bias. */
class AlignmentWrapper(@JvmField val alignment: VerticalAlignment, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(space: Any?): Any? = ((space as Int) / 2f * (1 + alignment.bias)).roundToInt()
}

/** 7 and 8 call with audio and video, 10 goes back to everyone. */
class CallbackLambda(@JvmField val target: Function1<Any?, Any?>, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = target(
        when (kind.toInt()) {
            7 -> MediaType.AUDIO
            8 -> MediaType.VIDEO
            else -> HomeCategory.All
        }
    )
}

/** 21 places a call to a person with a media; 7 folds a modifier's composed elements in. */
class CapturingLambda(@JvmField val captured: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = when (kind.toInt()) {
        21 -> (captured as CallActions).onCall(a, b)
        else -> {
            val element = b as Modifier.Element
            (a as Modifier).then(if (element is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                ComposeSupport.materialize(captured as Composer, (element.factory as Function3<Any?, Any?, Any?, Any?>)(ModifierCompanion.INSTANCE, captured, 0) as Modifier)
            } else element)
        }
    }
}

/** True for elements that need no composing. */
class ModifierPredicate(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(element: Any?): Any? = element !is ComposedModifier
}

/**
 * List contents and a toggle: 18 the people rows, 19 the category chips, 27 the notify switch of
 * a friend.
 */
class ContentLambda(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind.toInt()) {
            18 -> {
                val state = a as CategoryState
                for (peer in state.items) (arg as LazyListScope).item { composer, _ ->
                    ComposeSupport.AudioVideoRow(peer, { (b as Function1<Any?, Any?>)(peer.id) },
                        { media -> (c as Function2<Any?, Any?, Any?>)(peer, media) }, ModifierCompanion.INSTANCE, composer as Composer, 0)
                }
            }
            19 -> for (category in a as List<HomeCategory>) (arg as LazyListScope).item { composer, _ ->
                val colors = (composer as Composer).consume(ColorLocals.LocalColors) as VibeBudColors
                Buttons.Button({ (c as Function1<Any?, Any?>)(category) }, null, true, null,
                    if (category == b) ComposeDefaults.filledButtonColors(colors.primary, composer) else ComposeDefaults.tonalButtonColors(composer),
                    null, null, null, textOf(labelOf(category)), composer, 0, 0)
            }
            else -> ((a as FriendActions).notifyToggleAction)?.invoke((b as PeerDetails).id, arg)
        }
        return Unit
    }

    private fun labelOf(category: HomeCategory) = when ((category as? HomeCategory.ActiveCall)?.mediaType) {
        MediaType.AUDIO -> R.string.home_category_audio
        MediaType.VIDEO -> R.string.home_category_video
        null -> R.string.home_category_all
    }
}

/** Brings the selected chip into view. */
class ScrollEffectLambda(@JvmField val categories: List<*>, @JvmField val selected: Any?, @JvmField val listState: LazyListState,
                         @JvmField val continuation: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        listState.scrollToItem(maxOf(0, categories.indexOf(selected)))
        return Unit
    }
}

/** The home bar's action: a text button, when the state names one. */
class TitleContent(@JvmField val titleRes: Int?, @JvmField val onAction: () -> Any?, @JvmField val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (titleRes != null) Buttons.Button(onAction, null, true, null, null, null, null, null, textOf(titleRes), composer as Composer, 0, 0)
        return Unit
    }
}

/** A friend action button's icon and label. */
class ActionButtonContent(@JvmField val iconRes: Int, @JvmField val labelRes: Int, @JvmField val peerName: String, @JvmField val kind: Byte) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        Icons.Icon(Painters.painterResource(iconRes, 0, c), peerName, null, Color.DefaultColor, c, 0, 0)
        textOf(labelRes)(c, 0)
        return Unit
    }
}

/** 0 opens the person, 1 and 2 call them with audio or video. */
class FriendActionLambda(@JvmField val actions: FriendActions, @JvmField val peer: PeerDetails, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        0 -> actions.primaryAction?.invoke(peer.id)
        1 -> actions.callAction?.invoke(peer, MediaType.AUDIO)
        else -> actions.callAction?.invoke(peer, MediaType.VIDEO)
    }
}

/** The action button of a friend row: a friend opens the second action, others change the request. */
class FriendRowLambda(@JvmField val row: FriendRow, @JvmField val actions: FriendActions, @JvmField val peer: PeerDetails,
                      @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = if (row.friendship == Friendship.FRIENDS) actions.secondaryAction?.invoke(peer.id)
        else actions.friendClickAction?.invoke(peer.id, row.friendship)
}

/** The notify switch's label. */
class FriendSwitchContent(@JvmField val row: FriendRow, @JvmField val peer: PeerDetails, @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = textOf(R.string.friend_notify)(composer, changed)
}

/** The friend rows; calls are off while one is active, a switch while its change is sent. */
class FriendListContent(@JvmField val state: FriendsState, @JvmField val actions: FriendActions, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        for (row in state.friends) (scope as LazyListScope).item { composer, _ ->
            val callActive = (composer as Composer).consume(CallLocals.LocalActiveCall) != null
            ComposeSupport.FriendItem(row, callActive, row.peer.id in state.toggling, actions, composer, 0)
        }
        return Unit
    }
}

/** Places the call the user asked for while away, once the list knows of it. */
class FriendsEffectLambda(@JvmField val viewModel: FriendsViewModel, @JvmField val onPendingCall: () -> Any?,
                          @JvmField val uiState: ReadOnlyState, @JvmField val continuation: Any?, @JvmField val kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        if ((uiState.value as FriendsState).pendingCall == true) onPendingCall()
        return Unit
    }
}

/** One dot's keyframes: it swells in turn after the dots before it. */
class DotKeyframes(@JvmField val index: Int, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val keyframes = scope as DotAnimationScope
        keyframes.durationMillis = 1200
        keyframes.at(0.3f, index * 200)
        keyframes.at(1f, index * 200 + 300)
        keyframes.at(0.3f, index * 200 + 600)
        return Unit
    }
}

/** FriendsViewModel.onFriendClick (4) or toggleNotify (5) as a function. */
class FriendsViewModelReference(@JvmField val arity: Int, @JvmField val receiver: FriendsViewModel, @JvmField val owner: Class<*>,
                                @JvmField val name: String, @JvmField val signature: String, @JvmField val flags: Int,
                                @JvmField val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(id: Any?, value: Any?): Any? {
        if (kind.toInt() == 4) receiver.onFriendClick(id as String, value as Friendship) else receiver.toggleNotify(id as String, value as Boolean)
        return Unit
    }
}

/** The home and friends tabs' fixed composables, and the empty content a composition view starts with. */
object ComposableSingletons {
    @JvmField val DEFAULT_CONTENT: Function2<Any?, Any?, Any?> = { _, _ -> Unit }
    @JvmField val HomeTopBarTitle: (Any?, Any?) -> Any? = textOf(R.string.app_name)
    @JvmField val CallBackButtonContent: (Any?, Any?) -> Any? = textOf(R.string.home_show_all)
}

object SharedUtils {
    @JvmField val FriendsTopBarTitle: (Any?, Any?) -> Any? = textOf(R.string.friends_title)
    @JvmField val AddFriendButtonContent: (Any?, Any?) -> Any? = textOf(R.string.friend_action_add)

    /** Padding on the sides whose mask bit (1 start, 2 top, 4 end, 8 bottom) is clear. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.then(PaddingElement(
        if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top, if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom))

    @JvmStatic
    fun paddingHorizontal(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier {
        val v = if (mask and 2 != 0) 0f else vertical
        return modifier.then(PaddingElement(horizontal, v, horizontal, v))
    }

    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.then(PaddingElement(all, all, all, all))

    /** PaddingValues(start, top, end, bottom) with start and end left out (mask 5): the two given are top and bottom. */
    @JvmStatic
    fun paddingValues(top: Float, bottom: Float, mask: Int) = PaddingValues(0f, top, 0f, bottom)
}

object ComposeFunctions {
    @JvmStatic fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.then(AlphaElement(alpha))

    /** A composable lambda kept in the composer under key. */
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableBlock {
        val old = composer.rememberedValue() as? ComposableBlock
        if (old != null && old.block == block) return old
        return ComposableBlock(block, true, key).also { composer.updateRememberedValue(it) }
    }

    /** The avatar picture of a person's avatar key. */
    @JvmStatic
    fun avatarDrawable(key: AvatarKey) = if (key.sex == Sex.FEMALE) R.drawable.avatar_female else R.drawable.avatar_male
}

object Avatars {
    @JvmStatic
    fun Avatar(peer: PeerDetails, modifier: Modifier?, composer: Composer, changed: Int) = Images.Image(
        Painters.painterResource(ComposeFunctions.avatarDrawable(peer.avatarKey), 0, composer), peer.displayName,
        ComposeSupport.clipTo(SizeModifiers.size(modifier ?: ModifierCompanion.INSTANCE, 48f), RoundedCornerShapes.CIRCLE), null, null, 1f,
        null, composer, 0, 0)

    /** A chat participant's avatar, size dp across. */
    @JvmStatic
    fun avatar(participant: Participant, size: Float, modifier: Modifier?, composer: Composer, changed: Int) = Images.Image(
        Painters.painterResource(ComposeFunctions.avatarDrawable(participant.avatar), 0, composer), participant.name,
        ComposeSupport.clipTo(SizeModifiers.size(modifier ?: ModifierCompanion.INSTANCE, size), RoundedCornerShapes.CIRCLE), null, null, 1f,
        null, composer, 0, 0)
}

object CallButtons {
    /** An icon button that calls a person with a media; shows the dialling dots while that call connects. */
    @JvmStatic
    fun CallButton(peer: PeerDetails, mediaType: MediaType, onClick: () -> Any?, composer: Composer, changed: Int) {
        if (ComposeSupport.isCallConnecting(peer.id, mediaType, composer)) {
            composer.startReplaceGroup(1)
            ComposeSupport.LoadingDots((composer.consume(ColorLocals.LocalColors) as VibeBudColors).primary, ModifierCompanion.INSTANCE, composer, 0)
        } else {
            composer.startReplaceGroup(2)
            val video = mediaType == MediaType.VIDEO
            Buttons.iconButton(onClick, null, true, null, null, null, null, { c, _ ->
                Icons.Icon(Painter(if (video) R.drawable.ic_video else R.drawable.ic_call),
                    StringResources.stringResource(if (video) R.string.call_video else R.string.call_audio, c as Composer), null, Color.DefaultColor, c, 0, 0)
            }, composer, 0, 0)
        }
        composer.end(false)
    }
}

object FloatingButtons {
    /** The new-call button. */
    @JvmStatic
    fun FloatingActionButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, containerColor: Long,
                             contentColor: Long, elevation: Any?, composer: Composer, changed: Int) =
        Buttons.Button(onClick, modifier, true, shape, null, elevation, null, null, textOf(R.string.new_call), composer, 0, 0)
}
