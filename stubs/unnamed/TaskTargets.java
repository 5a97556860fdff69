// Stand-ins for what TaskRunner's kinds act on, for the parts of the payment SDK (analytics store,
// breadcrumbs, drop-in and native checkout screens) and of the libraries (Firebase components,
// WorkManager constraints, a serial executor, a lifecycle registry) whose classes are not in this
// tree. Each is plain: the fields and calls TaskRunner uses, doing the obvious thing.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gathers the plain holder, record and callback types that the task kinds act on, most of them
 * only storing, returning or logging what they are given. Updates merge into the sparse array one
 * key at a time, and error codes map to their position in a fixed list, with an unknown code
 * throwing. The database helper creates its two event tables when SQLite first creates the
 * database.
 */
public final class TaskTargets {
    /** Kind 0: the SDK's event callbacks, each given the transformed event. */
    public static class CallbackDispatcher {
        public final Set<Callback> cfEventCallbacks = new LinkedHashSet<>();

        public Object transformResponse(Object response) {
            return response;
        }
    }

    /** Kind 1: a holder of a sparse array, merged with another. */
    public static class SparseHolder {
        public final LongSparseArray<Object> values = new LongSparseArray<>();
    }

    public static final class SparseOps {
        public static void apply(SparseHolder holder, LongSparseArray<?> update) {
            for (int i = 0; i < update.size(); i++) holder.values.put(update.keyAt(i), update.valueAt(i));
        }
    }

    /** Kind 2: a serial executor's slot, freed after its task. */
    public static class GuardedTask {
        public volatile boolean running = true;

        public void release() {
            running = false;
        }
    }

    /** Kinds 5-9: the SDK's analytics store, a database or a breadcrumb list. */
    public static class EventStore {
        public Object storage;
        public Object breadcrumbRef;
        private final HashMap<String, String> names = new HashMap<>();
        private final HashMap<String, String> details = new HashMap<>();

        public String nameFor(String id) {
            return names.get(id);
        }

        public String detailsFor(String id) {
            return details.get(id);
        }
    }

