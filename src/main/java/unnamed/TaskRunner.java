/*
 * Bundles one deferred action into a Runnable: a byte kind picks the operation, and two untyped
 * slots, target and payload, hold its receiver and argument. run() dispatches on kind to notify
 * callbacks, store or read analytics events in the PAYMENT_EVENT and USER_EVENT SQLite tables,
 * trim and flush a breadcrumb list, pass payment responses to handlers, update checkout
 * activities, dialogs and forms, and resolve one-shot providers and waiting queues. The caller
 * must pair each kind with matching target and payload types, because run() casts them without
 * checks. Several cases catch database or payment exceptions and drop them, so their callers learn
 * of a failure only because no callback arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.LongSparseArray;
import android.view.View;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.BaseCFWebView;
import com.cashfree.pg.core.api.ui.BaseCheckoutWebActivity;
import com.cashfree.pg.core.api.ui.CFJSInterface;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.payment.handler.CFCardPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFPayLaterPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFSubsUpiIntentPaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler;
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import unnamed.TaskTargets.ActivityHolder;
import unnamed.TaskTargets.ActivityRunnable;
import unnamed.TaskTargets.ActivityUpdateRunnable;
import unnamed.TaskTargets.BooleanCallback;
import unnamed.TaskTargets.BreadcrumbEntry;
import unnamed.TaskTargets.BreadcrumbSink;
import unnamed.TaskTargets.CallbackDispatcher;
import unnamed.TaskTargets.CardFormContainer;
import unnamed.TaskTargets.CollectionUtil;
import unnamed.TaskTargets.ComponentHolder;
import unnamed.TaskTargets.DropSeamlessHolder;
import unnamed.TaskTargets.ErrorCodes;
import unnamed.TaskTargets.ErrorLog;
import unnamed.TaskTargets.EventDbHelper;
import unnamed.TaskTargets.EventLogger;
import unnamed.TaskTargets.EventParams;
import unnamed.TaskTargets.EventStore;
import unnamed.TaskTargets.Found;
import unnamed.TaskTargets.GuardedTask;
import unnamed.TaskTargets.Handler;
import unnamed.TaskTargets.Matcher;
import unnamed.TaskTargets.MessageDialog;
import unnamed.TaskTargets.MessageRunnable;
import unnamed.TaskTargets.NotFound;
import unnamed.TaskTargets.ObserverAdapter;
import unnamed.TaskTargets.ObserverSource;
import unnamed.TaskTargets.PaymentEventRecord;
import unnamed.TaskTargets.ProviderHandler;
import unnamed.TaskTargets.ProviderHolder;
import unnamed.TaskTargets.RemoveHolder;
import unnamed.TaskTargets.Result;
import unnamed.TaskTargets.Rule;
import unnamed.TaskTargets.RuleContext;
import unnamed.TaskTargets.SavedCardsAdapter;
import unnamed.TaskTargets.SessionHolder;
import unnamed.TaskTargets.Sink;
import unnamed.TaskTargets.SparseHolder;
import unnamed.TaskTargets.SparseOps;
import unnamed.TaskTargets.UpiFormContainer;
import unnamed.TaskTargets.UserEventRecord;
import unnamed.TaskTargets.ValueRef;
import unnamed.TaskTargets.VpaFormContainer;
import unnamed.TaskTargets.WaitingQueue;

/**
 * All three fields are final, so one instance may be posted more than once and repeats the same
 * action each time with the same target and payload.
 */
public final class TaskRunner implements Runnable {
    // selects which task run() performs
    public final byte kind;
    /**
     * Receiver of the selected action; its runtime type must match kind, for example an EventStore
     * for kinds 5 to 8 or a CashfreeNativeCheckoutActivity holder for kinds 22 to 24.
     */
    public final Object target;
    /**
     * Argument for the selected action, such as a record to insert, a result callback, a message
     * string, a byte array or a UUID; it is cast to whatever type the chosen case expects.
     */
    public final Object payload;

    /**
     * Builds a kind 9 task, which appends message to the event logger's breadcrumb list.
     */
    public TaskRunner(EventLogger eventLogger, String message, Map map) {
        this(eventLogger, message, (byte) 9);
    }

