/*
 * Builds the app's shared objects on demand, and the view models that use them. Each provider
 * field wraps a lambda in DoubleCheck.provider, so the first get() runs the lambda and every later
 * get() returns that same instance. The lambdas call get() on the providers they depend on, so
 * asking for one object builds its whole chain once. viewModel(Class) makes a new view model on
 * every call out of those shared objects, and viewModelKeys() lists the class names it answers
 * for.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import in.ixsara.vibebud.data.chats.local.ChatDatabase;
import in.ixsara.vibebud.data.chats.local.ChatDatabase_Impl;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

/** The application graph: one lazily built instance per provider. */
public final class SingletonGraph implements ApplicationInjector, ProviderOwner {
    /**
     * The Application passed to the constructor; providers use it as the Context for the settings,
     * database, session preferences, alerts, media and check-in scheduler.
     */
    public final Application application;
    public final Provider settingsProvider;
    public final Provider themeStoreProvider;
    public final Provider cashfreeCheckoutProvider;
    public final Provider nodeProvider;
    public final Provider callControllerProvider;
    public final Provider registrarProvider;
    public final Provider incomingCallProvider;
    public final Provider languageControllerProvider;
    public final Provider accountSyncProvider;
    public final Provider pushTokensProvider;
    public final Provider peopleRepositoryProvider;
    public final Provider chatDatabaseProvider;
    public final Provider messageRepositoryProvider;
    /**
     * One CoroutineScope from newAppScope, handed to every object here that takes a scope.
     */
    public final Provider appScopeProvider;
    public final Provider httpClientProvider;
    /**
     * Wraps the private "session" SharedPreferences; this one TokenStore instance goes into every
     * ApiClient built here, into WebSocketClient and into CodeEntryViewModel.
     */
    public final Provider tokenStoreProvider;
    public final Provider callRepositoryProvider;
    public final Provider webSocketClientProvider;
    public final Provider mediaControllerProvider;
    public final Provider callManagerProvider;
    public final Provider walletRepositoryProvider;
    public final Provider verificationRepositoryProvider;
    public final Provider verificationStatusProvider;
    public final Provider chatRepositoryProvider;
    public final Provider notificationsProvider;
    public final Provider checkInSchedulerProvider;