    public static class EventDbHelper extends SQLiteOpenHelper {
        public EventDbHelper(Context context) {
            super(context, "cf_analytics.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE PAYMENT_EVENT (_id TEXT PRIMARY KEY, environment TEXT, sdk_version TEXT, release_version TEXT, source TEXT, request_id TEXT, contexts TEXT, timestamp INTEGER)");
            db.execSQL("CREATE TABLE USER_EVENT (_id TEXT PRIMARY KEY, name TEXT, network_type TEXT, free_ram TEXT, extra_params TEXT, timestamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    public static class PaymentEventRecord {
        public final String id;
        public final String environment;
        public final String sdkVersion;
        public final String source;
        public final String requestId;
        public final String releaseVersion;
        public final String contexts;
        public final long timestamp;
        public String name;
        public String details;

        public PaymentEventRecord(String id, String environment, String sdkVersion, String source, String requestId, String releaseVersion, String contexts, long timestamp, String name) {
            this.id = id;
            this.environment = environment;
            this.sdkVersion = sdkVersion;
            this.source = source;
            this.requestId = requestId;
            this.releaseVersion = releaseVersion;
            this.contexts = contexts;
            this.timestamp = timestamp;
            this.name = name;
        }
    }

    public static class UserEventRecord {
        public String id;
        public String name;
        public String networkType;
        public String freeRam;
        public String extraParams;
        public long timestamp;
    }

    public static class EventLogger {
        public Object store;
    }

    public static class BreadcrumbEntry {
        public String message;
    }

    public static final class BreadcrumbSink {
        public static void flush() {
            Log.d("CFSDK", "breadcrumbs flushed");
        }
    }

    /** Kinds 11-13: the drop-in screen's UI steps and messages. */
    public static class ActivityRunnable implements Runnable {
        private final Activity activity;

        public ActivityRunnable(Activity activity, byte kind) {
            this.activity = activity;
        }

        @Override
        public void run() {
        }
    }

    public static class DropSeamlessHolder {
        public CFDropSeamlessActivity activity;
    }

    public static class MessageRunnable implements Runnable {
        private final String message;

        public MessageRunnable(String message, byte kind) {
            this.message = message;
        }

        @Override
        public void run() {
            Log.i("CFSDK", message);
        }
    }

    /** Kind 20: the session ids a holder has seen. */
    public static class SessionHolder {
        public final List<String> ids = new ArrayList<>();
    }

    public static final class CollectionUtil {
        public static void addTo(SessionHolder holder, String id) {
            holder.ids.add(id);
        }
    }

    /** Kinds 21-24: the native checkout screen's saved cards, dialogs and form errors. */
    public static class SavedCardsAdapter {
        public final ArrayList<SavedCardsResponse.SavedCards> cards;
        public final CardListAdapter adapter = new CardListAdapter();
        public final View cardsSection;

        public SavedCardsAdapter(View cardsSection, SavedCardsResponse.SavedCards[] cards, CashfreeNativeCheckoutActivity activity, CFTheme theme) {
            this.cardsSection = cardsSection;
            this.cards = new ArrayList<>(Arrays.asList(cards));
        }
    }

    public static class CardListAdapter {
        public final CardListObservable observable = new CardListObservable();
    }

    public static class CardListObservable {
        public final List<Integer> removed = new ArrayList<>();

        public void notifyItemRemoved(int position) {
            removed.add(position);
        }
    }

    public static class ActivityHolder {
        public CashfreeNativeCheckoutActivity activity;
    }

    public static class RemoveHolder {
        public CashfreeNativeCheckoutActivity activity;
    }

    public static class ActivityUpdateRunnable implements Runnable {
        public ActivityUpdateRunnable(Activity activity, byte kind) {
        }

        @Override
        public void run() {
        }
    }

    public static class MessageDialog extends Dialog {
        public MessageDialog(Activity activity, String message, CFTheme theme, CashfreeNativeCheckoutActivity owner) {
            super(activity);
            TextView text = new TextView(activity);
            text.setText(message);
            setContentView(text);
        }
    }

    /** The SDK's error codes as numbers, and the form field each group of them points at. */
    public static final class ErrorCodes {
        private static final List<String> CODES = Arrays.asList("invalid_vpa", "invalid_phone", "", "invalid_card_holder_name", "invalid_card_number", "payment_cancelled", "payment_dropped");

        public static int parse(String code) {
            int index = CODES.indexOf(code);
            if (index < 0) throw new IllegalArgumentException(code);
            return index;
        }

        public static int category(int code) {
            return code;
        }
    }

    public static class VpaFormContainer {
        public TextInputLayout upiIdInput;
    }

    public static class UpiFormContainer {
        public TextInputLayout phoneInput;
    }

    public static class CardFormContainer {
        public TextInputLayout holderNameInput;
        public TextInputLayout cardNumberInput;
    }

    public static class EventParams extends HashMap<String, String> {
    }

    /** Kind 25: a component's lifecycle registry. */
    public interface ComponentHolder {
        ObserverRegistry getLifecycle();
    }

    public static class ObserverRegistry {
        public final List<Object> observers = new ArrayList<>();

        /**
         * In this stub, addObserver only appends the observer to the list. Androidx's
         * LifecycleRegistry also dispatches lifecycle events to a new observer until it reaches
         * the registry's current state.
         */
        public void addObserver(Object observer) {
            observers.add(observer);
        }
    }

    public interface ObserverSource {
    }

    public static class ObserverAdapter {
        public final ObserverSource source;
        public final ComponentHolder owner;

        public ObserverAdapter(ObserverSource source, ComponentHolder owner, byte kind) {
            this.source = source;
            this.owner = owner;
        }
    }

    /** Kinds 26-27: a component provider that is set once, and a set that waits for its values. */
    public static class ProviderHolder {
        public static final Object UNSET = new Object();
        public Object current = UNSET;
        public ProviderHandler pending = ref -> {
        };
    }

    public interface ProviderHandler {
        void onProvided(ValueRef ref);
    }

    public interface ValueRef {
        Object get();
    }

    public static final class ErrorLog {
        public static void fail(String message) {
            throw new IllegalStateException(message);
        }
    }

    public static class WaitingQueue {
        public final List<ValueRef> pending = new ArrayList<>();
        public List<Object> resolved;
    }

    /** Kind 28: constraint rules checked against one state, each handler given its result. */
    public static class Rule {
        public Matcher matcher;
        public Handler handler;
    }

    public static class RuleContext {
        public Object state;
    }

    public interface Matcher {
        boolean matches(Object state);

        Object value();
    }

    public interface Handler {
        void deliver(Result result);
    }

    public interface Result {
    }

    public static final class Found implements Result {
        public final Object value;

        public Found(Object value) {
            this.value = value;
        }
    }

    public static final class NotFound implements Result {
        public static final NotFound INSTANCE = new NotFound();
    }

    /** The default kind: a sink of text lines. */
    public interface Sink {
        void accept(String line, Boolean flush);
    }
}