    /**
     * No validation happens here: a target or payload of the wrong type for kind only fails, with
     * a ClassCastException, when run() executes the task.
     */
    public TaskRunner(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kinds 5 to 8 read the EventStore's storage field as a database helper, while kind 9
        // reads the same field as a breadcrumb ArrayList, so each kind must receive a store built
        // for that use.
        switch (this.kind) {
            case 0:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                // The payload is transformed only once, and that same result object is handed to
                // every registered callback in the list's iteration order.
                Object transformResponse = callbackDispatcher.transformResponse(this.payload);
                Iterator<Callback> it = callbackDispatcher.cfEventCallbacks.iterator();
                while (it.hasNext()) {
                    it.next().accept(transformResponse);
                }
                return;
            case 1:
                // Kind 1 hands the holder and the long-keyed sparse array payload to
                // SparseOps.apply and does nothing else.
                SparseOps.apply((SparseHolder) this.target, (LongSparseArray) this.payload);
                return;
            case 2:
                GuardedTask guardedTask = (GuardedTask) this.target;
                Runnable runnable = (Runnable) this.payload;
                // guardedTask.release() sits in a finally block, so it runs whether the wrapped
                // runnable returns normally or throws; an exception still propagates to whoever
                // called run().
                try {
                    ((Runnable) runnable).run();
                    return;
                } finally {
                    guardedTask.release();
                }
            case 3:
                // Kinds 3, 4, 14 and 15 pass a string or byte array straight to a static helper on
                // the target web view, checkout activity, JS interface or image view, so the rules
                // for that call belong to the helper.
                BaseCFWebView.evaluate((BaseCFWebView) this.target, (String) this.payload);
                return;
            case 4:
                BaseCheckoutWebActivity.updateCredInstrumentsJs((BaseCheckoutWebActivity) this.target, (String) this.payload);
                return;
            case 5:
                EventStore eventStore = (EventStore) this.target;
                BooleanCallback booleanCallback = (BooleanCallback) this.payload;
                try {
                    // The callback receives true when PAYMENT_EVENT holds at least one row. If
                    // opening the database or counting throws, the catch below returns without
                    // calling the callback, so the caller gets no answer at all.
                    booleanCallback.onResult(DatabaseUtils.queryNumEntries(((EventDbHelper) eventStore.storage).getReadableDatabase(), "PAYMENT_EVENT") > 0);
                    return;
                } catch (Exception e) {
                    Logger.getInstance();
                    e.getMessage();
                    return;
                }
            case 6:
                EventStore eventStore2 = (EventStore) this.target;
                PaymentEventRecord paymentEventRecord = (PaymentEventRecord) this.payload;
                String paymentEventId = paymentEventRecord.id;
                // Records whose id StringUtil.isEmpty treats as empty are skipped without opening
                // the database, and no exception or callback signals the skip.
                if (!StringUtil.isEmpty(paymentEventId)) {
                    try {
                        SQLiteDatabase writableDatabase = ((EventDbHelper) eventStore2.storage).getWritableDatabase();
                        // The id is looked up first so a payment event already stored is not
                        // inserted a second time; the insert below runs only when this query
                        // returns zero rows.
                        Cursor query = writableDatabase.query("PAYMENT_EVENT", new String[]{"_id"}, "_id = ?", new String[]{paymentEventId}, null, null, null);
                        boolean exists = true;
                        if (query.getCount() <= 0) {
                            exists = false;
                        }
                        query.close();
                        if (!exists) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_id", paymentEventId);
                            contentValues.put("environment", paymentEventRecord.environment);
                            contentValues.put("sdk_version", paymentEventRecord.sdkVersion);
                            contentValues.put("release_version", paymentEventRecord.releaseVersion);
                            contentValues.put("source", paymentEventRecord.source);
                            contentValues.put("request_id", paymentEventRecord.requestId);
                            contentValues.put("contexts", paymentEventRecord.contexts);
                            // The record's primitive timestamp is boxed so it fits
                            // ContentValues.put(String, Long), matching how kind 8 reads it back
                            // with getLong.
                            contentValues.put("timestamp", Long.valueOf(paymentEventRecord.timestamp));
                            // The insert reuses the writable database opened for the lookup; its
                            // return value is not checked, so a failed insert is silent.
                            writableDatabase.insert("PAYMENT_EVENT", null, contentValues);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Logger.getInstance();
                        e.getMessage();
                        return;
                    }
                }
                return;
            case 7:
                EventStore eventStore3 = (EventStore) this.target;
                UserEventRecord userEventRecord = (UserEventRecord) this.payload;
                String userEventId = userEventRecord.id;
                if (!StringUtil.isEmpty(userEventId)) {
                    try {
                        // Unlike kind 6, no existence check comes before the insert, so what a
                        // repeated id does here depends entirely on the USER_EVENT table's
                        // constraints.
                        SQLiteDatabase writableDatabase2 = ((EventDbHelper) eventStore3.storage).getWritableDatabase();
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("_id", userEventId);
                        contentValues2.put("name", userEventRecord.name);
                        contentValues2.put("network_type", userEventRecord.networkType);
                        contentValues2.put("free_ram", userEventRecord.freeRam);
                        contentValues2.put("extra_params", userEventRecord.extraParams);
                        contentValues2.put("timestamp", Long.valueOf(userEventRecord.timestamp));
                        writableDatabase2.insert("USER_EVENT", null, contentValues2);
                        return;
                    } catch (Exception e) {
                        Logger.getInstance();
                        e.getMessage();
                        return;
                    }
                }
                return;
            case 8:
                EventStore eventStore4 = (EventStore) this.target;
                RecordsCallback recordsCallback = (RecordsCallback) this.payload;
                try {
                    // Reads at most 20 payment events, oldest timestamp first; the string " 20" is
                    // passed to SQLite as the LIMIT clause, so the remaining rows need further
                    // calls.
                    Cursor query2 = ((EventDbHelper) eventStore4.storage).getReadableDatabase().query("PAYMENT_EVENT", null, null, null, null, null, "timestamp ASC", " 20");
                    ArrayList records = new ArrayList();
                    try {
                        while (query2.moveToNext()) {
                            String string = query2.getString(query2.getColumnIndexOrThrow("_id"));
                            // Each column is looked up by name and passed positionally, so the
                            // constructor argument order (source and request_id before
                            // release_version) must keep matching PaymentEventRecord's parameters.
                            PaymentEventRecord paymentEventRecord2 = new PaymentEventRecord(string, query2.getString(query2.getColumnIndexOrThrow("environment")), query2.getString(query2.getColumnIndexOrThrow("sdk_version")), query2.getString(query2.getColumnIndexOrThrow("source")), query2.getString(query2.getColumnIndexOrThrow("request_id")), query2.getString(query2.getColumnIndexOrThrow("release_version")), query2.getString(query2.getColumnIndexOrThrow("contexts")), query2.getLong(query2.getColumnIndexOrThrow("timestamp")), null);
                            // name and details are not PAYMENT_EVENT columns; they are filled by
                            // separate EventStore lookups keyed by the row's id, one pair of
                            // lookups per row.
                            paymentEventRecord2.name = eventStore4.nameFor(string);
                            paymentEventRecord2.details = eventStore4.detailsFor(string);
                            records.add(paymentEventRecord2);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.getInstance();
                        e.getMessage();
                    } finally {
                        // The cursor is closed in finally, so it is released whether the loop
                        // finishes, stops on a missing column or throws something else.
                        query2.close();
                    }
                    recordsCallback.onRecords(records);
                    return;
                } catch (Exception e) {
                    Logger.getInstance();
                    e.getMessage();
                    return;
                }
            case 9:
                EventLogger eventLogger = (EventLogger) this.target;
                String breadcrumbMessage = (String) this.payload;
                EventStore eventStore5 = (EventStore) eventLogger.store;
                // Here the store's storage is the breadcrumb list itself rather than a database
                // helper, and breadcrumbRef is a WeakReference held next to it.
                ArrayList breadcrumbs = (ArrayList) eventStore5.storage;
                // keep at most 25 entries
                if (breadcrumbs.size() > 24) {
                    // With 25 entries present, the oldest at index 0 is dropped before the new
                    // entry is appended, so the size goes 25 to 24 to 25.
                    breadcrumbs.remove(0);
                }
                BreadcrumbEntry breadcrumbEntry = new BreadcrumbEntry();
                breadcrumbEntry.message = breadcrumbMessage;
                breadcrumbs.add(breadcrumbEntry);
                Reference breadcrumbRef = (WeakReference) eventStore5.breadcrumbRef;
                // Flushing is tried only while the weakly referenced object is still reachable and
                // the list has entries. With the referent present, the loop calls
                // BreadcrumbSink.flush() on its first pass and returns without clearing; the list
                // is cleared only if the loop runs to its end.
                if (breadcrumbRef.get() != null && breadcrumbs.size() > 0) {
                    int size = breadcrumbs.size();
                    int index = 0;
                    while (index < size) {
                        BreadcrumbEntry next = (BreadcrumbEntry) breadcrumbs.get(index);
                        index++;
                        if (breadcrumbRef.get() == null) {
                            continue;
                        }
                        if (breadcrumbRef.get() == null) {
                            String message = next.message;
                            throw null;
                        }
                        BreadcrumbSink.flush();
                        return;
                    }
                    breadcrumbs.clear();
                }
                return;
            case 10:
                // Kinds 10, 16, 17 and 19 each pass a PaymentResponse to a static method on the
                // matching payment handler; the handler type must agree with the kind chosen.
                CFCardPaymentHandler.handleResponse((CFCardPaymentHandler) this.target, (PaymentResponse) this.payload);
                return;
            case 11:
                CFDropSeamlessActivity cFDropSeamlessActivity = (CFDropSeamlessActivity) this.target;
                CFUPIPayment cFUPIPayment = (CFUPIPayment) this.payload;
                try {
                    // The UI runnable is posted before the payment starts. A CFException from
                    // doPayment is caught and dropped, so the activity receives no error callback
                    // for it.
                    cFDropSeamlessActivity.runOnUiThread(new ActivityRunnable(cFDropSeamlessActivity, (byte) 0));
                    CFCorePaymentGatewayService.getInstance().doPayment(cFDropSeamlessActivity, cFUPIPayment);
                    return;
                } catch (CFException e) {
                    Logger.getInstance();
                    e.getMessage();
                    return;
                }
            case 12:
                DropSeamlessHolder dropSeamlessHolder = (DropSeamlessHolder) this.target;
                CFErrorResponse cFErrorResponse = (CFErrorResponse) this.payload;
                CFDropSeamlessActivity cFDropSeamlessActivity2 = dropSeamlessHolder.activity;
                // runOnUiThread runs the runnable at once when the caller is already on the UI
                // thread and otherwise queues it, so from a background thread onPaymentError may
                // run before it.
                cFDropSeamlessActivity2.runOnUiThread(new ActivityRunnable(cFDropSeamlessActivity2, (byte) 1));
                cFDropSeamlessActivity2.onPaymentError(cFErrorResponse);
                return;
            case 13:
                DropSeamlessHolder dropSeamlessHolder2 = (DropSeamlessHolder) this.target;
                String exitMessage = (String) this.payload;
                CFDropSeamlessActivity cFDropSeamlessActivity3 = dropSeamlessHolder2.activity;
                cFDropSeamlessActivity3.runOnUiThread(new ActivityRunnable(cFDropSeamlessActivity3, (byte) 1));
                // finish() is called before the one-time check below, so the activity is finished
                // on every run, even when no message is posted.
                cFDropSeamlessActivity3.finish();
                // The messagePosted flag allows the message below to be posted at most once, however often
                // this runs.
                if (!(!cFDropSeamlessActivity3.messagePosted)) {
                    return;
                }
                cFDropSeamlessActivity3.messagePosted = true;
                // A null message still sets messagePosted, so later calls post nothing either.
                if (exitMessage == null) {
                    return;
                }
                // The exit message is shown through a MessageRunnable posted to the UI thread, so
                // this task may itself run off the UI thread.
                ThreadUtil.runOnUIThread(new MessageRunnable(exitMessage, (byte) 0));
                return;
            case 14:
                CFJSInterface.deliver((CFJSInterface) this.target, (String) this.payload);
                return;
            case 15:
                CFNetworkImageView.showImage((CFNetworkImageView) this.target, (byte[]) this.payload);
                return;
            case 16:
                CFPayLaterPaymentHandler.handleResponse((CFPayLaterPaymentHandler) this.target, (PaymentResponse) this.payload);
                return;
            case 17:
                CFSubsUpiIntentPaymentHandler.handleUpiIntentResponseFor((CFSubsUpiIntentPaymentHandler) this.target, (PaymentResponse) this.payload);
                return;
            case 18:
                // Kind 18 lists the installed UPI apps using the target Context and reports the
                // result through the payload callback.
                CFUPIUtil.listUpiApps((Context) this.target, (CFUPIUtil.UPIAppsCallback) this.payload);
                return;
            case 19:
                CFUpiIntentPaymentHandler.handleResponse((CFUpiIntentPaymentHandler) this.target, (PaymentResponse) this.payload);
                return;
            case 20:
                // The UUID is stored in its canonical hyphenated string form, not as a UUID
                // object.
                CollectionUtil.addTo((SessionHolder) this.target, ((UUID) this.payload).toString());
                return;
            case 21:
                CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = (CashfreeNativeCheckoutActivity) this.target;
                SavedCardsResponse savedCardsResponse = (SavedCardsResponse) this.payload;
                // The adapter is built only from the first saved-cards response; any later
                // response is ignored while an adapter already exists, so its card list is not
                // refreshed by this path.
                if (cashfreeNativeCheckoutActivity.savedCardsAdapter == null) {
                    cashfreeNativeCheckoutActivity.savedCardsAdapter = new SavedCardsAdapter(cashfreeNativeCheckoutActivity.savedCardsSection, savedCardsResponse.getSavedCards(), cashfreeNativeCheckoutActivity, cashfreeNativeCheckoutActivity.theme);
                    return;
                }
                return;
            case 22:
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                String dialogMessage = (String) this.payload;
                CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity2 = activityHolder.activity;
                cashfreeNativeCheckoutActivity2.runOnUiThread(new ActivityUpdateRunnable(cashfreeNativeCheckoutActivity2, (byte) 0));
                // A dialog that is still showing is dismissed before its field is replaced, so
                // this path never leaves two message dialogs on screen.
                Dialog dialog = cashfreeNativeCheckoutActivity2.messageDialog;
                if (dialog != null && dialog.isShowing()) {
                    cashfreeNativeCheckoutActivity2.messageDialog.dismiss();
                }
                cashfreeNativeCheckoutActivity2.messageDialog = new MessageDialog(cashfreeNativeCheckoutActivity2, dialogMessage, cashfreeNativeCheckoutActivity2.theme, cashfreeNativeCheckoutActivity2);
                // The new dialog is stored even when the activity is finishing or destroyed, but
                // show() is skipped then, because showing a dialog on a window that is going away
                // fails.
                if (cashfreeNativeCheckoutActivity2.isFinishing() || cashfreeNativeCheckoutActivity2.isDestroyed()) {
                    return;
                }
                cashfreeNativeCheckoutActivity2.messageDialog.show();
                return;
            case 23:
                ActivityHolder activityHolder2 = (ActivityHolder) this.target;
                CFErrorResponse cFErrorResponse2 = (CFErrorResponse) this.payload;
                CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity3 = activityHolder2.activity;
                cashfreeNativeCheckoutActivity3.runOnUiThread(new ActivityUpdateRunnable(cashfreeNativeCheckoutActivity3, (byte) 0));
                String code = cFErrorResponse2.getCode();
                // 8 stays as the code when ErrorCodes.parse throws for the response's code string,
                // and its category then picks the branch like any parsed code.
                int errorCode = 8;
                try {
                    errorCode = ErrorCodes.parse(code);
                } catch (Exception unused) {
                }
                int category = ErrorCodes.category(errorCode);
                // Categories 0, 1, 3 and 4 mark the offending input field so the user can correct
                // it. Only the final else branch passes the error on to showError().
                if (category == 0) {
                    VpaFormContainer vpaFormContainer = cashfreeNativeCheckoutActivity3.vpaForm;
                    if (vpaFormContainer != null) {
                        vpaFormContainer.upiIdInput.setError("Please enter a valid upi id.");
                        vpaFormContainer.upiIdInput.setErrorEnabled(true);
                    }
                    // Category 0 logs a processing error whose channel comes from the selected
                    // method, then a cancelled payment-ended event; it is the only branch that
                    // leaves the stored transaction id in place.
                    UserEvents cfevent_payment_processing_error = UserEvents.cfevent_payment_processing_error;
                    EventParams eventParams = new EventParams();
                    eventParams.put("payment_mode", "UPI");
                    eventParams.put("channel", cashfreeNativeCheckoutActivity3.selectedMethod.getId());
                    eventParams.put("payment_method", "COLLECT");
                    eventParams.put("error_code", cFErrorResponse2.getCode());
                    eventParams.put("error_message", cFErrorResponse2.getMessage());
                    AnalyticsUtil.addEvent(cfevent_payment_processing_error, eventParams);
                    UserEvents cfevent_payment_ended = UserEvents.cfevent_payment_ended;
                    EventParams eventParams2 = new EventParams();
                    eventParams2.put("payment_mode", "UPI");
                    eventParams2.put("channel", "UPI");
                    eventParams2.put("payment_attempt_status", "cancelled");
                    AnalyticsUtil.addEvent(cfevent_payment_ended, eventParams2);
                } else if (category == 1) {
                    UpiFormContainer upiFormContainer = cashfreeNativeCheckoutActivity3.upiForm;
                    if (upiFormContainer != null) {
                        upiFormContainer.phoneInput.setError("Phone number given not eligible for payment method");
                        upiFormContainer.phoneInput.setErrorEnabled(true);
                    }
                    UserEvents cfevent_payment_processing_error2 = UserEvents.cfevent_payment_processing_error;
                    EventParams eventParams3 = new EventParams();
                    eventParams3.put("payment_mode", cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode().name());
                    eventParams3.put("error_code", cFErrorResponse2.getCode());
                    eventParams3.put("error_message", cFErrorResponse2.getMessage());
                    AnalyticsUtil.addEvent(cfevent_payment_processing_error2, eventParams3);
                    UserEvents cfevent_payment_ended2 = UserEvents.cfevent_payment_ended;
                    EventParams eventParams4 = new EventParams();
                    eventParams4.put("payment_mode", cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode().name());
                    // payment_method is added only when the selected method's name is non-null and
                    // non-empty; the same guard repeats in each later branch.
                    if (cashfreeNativeCheckoutActivity3.selectedMethod.getName() != null && !cashfreeNativeCheckoutActivity3.selectedMethod.getName().isEmpty()) {
                        eventParams4.put("payment_method", cashfreeNativeCheckoutActivity3.selectedMethod.getName());
                    }
                    eventParams4.put("payment_attempt_status", "cancelled");
                    AnalyticsUtil.addEvent(cfevent_payment_ended2, eventParams4);
                    // Clearing the stored transaction id here means a retry after correcting the
                    // phone number starts without the failed attempt's id.
                    CFPersistence.getInstance().clearTxnID();
                } else if (category == 3) {
                    CardFormContainer cardFormContainer = cashfreeNativeCheckoutActivity3.cardForm;
                    if (cardFormContainer != null) {
                        cardFormContainer.holderNameInput.setError("Enter valid card holder's name.");
                        cardFormContainer.holderNameInput.setErrorEnabled(true);
                    }
                    UserEvents cfevent_payment_processing_error3 = UserEvents.cfevent_payment_processing_error;
                    EventParams eventParams5 = new EventParams();
                    // The processing-error event hard-codes CARD as its mode, while the ended
                    // event below uses the selected method's mode, so the two events can report
                    // different modes.
                    eventParams5.put("payment_mode", PaymentMode.CARD.name());
                    eventParams5.put("error_code", cFErrorResponse2.getCode());
                    eventParams5.put("error_message", cFErrorResponse2.getMessage());
                    AnalyticsUtil.addEvent(cfevent_payment_processing_error3, eventParams5);
                    UserEvents cfevent_payment_ended3 = UserEvents.cfevent_payment_ended;
                    EventParams eventParams6 = new EventParams();
                    eventParams6.put("payment_mode", cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode().name());
                    if (cashfreeNativeCheckoutActivity3.selectedMethod.getName() != null && !cashfreeNativeCheckoutActivity3.selectedMethod.getName().isEmpty()) {
                        eventParams6.put("payment_method", cashfreeNativeCheckoutActivity3.selectedMethod.getName());
                    }
                    eventParams6.put("payment_attempt_status", "cancelled");
                    AnalyticsUtil.addEvent(cfevent_payment_ended3, eventParams6);
                    CFPersistence.getInstance().clearTxnID();
                } else if (category == 4) {
                    CardFormContainer cardFormContainer2 = cashfreeNativeCheckoutActivity3.cardForm;
                    if (cardFormContainer2 != null) {
                        cardFormContainer2.cardNumberInput.setError("Enter a valid card number.");
                        cardFormContainer2.cardNumberInput.setErrorEnabled(true);
                    }
                    UserEvents cfevent_payment_processing_error4 = UserEvents.cfevent_payment_processing_error;
                    EventParams eventParams7 = new EventParams();
                    eventParams7.put("payment_mode", PaymentMode.CARD.name());
                    eventParams7.put("error_code", cFErrorResponse2.getCode());
                    eventParams7.put("error_message", cFErrorResponse2.getMessage());
                    AnalyticsUtil.addEvent(cfevent_payment_processing_error4, eventParams7);
                    UserEvents cfevent_payment_ended4 = UserEvents.cfevent_payment_ended;
                    EventParams eventParams8 = new EventParams();
                    eventParams8.put("payment_mode", cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode().name());
                    if (cashfreeNativeCheckoutActivity3.selectedMethod.getName() != null && !cashfreeNativeCheckoutActivity3.selectedMethod.getName().isEmpty()) {
                        eventParams8.put("payment_method", cashfreeNativeCheckoutActivity3.selectedMethod.getName());
                    }
                    eventParams8.put("payment_attempt_status", "cancelled");
                    AnalyticsUtil.addEvent(cfevent_payment_ended4, eventParams8);
                    CFPersistence.getInstance().clearTxnID();
                } else if (category == 5 || category == 6) {
                    UserEvents cfevent_payment_ended5 = UserEvents.cfevent_payment_ended;
                    EventParams eventParams9 = new EventParams();
                    PaymentMode paymentMode = cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode();
                    // QR, collect and intent are all reported as payment_mode UPI with a channel
                    // naming the flow; for example UPI_INTENT gives payment_mode UPI and channel
                    // INTENT, and any other mode reports its own enum name.
                    if (paymentMode.equals(PaymentMode.QR_CODE)) {
                        eventParams9.put("payment_mode", "UPI");
                        eventParams9.put("channel", "QR");
                    } else if (paymentMode.equals(PaymentMode.UPI_COLLECT)) {
                        eventParams9.put("payment_mode", "UPI");
                        eventParams9.put("channel", "COLLECT");
                    } else if (paymentMode.equals(PaymentMode.UPI_INTENT)) {
                        eventParams9.put("payment_mode", "UPI");
                        eventParams9.put("channel", "INTENT");
                    } else {
                        eventParams9.put("payment_mode", cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode().name());
                    }
                    if (cashfreeNativeCheckoutActivity3.selectedMethod.getName() != null && !cashfreeNativeCheckoutActivity3.selectedMethod.getName().isEmpty()) {
                        eventParams9.put("payment_method", cashfreeNativeCheckoutActivity3.selectedMethod.getName());
                    }
                    eventParams9.put("payment_attempt_status", "cancelled");
                    AnalyticsUtil.addEvent(cfevent_payment_ended5, eventParams9);
                    CFPersistence.getInstance().clearTxnID();
                } else {
                    // Any category not handled above, including 2, records the attempt as failed
                    // rather than cancelled, which is what separates errors shown to the user from
                    // input problems.
                    UserEvents cfevent_payment_ended6 = UserEvents.cfevent_payment_ended;
                    EventParams eventParams10 = new EventParams();
                    PaymentMode paymentMode2 = cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode();
                    if (paymentMode2.equals(PaymentMode.QR_CODE)) {
                        eventParams10.put("payment_mode", "UPI");
                        eventParams10.put("channel", "QR");
                    } else if (paymentMode2.equals(PaymentMode.UPI_COLLECT)) {
                        eventParams10.put("payment_mode", "UPI");
                        eventParams10.put("channel", "COLLECT");
                    } else if (paymentMode2.equals(PaymentMode.UPI_INTENT)) {
                        eventParams10.put("payment_mode", "UPI");
                        eventParams10.put("channel", "INTENT");
                    } else {
                        eventParams10.put("payment_mode", cashfreeNativeCheckoutActivity3.selectedMethod.getPaymentMode().name());
                    }
                    if (cashfreeNativeCheckoutActivity3.selectedMethod.getName() != null && !cashfreeNativeCheckoutActivity3.selectedMethod.getName().isEmpty()) {
                        eventParams10.put("payment_method", cashfreeNativeCheckoutActivity3.selectedMethod.getName());
                    }
                    eventParams10.put("payment_attempt_status", "failed");
                    AnalyticsUtil.addEvent(cfevent_payment_ended6, eventParams10);
                    CFPersistence.getInstance().clearTxnID();
                    // showError runs last, after both analytics events are sent and the
                    // transaction id is cleared.
                    cashfreeNativeCheckoutActivity3.showError(cFErrorResponse2);
                }
                return;
            case 24:
                RemoveHolder removeHolder = (RemoveHolder) this.target;
                String instrumentId = (String) this.payload;
                CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity4 = removeHolder.activity;
                // The confirmation dialog is dismissed first, before the adapter is searched, so
                // it closes even when no card matches.
                cashfreeNativeCheckoutActivity4.deleteCardDialog.dismiss();
                SavedCardsAdapter savedCardsAdapter = cashfreeNativeCheckoutActivity4.savedCardsAdapter;
                ArrayList cards = savedCardsAdapter.cards;
                int removedIndex = -1;
                // The scan does not stop at a match, so if several cards share the instrument id
                // only the last one is removed; -1 means nothing matched.
                for (int position = 0; position < cards.size(); position++) {
                    if (Objects.equals(((SavedCardsResponse.SavedCards) cards.get(position)).getInstrumentID(), instrumentId)) {
                        removedIndex = position;
                    }
                }
                if (removedIndex > -1) {
                    cards.remove(removedIndex);
                    // Only the removed position is reported to the adapter's observers, so just
                    // that one row is taken out of the visible list.
                    savedCardsAdapter.adapter.observable.notifyItemRemoved(removedIndex);
                }
                // The saved-cards section is hidden (View.GONE) once no cards remain. This
                // also happens when no card matched but the list was already empty.
                if (!cards.isEmpty()) {
                    return;
                }
                savedCardsAdapter.cardsSection.setVisibility(View.GONE);
                return;
            // Kind 25 registers on the target's lifecycle an observer that wraps the payload
            // source together with that same target.
            case 25:
                ((ComponentHolder) this.target).getLifecycle().addObserver(new ObserverAdapter((ObserverSource) this.payload, (ComponentHolder) this.target, (byte) 0));
                return;
            case 26:
                ProviderHolder providerHolder = (ProviderHolder) this.target;
                ValueRef valueRef = (ValueRef) this.payload;
                // Only the first call finds the holder UNSET. The pending handler is taken and the
                // value published inside the holder's monitor, and the handler is called after
                // leaving it, so its code does not run while holding the lock.
                if (providerHolder.current == ProviderHolder.UNSET) {
                    ProviderHandler pendingHandler;
                    synchronized (providerHolder) {
                        pendingHandler = providerHolder.pending;
                        providerHolder.pending = null;
                        providerHolder.current = valueRef;
                    }
                    pendingHandler.onProvided(valueRef);
                    return;
                }
                // A later call reports through ErrorLog.fail and leaves both the stored value and
                // the pending handler unchanged.
                ErrorLog.fail("provide() can be called only once.");
                return;
            case 27:
                WaitingQueue waitingQueue = (WaitingQueue) this.target;
                ValueRef valueRef2 = (ValueRef) this.payload;
                synchronized (waitingQueue) {
                    // Before the queue is resolved the reference itself is queued. Afterwards its
                    // current value is read with get() and added directly, and both paths run
                    // inside the queue's monitor.
                    if (waitingQueue.resolved == null) {
                        waitingQueue.pending.add(valueRef2);
                    } else {
                        waitingQueue.resolved.add(valueRef2.get());
                    }
                }
                return;
            case 28:
                List<Rule> rules = (List<Rule>) this.target;
                RuleContext ruleContext = (RuleContext) this.payload;
                // Each rule reads the context state afresh. A match wraps matcher.value() in
                // Found, and otherwise the shared NotFound.INSTANCE is sent, so every handler
                // receives one result per run.
                for (Rule rule : rules) {
                    Object state = ruleContext.state;
                    Matcher matcher = rule.matcher;
                    Result result = matcher.matches(state) ? new Found(matcher.value()) : NotFound.INSTANCE;
                    Handler handler = rule.handler;
                    handler.deliver(result);
                }
                return;
            // Any kind without its own case, including values above 28 and negative bytes, sends
            // the payload string to the target Sink together with Boolean.FALSE.
            default:
                ((Sink) this.target).accept((String) this.payload, Boolean.FALSE);
                return;
        }
    }
}
