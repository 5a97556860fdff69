/*
 * Runs one of many single-argument actions behind a function reference, chosen by the kind byte
 * fixed at construction. Each case casts the bound receiver to the type it expects and p0 to its
 * argument, so a kind paired with the wrong receiver or argument fails with ClassCastException.
 * Most cases either replace one value in a MutableStateFlow, often through a read, copy and
 * compareAndSet retry loop, or launch a coroutine task in the receiver's scope. A few return a
 * value such as a view, a lookup result or a handled flag; cases that only act return
 * Unit.INSTANCE.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.SurfaceView;

import androidx.lifecycle.ViewModelKt;

import in.ixsara.vibebud.data.wallet.CoinPack;
import in.ixsara.vibebud.ui.creatorhome.StatsPeriod;
import in.ixsara.vibebud.ui.home.HomeCategory;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher extends FunctionReferenceImpl implements Function {
    public final byte kind;

    /**
     * The first six arguments go to FunctionReferenceImpl unchanged; kind fixes which case invoke runs for
     * the life of this object.
     */
    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                // The cast unboxes p0, so a null argument throws before any state is touched.
                boolean enabled = (Boolean) p0;
                FocusClickNode node = (FocusClickNode) this.receiver;
                PressMap keyPresses = node.keyPresses;
                // Enabling only calls onEnabled. Disabling first launches a task for every tracked
                // press, then clears the table, so the tasks are queued before the entries
                // disappear.
                if (enabled) {
                    node.onEnabled();
                } else {
                    if (node.handle != null) {
                        Object[] slots = keyPresses.slots;
                        long[] control = keyPresses.control;
                        // The scan covers control words 0 through length inclusive; with fewer
                        // than two control words length is negative and nothing is scanned.
                        int length = control.length - 2;
                        if (length >= 0) {
                            int index = 0;
                            while (true) {
                                long word = control[index];
                                // the group holds at least one occupied slot
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every control word covers 8 slots except the word at index
                                    // length, which covers 7. For example, index < length gives
                                    // ~(negative) >>> 31 = 0, so count is 8; index == length gives ~0
                                    // >>> 31 = 1, so count is 7.
                                    int count = 8 - (~(index - length) >>> 31);
                                    for (int k = 0; k < count; k++) {
                                        // A low byte below 128 (high bit clear) marks an occupied
                                        // slot. The slot index is index * 8 + k, and word shifts right 8
                                        // bits per slot.
                                        if ((word & 0xffL) < 128L) {
                                            OpenPress press = (OpenPress) slots[(index << 3) + k];
                                            // Each launch gets its own CancelPressTask holding a
                                            // reference to the press, so clearing keyPresses
                                            // afterwards does not take the press away from the
                                            // task.
                                            Coroutines.launch(node.getScope(), null, null, new CancelPressTask(node, press, null, (byte) 0), 3);
                                        }
                                        word >>= 8;
                                    }
                                    // A short group only occurs at index == length, so this break
                                    // ends the scan at the same point as the check below.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (index == length) {
                                    break;
                                }
                                index++;
                            }
                        }
                        // The current press gets a task of kind 1, unlike the kind 0 tasks
                        // above. It is only handled when handle is non-null.
                        OpenPress press = node.pressInteraction;
                        if (press != null) {
                            Coroutines.launch(node.getScope(), null, null, new CancelPressTask(node, press, null, (byte) 1), 3);
                        }
                    }
                    // The table is cleared and pressInteraction reset even when handle is null.
                    // No tasks are launched in that case.
                    keyPresses.clear();
                    node.pressInteraction = null;
                    node.onDisabled();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoinPack coinPack = (CoinPack) p0;
                // getClass() on the argument and on the receiver throws NullPointerException for
                // null before any state changes; later cases use the same check.
                coinPack.getClass();
                CoinStoreViewModel coinStore = (CoinStoreViewModel) this.receiver;
                coinStore.getClass();
                MutableStateFlow purchase = coinStore.purchase;
                // A non-null purchase makes further packs do nothing, and the value is set before
                // the launch, so a second call right after this one already sees it set.
                if (purchase.getValue() == null) {
                    purchase.setValue(coinPack);
                    Coroutines.launch(ViewModelKt.getViewModelScope(coinStore), null, null, new PurchaseTask((byte) 0, null, coinStore, coinPack), 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                boolean muted = (Boolean) p0;
                CallManager callManager = ((ControllerHolder) this.receiver).callManager;
                RtcEngine rtcEngine = callManager.mediaController.engine;
                // With no engine, only the stored state changes. A null CallUiState stays null.
                if (rtcEngine != null) {
                    rtcEngine.muteLocalAudioStream(muted);
                }
                MutableStateFlow callState = callManager.callState;
                Object expected;
                CallUiState updated;
                // The loop rereads the state and rebuilds the copy each time compareAndSet loses
                // to a concurrent update, so no other change made in between is overwritten; the
                // engine call above runs only once, before the loop.
                do {
                    expected = callState.getValue();
                    CallUiState current = (CallUiState) expected;
                    if (current != null) {
                        updated = CallUiState.copy(current, 0, 0L, 0, false, false, false, muted, false, false, 114687);
                    } else {
                        updated = null;
                    }
                } while (!callState.compareAndSet(expected, updated));
                return Unit.INSTANCE;
            }
            case 3: {
                boolean speakerOn = (Boolean) p0;
                CallManager callManager = ((ControllerHolder) this.receiver).callManager;
                RtcEngine rtcEngine = callManager.mediaController.engine;
                // With no engine, only the stored state changes. A null CallUiState stays null.
                if (rtcEngine != null) {
                    rtcEngine.setEnableSpeakerphone(speakerOn);
                }
                MutableStateFlow callState = callManager.callState;
                Object expected;
                CallUiState updated;
                // Same retry pattern as the mute case, with speakerOn passed in a different
                // argument position of copy.
                do {
                    expected = callState.getValue();
                    CallUiState current = (CallUiState) expected;
                    if (current != null) {
                        updated = CallUiState.copy(current, 0, 0L, 0, false, false, false, false, speakerOn, false, 98303);
                    } else {
                        updated = null;
                    }
                } while (!callState.compareAndSet(expected, updated));
                return Unit.INSTANCE;
            }
            case 4: {
                // Any Number is accepted; intValue truncates it to the uid given to the video
                // canvas.
                int uid = ((Number) p0).intValue();
                MediaController mediaController = ((ControllerHolder) this.receiver).mediaController;
                mediaController.getClass();
                // A new SurfaceView is made on every call; without an engine it is still returned,
                // just not set up for the remote uid.
                SurfaceView view = new SurfaceView(mediaController.context);
                RtcEngine engine = mediaController.engine;
                if (engine != null) {
                    engine.setupRemoteVideo(new VideoCanvas(view, 1, uid));
                }
                return view;
            }
            case 5: {
                String key = (String) p0;
                key.getClass();
                ContentProviderProxyRepository repository = (ContentProviderProxyRepository) this.receiver;
                repository.getClass();
                // Cases 5, 6 and 7 differ only in the ResolveTask kind: 0 here, 2 for case 6 and 1
                // for case 7.
                repository.resolve(key, new ResolveTask(repository, key, null, (byte) 0));
                return Unit.INSTANCE;
            }
            case 6: {
                String key = (String) p0;
                key.getClass();
                ContentProviderProxyRepository repository = (ContentProviderProxyRepository) this.receiver;
                repository.getClass();
                repository.resolve(key, new ResolveTask(repository, key, null, (byte) 2));
                return Unit.INSTANCE;
            }
            case 7: {
                String key = (String) p0;
                key.getClass();
                ContentProviderProxyRepository repository = (ContentProviderProxyRepository) this.receiver;
                repository.getClass();
                repository.resolve(key, new ResolveTask(repository, key, null, (byte) 1));
                return Unit.INSTANCE;
            }
            case 8: {
                boolean enabled = (Boolean) p0;
                CreatorHomeViewModel creatorHome = (CreatorHomeViewModel) this.receiver;
                creatorHome.getClass();
                // Cases 8 and 9 launch the same task type with kind 0 and 1; the flag is handed to
                // the task rather than applied here.
                Coroutines.launch(ViewModelKt.getViewModelScope(creatorHome), null, null, new ChannelToggleTask(creatorHome, enabled, null, (byte) 0), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                boolean enabled = (Boolean) p0;
                CreatorHomeViewModel creatorHome = (CreatorHomeViewModel) this.receiver;
                creatorHome.getClass();
                Coroutines.launch(ViewModelKt.getViewModelScope(creatorHome), null, null, new ChannelToggleTask(creatorHome, enabled, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                StatsPeriod selection = (StatsPeriod) p0;
                selection.getClass();
                CreatorHomeViewModel creatorHome = (CreatorHomeViewModel) this.receiver;
                creatorHome.getClass();
                MutableStateFlow selectionState = creatorHome.selectionState;
                selectionState.getClass();
                // A plain setValue suffices because the new value does not depend on the old one.
                selectionState.setValue(selection);
                return Unit.INSTANCE;
            }
            case 11: {
                AvatarKey avatarKey = (AvatarKey) p0;
                avatarKey.getClass();
                ProfileViewModel profileViewModel = (ProfileViewModel) this.receiver;
                profileViewModel.getClass();
                MutableStateFlow stateFlow = profileViewModel.state;
                // Only an avatar already listed in the current state is selected; any other key
                // leaves the state unchanged. The contains check reads a snapshot taken before the
                // update loop.
                if (((ProfileState) stateFlow.getValue()).avatars.contains(avatarKey)) {
                    Object value;
                    // retry until the update is applied
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ProfileState.copy((ProfileState) value, avatarKey, null, false, null, null, null, 125))) {}
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Interest interest = (Interest) p0;
                interest.getClass();
                ProfileViewModel profileViewModel = (ProfileViewModel) this.receiver;
                profileViewModel.getClass();
                MutableStateFlow stateFlow = profileViewModel.state;
                Object expected;
                ProfileState profileState;
                do {
                    expected = stateFlow.getValue();
                    profileState = (ProfileState) expected;
                    Set interests = profileState.interests;
                    // Toggles the interest and caps the set at 3. For example, {a, b} plus c gives
                    // {a, b, c}; then d leaves the state as is because size is 3; then b gives {a,
                    // c}. When nothing changes, compareAndSet writes back the same object.
                    if (interests.contains(interest)) {
                        profileState = ProfileState.copy(profileState, null, SetsKt.minus(interests, interest), false, null, null, null, 123);
                    } else if (profileState.interests.size() < 3) {
                        profileState = ProfileState.copy(profileState, null, SetsKt.plus(interests, interest), false, null, null, null, 123);
                    }
                } while (!stateFlow.compareAndSet(expected, profileState));
                return Unit.INSTANCE;
            }
            case 13: {
                CallFilter filter = (CallFilter) p0;
                filter.getClass();
                CallHistoryViewModel callHistory = (CallHistoryViewModel) this.receiver;
                callHistory.getClass();
                MutableStateFlow historyState = callHistory.state;
                Object value;
                // Retries until the copy built from the latest value, carrying the new filter, is
                // stored.
                while (!historyState.compareAndSet(value = historyState.getValue(), CallHistoryState.copy((CallHistoryState) value, filter, null, false, 6))) {}
                return Unit.INSTANCE;
            }
            case 14: {
                boolean granted = (Boolean) p0;
                PermissionResultHolder permissionResult = (PermissionResultHolder) this.receiver;
                MutableStateFlow controllerState = permissionResult.state;
                Object value;
                while (!controllerState.compareAndSet(value = controllerState.getValue(),
                        ControllerState.copy((ControllerState) value, null, false, null, !granted, null, null, 55))) {}
                // The stored flag is the negation of granted and is written before refresh, which
                // runs only when permission was granted.
                if (granted) {
                    permissionResult.refresh();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                HomeCategory category = (HomeCategory) p0;
                category.getClass();
                HomeViewModel homeViewModel = (HomeViewModel) this.receiver;
                homeViewModel.getClass();
                MutableStateFlow eventState = homeViewModel.eventState;
                eventState.getClass();
                // As in case 10, the category replaces the value directly.
                eventState.setValue(category);
                return Unit.INSTANCE;
            }
            case 16: {
                ((Set) p0).getClass();
                SnapshotObserverRegistry registry = (SnapshotObserverRegistry) this.receiver;
                ReentrantLock lock = registry.lock;
                lock.lock();
                Iterable observers;
                try {
                    // The observers are copied to a list while the lock is held, so the lock is
                    // released before the list is walked.
                    observers = CollectionsKt.toList(registry.observers.values());
                } finally {
                    lock.unlock();
                }
                Iterator iterator = observers.iterator();
                if (iterator.hasNext()) {
                    ((SnapshotObserver) iterator.next()).getClass();
                    throw null;
                }
                return Unit.INSTANCE;
            }
            // Passes p0 to the receiver's report unchanged; an argument that is not a Throwable
            // fails the cast.
            case 17: {
                ((ErrorReporter) this.receiver).report((Throwable) p0);
                return Unit.INSTANCE;
            }
            case 18: {
                SessionEvent sessionEvent = (SessionEvent) p0;
                sessionEvent.getClass();
                SessionViewModel sessionViewModel = (SessionViewModel) this.receiver;
                sessionViewModel.getClass();
                MutableStateFlow sessionState = sessionViewModel.state;
                // Events are dropped while the current state is locked; the locked flag is read
                // once, before the loop, and a successful update stores the event in the copied
                // state.
                if (!((SessionState) sessionState.getValue()).locked) {
                    Object value;
                    while (!sessionState.compareAndSet(value = sessionState.getValue(), SessionState.copy((SessionState) value, sessionEvent, false, null, null, 14))) {}
                }
                return Unit.INSTANCE;
            }
            case 19:
                // Returns whatever entries.get yields for p0; the key is not cast or checked.
                return ((CacheMap) this.receiver).entries.get(p0);
            case 20:
                // The predicate result is boxed so it can pass through the Object return type.
                return Boolean.valueOf(((Predicate) this.receiver).test(p0));
            case 21: {
                ((ClosedSignal) this.receiver).getClass();
                // Reached only when the receiver is non-null, since getClass above throws
                // otherwise, so the result is TRUE whenever the call returns.
                return Boolean.TRUE;
            }
            case 22: {
                String query = (String) p0;
                query.getClass();
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                MutableStateFlow queryState = searchViewModel.queryState;
                // Blank queries, and any query while the current state is loading, are ignored;
                // otherwise the state is updated before the search task is launched.
                if (Strings.isNotBlank(query) && !((SearchState) queryState.getValue()).isLoading) {
                    Object value;
                    while (!queryState.compareAndSet(value = queryState.getValue(), SearchState.copy((SearchState) value, 6))) {}
                    Coroutines.launch(ViewModelKt.getViewModelScope(searchViewModel), null, null, new SearchTask((byte) 29, null, searchViewModel, query), 3);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                int selected = ((Number) p0).intValue();
                MutableStateFlow roomState = ((RoomViewModel) this.receiver).state;
                // Only a number present in participants is selected; any other number leaves the
                // state unchanged.
                if (((RoomState) roomState.getValue()).participants.contains(selected)) {
                    Object value;
                    while (!roomState.compareAndSet(value = roomState.getValue(), RoomState.copy((RoomState) value, selected, null, false, null, null, 61))) {}
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Sex sex = (Sex) p0;
                sex.getClass();
                RoomViewModel roomViewModel = (RoomViewModel) this.receiver;
                roomViewModel.getClass();
                MutableStateFlow roomState = roomViewModel.state;
                Object value;
                // Retries until the copy carrying the new sex is stored.
                while (!roomState.compareAndSet(value = roomState.getValue(), RoomState.copy((RoomState) value, null, sex, false, null, null, 59))) {}
                return Unit.INSTANCE;
            }
            case 25: {
                // The long is unwrapped once and given to both the callback and the task.
                long delay = ((DelayValue) p0).value;
                ScrollController scrollController = (ScrollController) this.receiver;
                scrollController.getClass();
                ScrollItem scrollItem = (ScrollItem) NodeUtils.findNearest(scrollController, ScrollItemFilter.FILTER);
                // With no nearest ScrollItem nothing is launched.
                if (scrollItem != null) {
                    ScrollCallback scrollCallback = new ScrollCallback(scrollController, delay);
                    Coroutines.launch(scrollController.getScope(), null, null, new InteractionTask(scrollController, delay, scrollItem, scrollCallback, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Function function = (Function) p0;
                ((EventBus) this.receiver).dispatcher.register(function);
                return Unit.INSTANCE;
            }
            default: {
                // Handles one key event and returns true only when it was consumed.
                KeyEvent keyEvent = ((KeyEventWrapper) p0).event;
                KeyInputHandler keyInputHandler = (KeyInputHandler) this.receiver;
                KeyState keyState = keyInputHandler.keyState;
                boolean enabled = keyInputHandler.enabled;
                boolean handled = true;
                CommitTextCommand command;
                Integer codePoint;
                // Only printing keys that codePoints maps to a code point become a commit of that
                // one character; all other keys go to the binding path below.
                if (keyEvent.isPrintingKey() && (codePoint = keyInputHandler.codePoints.lookup(keyEvent)) != null) {
                    int intValue = codePoint;
                    // appendCodePoint writes one or two chars, so a code point above the Basic
                    // Multilingual Plane becomes a surrogate pair in the committed text.
                    String text = new StringBuilder().appendCodePoint(intValue).toString();
                    command = new CommitTextCommand(text, 1);
                } else {
                    command = null;
                }
                if (command != null) {
                    // While disabled, a text key is reported unhandled and nothing is published;
                    // when enabled, pending is cleared after the command is published.
                    if (enabled) {
                        keyInputHandler.publish(Collections.singletonList(command));
                        keyState.pending = null;
                    } else {
                        handled = false;
                    }
                } else if (ObjectsUtil.actionOf(keyEvent) == 2) {
                    KeyBinding binding = KeyBindingRegistry.bindings.find(keyEvent);
                    // A repeatable binding runs only when enabled; a non-repeatable one runs
                    // either way.
                    if (binding != null && (!binding.repeatable || enabled)) {
                        // The flag starts true and the handler may clear it; its final value
                        // becomes the result.
                        Flag flag = new Flag();
                        flag.value = true;
                        KeyHandler keyHandler = new KeyHandler(binding, keyInputHandler, flag, (byte) 3);
                        KeyResult keyResult;
                        // The context starts from the current result, so comparing its range and
                        // text afterwards shows what the handler changed.
                        KeyContext keyContext = new KeyContext(keyResult = keyInputHandler.result, keyInputHandler.keyMap, keyInputHandler.keyTree.getRoot(), keyState);
                        keyHandler.handle(keyContext);
                        // A new result is emitted only when the handler changed the range or the
                        // text compared with the current result.
                        boolean matches = keyContext.range == keyResult.range;
                        KeyText text = keyContext.text;
                        if (!matches || !Intrinsics.areEqual(text, keyResult.text)) {
                            keyInputHandler.resultSink.emit(KeyResult.copy(keyResult, text, keyContext.range, 4));
                        }
                        // busy is set whenever a binding ran, even when nothing was emitted.
                        keyInputHandler.busy.value = true;
                        handled = flag.value;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                // Every path that neither published text nor ran a binding returns false.
                return handled;
            }
        }
    }
}