    /**
     * Only assigns providers; nothing is built until a get(). Java requires a final field named
     * inside a lambda to be assigned before that lambda, so each provider is assigned below every
     * provider its lambda reads. Keep that order when adding one.
     */
    public SingletonGraph(Application application) {
        this.application = application;
        // The one SettingsStore is shared by ThemeStore and LanguageController.
        settingsProvider = DoubleCheck.provider(() -> new SettingsStore(application));
        themeStoreProvider = DoubleCheck.provider(() -> new ThemeStore((SettingsStore) settingsProvider.get()));
        cashfreeCheckoutProvider = DoubleCheck.provider(CashfreeCheckout::new);
        nodeProvider = DoubleCheck.provider(Node::new);
        incomingCallProvider = DoubleCheck.provider(() -> new IncomingCallAlert(application));
        languageControllerProvider = DoubleCheck.provider(() -> new LanguageController((SettingsStore) settingsProvider.get()));
        // Made and initialised with the file "chats.db" and MIGRATION_1_2 on first get;
        // MessageRepository reads its DAO, and ChatRepository reads it through MessageRepository.
        chatDatabaseProvider = DoubleCheck.provider(() -> {
            ChatDatabase database = new ChatDatabase_Impl();
            database.init(application, "chats.db", ChatDatabase.MIGRATION_1_2);
            return database;
        });
        // ChatRepository later takes its DAO from this repository's getDao(), so both work on the
        // DAO of the one database.
        messageRepositoryProvider = DoubleCheck.provider(() -> new MessageRepository(((ChatDatabase) chatDatabaseProvider.get()).chatDao()));
        appScopeProvider = DoubleCheck.provider(CallRepositoryKt::newAppScope);
        httpClientProvider = DoubleCheck.provider(OkHttpClient::new);
        tokenStoreProvider = DoubleCheck.provider(() -> new TokenStore(application.getSharedPreferences("session", Context.MODE_PRIVATE)));
        // ApiClient has no provider: this lambda and the others below each make their own
        // ApiClient, all sharing the one OkHttpClient and TokenStore.
        callRepositoryProvider = DoubleCheck.provider(() -> new CallRepository(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get())));
        // Builds its own ApiClient rather than reusing CallRepository's, and reads CallRepository
        // and the app scope, so its first get also builds those.
        webSocketClientProvider = DoubleCheck.provider(() -> new WebSocketClient(application,
                (OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get(),
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get()),
                (CallRepository) callRepositoryProvider.get(), (CoroutineScope) appScopeProvider.get()));
        peopleRepositoryProvider = DoubleCheck.provider(() -> new PeopleRepository(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get())));
        mediaControllerProvider = DoubleCheck.provider(() -> new MediaController(application));
        // CallEventLogger and PeerLookup are made fresh here; PeerLookup gets the same
        // CallRepository instance as CallManager.
        callManagerProvider = DoubleCheck.provider(() -> new CallManager((CallRepository) callRepositoryProvider.get(),
                (WebSocketClient) webSocketClientProvider.get(), (MediaController) mediaControllerProvider.get(),
                new CallEventLogger(), new PeerLookup((CallRepository) callRepositoryProvider.get()),
                (CoroutineScope) appScopeProvider.get()));
        walletRepositoryProvider = DoubleCheck.provider(() -> new WalletRepository(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get())));
        // The shared CallRepository is passed as both of the first two arguments.
        verificationRepositoryProvider = DoubleCheck.provider(() -> new VerificationRepository((CallRepository) callRepositoryProvider.get(),
                (CallRepository) callRepositoryProvider.get(), (WebSocketClient) webSocketClientProvider.get(), (CoroutineScope) appScopeProvider.get()));
        chatRepositoryProvider = DoubleCheck.provider(() -> new ChatRepository(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get()),
                ((MessageRepository) messageRepositoryProvider.get()).getDao()));
        // The scheduler is a single daemon thread named "verification-status", so tasks submitted
        // to it run one at a time, and the thread does not keep the JVM alive.
        verificationStatusProvider = DoubleCheck.provider(() -> new StatusRepository((VerificationRepository) verificationRepositoryProvider.get(),
                Dispatchers.getIO(), Executors.newSingleThreadExecutor(task -> {
                    Thread thread = new Thread(task, "verification-status");
                    thread.setDaemon(true);
                    return thread;
                })));
        // Gets verificationStatusProvider itself rather than its instance, so building AccountSync
        // does not build StatusRepository; that waits for a get() on the provider.
        accountSyncProvider = DoubleCheck.provider(() -> new AccountSync((CallRepository) callRepositoryProvider.get(),
                (CoroutineScope) appScopeProvider.get(), verificationStatusProvider));
        pushTokensProvider = DoubleCheck.provider(() -> new PushTokens(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get()), (CoroutineScope) appScopeProvider.get()));
        notificationsProvider = DoubleCheck.provider(() -> new Notifications(application));
        // webSocketClientProvider is passed unresolved, but callManagerProvider.get() already
        // builds the WebSocketClient, so the shared instance exists once this lambda has run.
        callControllerProvider = DoubleCheck.provider(() -> new CallController((CallManager) callManagerProvider.get(),
                (IncomingCallAlert) incomingCallProvider.get(), application, (CoroutineScope) appScopeProvider.get(),
                webSocketClientProvider, (AccountSync) accountSyncProvider.get(), (CallRepository) callRepositoryProvider.get()));
        registrarProvider = DoubleCheck.provider(() -> new Registrar((CallRepository) callRepositoryProvider.get(),
                (PushTokens) pushTokensProvider.get(), (CoroutineScope) appScopeProvider.get()));
        checkInSchedulerProvider = DoubleCheck.provider(() -> new CheckInScheduler(application));
    }

    /** The view models this graph builds; null for others. */
    public ViewModel viewModel(Class modelClass) {
        // Matches by exact class with ==, so a subclass of a listed model falls through to null.
        // Each call returns a new view model; only the provider-held dependencies are shared.
        if (modelClass == MainViewModel.class) return new MainViewModel((CallManager) callManagerProvider.get());
        if (modelClass == HomeViewModel.class) return new HomeViewModel((PeopleRepository) peopleRepositoryProvider.get());
        if (modelClass == FriendsViewModel.class) return new FriendsViewModel((PeopleRepository) peopleRepositoryProvider.get(),
                (WebSocketClient) webSocketClientProvider.get());
        if (modelClass == CreatorHomeViewModel.class) return new CreatorHomeViewModel((WalletRepository) walletRepositoryProvider.get(),
                (CheckInScheduler) checkInSchedulerProvider.get());
        if (modelClass == TransactionHistoryViewModel.class) return new TransactionHistoryViewModel((WalletRepository) walletRepositoryProvider.get());
        if (modelClass == ChatsViewModel.class) return new ChatsViewModel((ChatRepository) chatRepositoryProvider.get(),
                (PeopleRepository) peopleRepositoryProvider.get(),
                new FriendRequests((CallRepository) callRepositoryProvider.get(), (PeopleRepository) peopleRepositoryProvider.get()),
                (WebSocketClient) webSocketClientProvider.get());
        if (modelClass == ChatViewModel.class) return new ChatViewModel((ChatRepository) chatRepositoryProvider.get(),
                (WebSocketClient) webSocketClientProvider.get());
        if (modelClass == CoinStoreViewModel.class) return new CoinStoreViewModel((CallRepository) callRepositoryProvider.get(),
                (CashfreeCheckout) cashfreeCheckoutProvider.get(), (WalletRepository) walletRepositoryProvider.get());
        // CallHistory and its ApiClient are built per view model, so CallHistoryViewModel and
        // PeerHistoryViewModel never share one.
        if (modelClass == CallHistoryViewModel.class) return new CallHistoryViewModel(new CallHistory(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get())));
        if (modelClass == PeerHistoryViewModel.class) return new PeerHistoryViewModel(new CallHistory(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get())));
        if (modelClass == CallViewModel.class) return new CallViewModel((CallManager) callManagerProvider.get(), application);
        // Gets the shared TokenStore twice, once inside its new ApiClient and once directly, plus
        // the shared CallRepository.
        if (modelClass == CodeEntryViewModel.class) return new CodeEntryViewModel(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get()),
                (TokenStore) tokenStoreProvider.get(), (CallRepository) callRepositoryProvider.get());
        if (modelClass == ContactsModel.class) return new ContactsModel();
        if (modelClass == WithdrawViewModel.class) return new WithdrawViewModel((VerificationRepository) verificationRepositoryProvider.get());
        if (modelClass == ProfileViewModel.class) return new ProfileViewModel(
                new ApiClient((OkHttpClient) httpClientProvider.get(), (TokenStore) tokenStoreProvider.get()), (PeopleRepository) peopleRepositoryProvider.get(),
                (ChatRepository) chatRepositoryProvider.get());
        if (modelClass == ReportViewModel.class) return new ReportViewModel();
        // MessageSearchSource and its ErrorTextFactory, made from the application's Resources, are
        // built new for each SearchViewModel.
        if (modelClass == SearchViewModel.class) return new SearchViewModel(new MessageSearchSource((MessageRepository) messageRepositoryProvider.get(),
                new ErrorTextFactory(application.getResources())));
        // Any class not matched above gets null.
        return null;
    }

    /** The names of the view models this graph builds. */
    public Set viewModelKeys() {
        // Must name exactly the classes viewModel(Class) matches, which is now the same 17 in
        // both; a name listed here without a branch above would be answered with null.
        return new HashSet<>(Arrays.asList(MainViewModel.class.getName(), HomeViewModel.class.getName(), FriendsViewModel.class.getName(),
                CreatorHomeViewModel.class.getName(), TransactionHistoryViewModel.class.getName(),
                ChatsViewModel.class.getName(), ChatViewModel.class.getName(), CoinStoreViewModel.class.getName(),
                CallHistoryViewModel.class.getName(), PeerHistoryViewModel.class.getName(), CallViewModel.class.getName(),
                CodeEntryViewModel.class.getName(), ContactsModel.class.getName(),
                WithdrawViewModel.class.getName(), ProfileViewModel.class.getName(), ReportViewModel.class.getName(),
                SearchViewModel.class.getName()));
    }
}
