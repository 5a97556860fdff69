package unnamed;

import android.view.KeyEvent;
import android.view.SurfaceView;

import in.ixsara.vibebud.data.wallet.CoinPack;
import in.ixsara.vibebud.ui.creatorhome.StatsPeriod;
import in.ixsara.vibebud.ui.home.HomeCategory;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

/**
 * One Function whose behaviour is picked by kind. Each case casts receiver and p0 to the types
 * that case expects, so a kind paired with the wrong receiver fails with ClassCastException.
 */
public final class ActionDispatcher extends BaseContinuation implements Function {
    public final byte kind;

    /**
     * The first six arguments go to BaseContinuation unchanged; b fixes which case invoke runs for
     * the life of this object.
     */
    public ActionDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object p0) {
        // Values 0 to 26 have their own case; any other kind falls through to the key-event
        // handling in default.
        switch (this.kind) {
            case 0: {
                boolean enabled = (Boolean) p0;
                FocusClickNode chatSession = (FocusClickNode) this.receiver;
                SlotTable slotTable = chatSession.slotTable;
                // Enabling only calls onEnabled. Disabling first launches a task for every tracked
                // participant, then clears the table, so the tasks are queued before the entries
                // disappear.
                if (enabled) {
                    chatSession.onEnabled();
                } else {
                    if (chatSession.handle != null) {
                        Object[] slots = slotTable.slots;
                        long[] control = slotTable.control;
                        // Scans control words 0 through control.length - 2; the last word is never
                        // read. With fewer than two words the scan is skipped entirely.
                        int length = control.length - 2;
                        if (length >= 0) {
                            int i2 = 0;
                            while (true) {
                                long j = control[i2];
                                // the group holds at least one occupied slot
                                if ((~j << 7 & j & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every control word covers 8 slots except the word at index
                                    // length, which covers 7. For example, i2 < length gives
                                    // ~(negative) >>> 31 = 0, so count is 8; i2 == length gives ~0
                                    // >>> 31 = 1, so count is 7.
                                    int count = 8 - (~(i2 - length) >>> 31);
                                    for (int k = 0; k < count; k++) {
                                        // A low byte below 128 (high bit clear) marks an occupied
                                        // slot. The slot index is i2 * 8 + k, and j shifts right 8
                                        // bits per slot.
                                        if ((j & 0xffL) < 128L) {
                                            ParticipantState participantState = (ParticipantState) slots[(i2 << 3) + k];
                                            Coroutines.launch(chatSession.getScope(), null, null, new ParticipantTask(chatSession, participantState, null, (byte) 0), 3);
                                        }
                                        j >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (i2 == length) {
                                    break;
                                }
                                i2++;
                            }
                        }
                        // The leaving participant gets a task of kind 1, unlike the kind 0 tasks
                        // above. It is only handled when handle is non-null.
                        ParticipantState participantState = chatSession.leavingParticipant;
                        if (participantState != null) {
                            Coroutines.launch(chatSession.getScope(), null, null, new ParticipantTask(chatSession, participantState, null, (byte) 1), 3);
                        }
                    }
                    // The table is cleared and leavingParticipant reset even when handle is null.
                    // No tasks are launched in that case.
                    slotTable.clear();
                    chatSession.leavingParticipant = null;
                    chatSession.onDisabled();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CoinPack coinPack = (CoinPack) p0;
                coinPack.getClass();
                CoinStoreViewModel coinStore = (CoinStoreViewModel) this.receiver;
                coinStore.getClass();
                MutableState mutableState = coinStore.purchase;
                // Only the first value is taken: once the state is non-null, later calls change
                // nothing and launch no task.
                if (mutableState.getValue() == null) {
                    mutableState.setValue(coinPack);
                    Coroutines.launch(ViewModelUtils.scopeOf(coinStore), null, null, new PurchaseTask((byte) 0, null, coinStore, coinPack), 3);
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
                MutableState callState = callManager.callState;
                Object expected;
                CallUiState updated;
                // Compare-and-set retry: if another writer changed the state between the read and
                // the set, the copy is rebuilt from the fresh value.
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
                CallManager callManager2 = ((ControllerHolder) this.receiver).callManager;
                RtcEngine rtcEngine2 = callManager2.mediaController.engine;
                // With no engine, only the stored state changes. A null CallUiState stays null.
                if (rtcEngine2 != null) {
                    rtcEngine2.setEnableSpeakerphone(speakerOn);
                }
                MutableState callState2 = callManager2.callState;
                Object expected;
                CallUiState updated;
                do {
                    expected = callState2.getValue();
                    CallUiState current = (CallUiState) expected;
                    if (current != null) {
                        updated = CallUiState.copy(current, 0, 0L, 0, false, false, false, false, speakerOn, false, 98303);
                    } else {
                        updated = null;
                    }
                } while (!callState2.compareAndSet(expected, updated));
                return Unit.INSTANCE;
            }
            case 4: {
                int uid = ((Number) p0).intValue();
                MediaController mediaController = ((ControllerHolder) this.receiver).mediaController;
                mediaController.getClass();
                // A new SurfaceView is made on every call and returned even when the engine is
                // null; in that case it is not bound to the remote stream.
                SurfaceView view = new SurfaceView(mediaController.context);
                RtcEngine engine = mediaController.engine;
                if (engine != null) {
                    engine.setupRemoteVideo(new VideoCanvas(view, 1, uid));
                }
                return view;
            }
            case 5: {
                String str = (String) p0;
                str.getClass();
                ContentProviderProxyRepository contentProviderProxyRepository = (ContentProviderProxyRepository) this.receiver;
                contentProviderProxyRepository.getClass();
                contentProviderProxyRepository.resolve(str, new ResolveTask(contentProviderProxyRepository, str, null, (byte) 0));
                return Unit.INSTANCE;
            }
            case 6: {
                String str2 = (String) p0;
                str2.getClass();
                ContentProviderProxyRepository contentProviderProxyRepository2 = (ContentProviderProxyRepository) this.receiver;
                contentProviderProxyRepository2.getClass();
                // Cases 5, 6 and 7 differ only in the ResolveTask kind: 0, 2 and 1 respectively.
                contentProviderProxyRepository2.resolve(str2, new ResolveTask(contentProviderProxyRepository2, str2, null, (byte) 2));
                return Unit.INSTANCE;
            }
            case 7: {
                String str3 = (String) p0;
                str3.getClass();
                ContentProviderProxyRepository contentProviderProxyRepository3 = (ContentProviderProxyRepository) this.receiver;
                contentProviderProxyRepository3.getClass();
                contentProviderProxyRepository3.resolve(str3, new ResolveTask(contentProviderProxyRepository3, str3, null, (byte) 1));
                return Unit.INSTANCE;
            }
            case 8: {
                boolean booleanValue = (Boolean) p0;
                CreatorHomeViewModel channelViewModel = (CreatorHomeViewModel) this.receiver;
                channelViewModel.getClass();
                Coroutines.launch(ViewModelUtils.scopeOf(channelViewModel), null, null, new ChannelToggleTask(channelViewModel, booleanValue, null, (byte) 0), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                boolean booleanValue = (Boolean) p0;
                CreatorHomeViewModel channelViewModel = (CreatorHomeViewModel) this.receiver;
                channelViewModel.getClass();
                Coroutines.launch(ViewModelUtils.scopeOf(channelViewModel), null, null, new ChannelToggleTask(channelViewModel, booleanValue, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                StatsPeriod selection = (StatsPeriod) p0;
                selection.getClass();
                CreatorHomeViewModel channelViewModel2 = (CreatorHomeViewModel) this.receiver;
                channelViewModel2.getClass();
                MutableState selectionState = channelViewModel2.selectionState;
                selectionState.getClass();
                selectionState.updateState(null, selection);
                return Unit.INSTANCE;
            }
            case 11: {
                AvatarKey avatarKey = (AvatarKey) p0;
                avatarKey.getClass();
                ProfileViewModel profileViewModel = (ProfileViewModel) this.receiver;
                profileViewModel.getClass();
                MutableState stateFlow = profileViewModel.state;
                // Membership is tested once, before the retry loop, and is not rechecked inside
                // it.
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
                ProfileViewModel profileViewModel2 = (ProfileViewModel) this.receiver;
                profileViewModel2.getClass();
                MutableState stateFlow = profileViewModel2.state;
                Object expected;
                ProfileState profileState;
                do {
                    expected = stateFlow.getValue();
                    profileState = (ProfileState) expected;
                    Set interests = profileState.interests;
                    // Toggles the contact: present means removed; absent means added only while
                    // fewer than 3 are held. With 2 held, adding makes 3; with 3 held, a new id
                    // leaves the set unchanged.
                    if (interests.contains(interest)) {
                        profileState = ProfileState.copy(profileState, null, SetUtils.minus(interests, interest), false, null, null, null, 123);
                    } else if (profileState.interests.size() < 3) {
                        profileState = ProfileState.copy(profileState, null, SetUtils.plus(interests, interest), false, null, null, null, 123);
                    }
                } while (!stateFlow.compareAndSet(expected, profileState));
                return Unit.INSTANCE;
            }
            case 13: {
                CallFilter chatMessage = (CallFilter) p0;
                chatMessage.getClass();
                CallHistoryViewModel settingsViewModel = (CallHistoryViewModel) this.receiver;
                settingsViewModel.getClass();
                MutableState settingsState = settingsViewModel.state;
                Object value;
                while (!settingsState.compareAndSet(value = settingsState.getValue(), CallHistoryState.copy((CallHistoryState) value, chatMessage, null, false, 6))) {}
                return Unit.INSTANCE;
            }
            case 14: {
                boolean booleanValue2 = (Boolean) p0;
                PermissionResultHolder permissionResult = (PermissionResultHolder) this.receiver;
                MutableState controllerState = permissionResult.state;
                Object value;
                // The state stores the negation of the argument. refresh runs only for true, and
                // only after the state is written.
                while (!controllerState.compareAndSet(value = controllerState.getValue(),
                        ControllerState.copy((ControllerState) value, null, false, null, !booleanValue2, null, null, 55))) {}
                if (booleanValue2) {
                    permissionResult.refresh();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                HomeCategory feedEvent = (HomeCategory) p0;
                feedEvent.getClass();
                HomeViewModel feedViewModel = (HomeViewModel) this.receiver;
                feedViewModel.getClass();
                MutableState eventState = feedViewModel.eventState;
                eventState.getClass();
                eventState.updateState(null, feedEvent);
                return Unit.INSTANCE;
            }
            case 16: {
                ((Set) p0).getClass();
                SnapshotObserverRegistry registry = (SnapshotObserverRegistry) this.receiver;
                ReentrantLock lock = registry.lock;
                lock.lock();
                Iterable observers;
                try {
                    // The observers are copied while the lock is held, so iteration runs without
                    // holding it.
                    observers = ListUtils.toList((Iterable) registry.observers.values());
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
            case 17: {
                ((ErrorReporter) this.receiver).report((Throwable) p0);
                return Unit.INSTANCE;
            }
            case 18: {
                SessionEvent sessionEvent = (SessionEvent) p0;
                sessionEvent.getClass();
                SessionViewModel sessionViewModel = (SessionViewModel) this.receiver;
                sessionViewModel.getClass();
                MutableState sessionState = sessionViewModel.state;
                // A locked session ignores the event. The flag is read once, before the retry
                // loop.
                if (!((SessionState) sessionState.getValue()).locked) {
                    Object value;
                    while (!sessionState.compareAndSet(value = sessionState.getValue(), SessionState.copy((SessionState) value, sessionEvent, false, null, null, 14))) {}
                }
                return Unit.INSTANCE;
            }
            case 19:
                return ((CacheMap) this.receiver).entries.get(p0);
            case 20:
                return Boolean.valueOf(((Predicate2) this.receiver).test(p0));
            case 21: {
                ((ClosedSignal) this.receiver).getClass();
                // Always answers true, whatever p0 is.
                return Boolean.TRUE;
            }
            case 22: {
                String str4 = (String) p0;
                str4.getClass();
                SearchViewModel searchViewModel = (SearchViewModel) this.receiver;
                MutableState mutableState2 = searchViewModel.queryState;
                // Blank queries, and any query made while a load is in progress, are dropped
                // without touching state.
                if (Strings.isNotBlank(str4) && !((SearchState) mutableState2.getValue()).isLoading) {
                    Object value;
                    while (!mutableState2.compareAndSet(value = mutableState2.getValue(), SearchState.copy((SearchState) value, 6))) {}
                    Coroutines.launch(ViewModelUtils.scopeOf(searchViewModel), null, null, new SearchTask((byte) 29, null, searchViewModel, str4), 3);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                int intValue = ((Number) p0).intValue();
                MutableState roomState = ((RoomViewModel) this.receiver).state;
                // Ids not in participants are ignored.
                if (((RoomState) roomState.getValue()).participants.contains(intValue)) {
                    Object value;
                    while (!roomState.compareAndSet(value = roomState.getValue(), RoomState.copy((RoomState) value, intValue, null, false, null, null, 61))) {}
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Sex sex = (Sex) p0;
                sex.getClass();
                RoomViewModel roomViewModel = (RoomViewModel) this.receiver;
                roomViewModel.getClass();
                MutableState roomState = roomViewModel.state;
                Object value;
                while (!roomState.compareAndSet(value = roomState.getValue(), RoomState.copy((RoomState) value, null, sex, false, null, null, 59))) {}
                return Unit.INSTANCE;
            }
            case 25: {
                long delay = ((DelayValue) p0).value;
                ScrollController scrollController = (ScrollController) this.receiver;
                scrollController.getClass();
                ScrollItem scrollItem = (ScrollItem) NodeUtils.findNearest(scrollController, ScrollItemFilter.FILTER);
                // With no ScrollItem found near the controller, nothing is launched.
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
                KeyEvent keyEvent = ((KeyEventWrapper) p0).event;
                KeyInputHandler keyInputHandler = (KeyInputHandler) this.receiver;
                KeyState keyState = keyInputHandler.keyState;
                boolean z = keyInputHandler.enabled;
                boolean handled = true;
                KeyEvent2 keyEvent2;
                Integer codePoint;
                // Printable keys with a mapped code point become a text event. All other keys go
                // to the binding lookup, but only when actionOf returns 2.
                if (KeyClassifier.isPrintable(keyEvent) && (codePoint = keyInputHandler.codePoints.lookup(keyEvent)) != null) {
                    int intValue = codePoint;
                    // appendCodePoint writes supplementary code points as a surrogate pair;
                    // 0x1F600 yields a 2-char string.
                    String text = new StringBuilder().appendCodePoint(intValue).toString();
                    keyEvent2 = new KeyEvent2(text, 1);
                } else {
                    keyEvent2 = null;
                }
                if (keyEvent2 != null) {
                    // When disabled, text input is reported as unhandled and pending is kept.
                    if (z) {
                        keyInputHandler.publish(Intents.singletonList(keyEvent2));
                        keyState.pending = null;
                    } else {
                        handled = false;
                    }
                } else if (ObjectsUtil.actionOf(keyEvent) == 2) {
                    KeyBinding find = KeyBindingRegistry.bindings.find(keyEvent);
                    // A repeatable binding runs only while enabled; a non-repeatable one runs
                    // either way.
                    if (find != null && (!find.repeatable || z)) {
                        Flag flag = new Flag();
                        flag.value = true;
                        KeyHandler keyHandler = new KeyHandler(find, keyInputHandler, flag, (byte) 3);
                        KeyResult keyResult;
                        KeyContext keyContext = new KeyContext(keyResult = keyInputHandler.result, keyInputHandler.keyMap, keyInputHandler.keyTree.getRoot(), keyState);
                        keyHandler.handle(keyContext);
                        boolean matches = KeyMatcher.matches(keyContext.range, keyResult.range);
                        KeyText text = keyContext.text;
                        // A new result is emitted only when the range or the text changed.
                        if (!matches || !ObjectsUtil.equal(text, keyResult.text)) {
                            keyInputHandler.resultSink.emit(KeyResult.copy(keyResult, text, keyContext.range, 4));
                        }
                        keyInputHandler.busy.value = true;
                        // The handler may clear the flag to report the key as unhandled.
                        handled = flag.value;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
