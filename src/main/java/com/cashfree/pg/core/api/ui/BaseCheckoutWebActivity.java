/*
 * Hosts a payment checkout page in a WebView and connects it to native features through JavaScript
 * bridges: launching UPI apps, reading contactless cards over NFC, auto-reading OTPs, fetching
 * Cred instruments through the account manager, and toggling screenshot protection. onCreate
 * builds everything in a fixed order: it sets the layout, finds the WebView, registers the bridges
 * and callbacks, sets up optional NFC, applies the theme, and then asks the subclass to load the
 * page via loadFlow. Bridge methods called from page script hand their work to the UI thread.
 * Results go back to the page with evaluateJavascript, and the final outcome goes to the merchant
 * through CFCallbackUtil before the activity finishes.
 */
package com.cashfree.pg.core.api.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.cashfree.pg.core.R;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFCallbackUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.nfc.NfcCardManager;
import com.cashfree.pg.core.hidden.nfc.NfcCardReader;
import com.cashfree.pg.core.hidden.nfc.NfcCardResponse;
import com.cashfree.pg.core.hidden.utils.PhonePeUtil;
import com.cashfree.pg.core.hidden.webcheckout.CFNFCJSInterface;
import com.cashfree.pg.core.hidden.webcheckout.CFWebIntentJSInterface;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppDialogParams;
import unnamed.ActivityUiAction;
import unnamed.ExitDialogListener;
import unnamed.FormatUtil;
import unnamed.JsResultCallback;
import unnamed.Logger;
import unnamed.NfcDetailsAction;
import unnamed.NfcEnabledAction;
import unnamed.ReceiverCompat;
import unnamed.TaskRunner;

public abstract class BaseCheckoutWebActivity extends CoreBaseActivity
        implements CFWebIntentJSInterface.CFWebIntentInterface, CFNFCJSInterface.CFNFCFeatureInterface,
        CoreBaseActivity.OTPListener, CFJSOTPInterface.OTPReceiver {

    protected static final String TAG = "BaseCheckoutWebActivity";
    /**
     * Request code for UPI app launches; onActivityResult matches on it to ask the page to show
     * its verify UI.
     */
    protected static final int REQ_CODE_UPI = 1003;

    /**
     * Set in onCreate and cleared in onDestroy, which is why several later callbacks check it for
     * null first.
     */
    protected CFWebView cfWebView;
    private CFJSOTPInterface cfJSOTPInterface;
    /**
     * Stays null unless the NFC feature flag is on and the device has an NFC adapter;
     * isNFCAvailable reports exactly that.
     */
    private NfcAdapter adapter;
    private CFNFCJSInterface cfnfcjsInterface;
    private NfcCardReader nfcCardReader;
    private NfcCardManager nfcCardManager;
    /**
     * Kept so that onStop can dismiss the exit confirmation if it is still showing.
     */
    private AlertDialog exitDialog;
    protected final CFPersistence cfPersistence = CFPersistence.getInstance();

    /**
     * Hook for subclasses to add their own JavaScript interfaces; onCreate calls it after the base
     * bridges are added and before the page is loaded.
     */
    public void registerFlowBridges() {

    }

    /**
     * Subclasses start loading the checkout page here; onCreate calls it last, apart from the
     * back-press hook, so every bridge is in place first.
     */
    public abstract void loadFlow();

    private void addBackPressDispatcher() {
        // Tied to this activity's lifecycle, so the callback is only active while the activity is
        // at least started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
    }

    public void setWebViewTransparentBackground() {
        // noop
    }

    public void resubmitFullCheckout() {
        // noop
    }



    private void captureCredInstrumentException(String exception) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("CRED_INSTRUMENTS_EXCEPTION", exception);
        AnalyticsUtil.addEvent(UserEvents.CF_CRED_FETCH_INSTRUMENTS_EXCEPTION, eventData);
    }

    /**
     * NFC objects are created only when the remote config enables card reading. Any failure, such
     * as a missing NFC service, is logged and leaves the fields null, so the later null checks
     * simply skip NFC.
     */
    private void checkAndInitNFCFlow() {
        try {
            if (configResponse != null && configResponse.getFeatureConfig().getCFFeaturesConfig().isNfcCardReadEnabled()) {
                adapter = ((NfcManager)getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
                nfcCardManager = new NfcCardManager(this);
                nfcCardReader = new NfcCardReader();
                cfnfcjsInterface = new CFNFCJSInterface(this);
                // The page reaches this bridge under the name AndroidNFCInterface.
                cfWebView.addJavascriptInterface(cfnfcjsInterface, "AndroidNFCInterface");
            }
        } catch (Exception exception) {
            Logger.error();
        }
    }

    private void deregisterNFC() {
        // Checks the same feature flag as setup, so teardown runs only if setup could have run,
        // and it releases the reader and manager so onResume and onPause stop using them.
        if (cfnfcjsInterface != null && configResponse != null && configResponse.getFeatureConfig().getCFFeaturesConfig().isNfcCardReadEnabled()) {
            cfnfcjsInterface.unregisterNFCBroadcastListener();
            cfnfcjsInterface = null;
            nfcCardReader = null;
            nfcCardManager = null;
        }
    }

    private void enterCardDetails(String cardNumber, String expiryDate) {
        try {
            // handleNFCIntent can run outside the UI thread's normal flow, so the details are
            // posted to the UI thread, where the WebView must be used.
            runOnUiThread(new NfcDetailsAction(this, cardNumber, expiryDate, (byte) 1));
        } catch (Exception exception) {
            Logger.error();
        }
    }

    private String getCredOAuthTypeName() {
        // The account type given to AccountManager differs between sandbox and production, so
        // token requests go to the matching Cred app build.
        if (cfPersistence.getEnvironment() == CFSession.Environment.SANDBOX) {
            return "com.dreamplug.androidapp.dev.oauth";
        }
        return "com.dreamplug.androidapp.oauth";
    }

    private void handleBackPressed() {
        // Back navigation first steps through the WebView's own history; the exit confirmation
        // appears only once there is no page left to go back to.
        if (cfWebView.canGoBack()) {
            cfWebView.goBack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AppDialogParams params = (AppDialogParams) builder.params;
            params.title = "Exiting payment";
            params.message = "Are you sure you want to exit payment?";
            params.positiveButtonText = "Yes";
            params.positiveButtonListener = new ExitDialogListener(this, (byte) 0);
            // The No button has no listener, so pressing it only dismisses the dialog.
            params.negativeButtonText = "No";
            exitDialog = builder.create();
            // The dialog is not shown once the activity is finishing, which avoids showing a
            // window for an activity on its way out.
            if (!isFinishing()) {
                exitDialog.show();
                CFTheme cfTheme = cfPersistence.getTheme();
                if (cfTheme != null) {
                    // Button colours are set after show() because AlertDialog creates its buttons
                    // only when shown, and getButton would otherwise return null.
                    TextView positiveButton = exitDialog.getButton(Dialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setTextColor(Color.parseColor(cfTheme.getButtonBackgroundColor()));
                    }
                    TextView negativeButton = exitDialog.getButton(Dialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setTextColor(Color.parseColor(cfTheme.getButtonBackgroundColor()));
                    }
                }
            }
        }
    }

    /**
     * Every new intent comes through here, not only NFC ones; an intent with no tag, or a call
     * before the reader exists, is logged and ignored.
     */
    private void handleNFCIntent(Intent intent) {
        try {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag == null || nfcCardReader == null) {
                Logger.error();
                return;
            }

            NfcCardResponse nfcCardResponse = nfcCardReader.readCard(tag);
            // A tag that could not be read as an EMV card ends the flow quietly, with no analytics
            // event and no update to the page.
            if (nfcCardResponse == null || nfcCardResponse.getEmvCard() == null) return;

            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("card_type", nfcCardResponse.getEmvCard().getType().getName());
            AnalyticsUtil.addEvent(UserEvents.NFC_CARD_INFO_ENTRY_DONE, eventData);

            enterCardDetails(nfcCardResponse.getEmvCard().getCardNumber(), nfcCardResponse.getEmvCard().getExpireDate());
        } catch (Exception exception) {
            Logger.error();
        }
    }

    private void hideExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    private void applySecureFlag() {
        try {
            // FLAG_SECURE is added only when the config forbids recording; it stops screenshots
            // and screen capture of this window.
            if (configResponse != null && !configResponse.getFeatureConfig().getCFFeaturesConfig().isRecordingAllowed()) {
                Window window = getWindow();
                if (window == null) return;

                window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception exception) {
            AnalyticsUtil.addEvent(UserEvents.WEB_ADD_SECURE_FLAG_EXCEPTION);
        }
    }


    private void removeSecureFlag() {
        try {
            // Uses the same condition as applySecureFlag, so the flag is only cleared in the case
            // where it could have been set.
            if (configResponse != null && !configResponse.getFeatureConfig().getCFFeaturesConfig().isRecordingAllowed()) {
                Window window = getWindow();
                if (window == null) return;

                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception exception) {
            AnalyticsUtil.addEvent(UserEvents.WEB_CLEAR_SECURE_FLAG_EXCEPTION);
        }
    }



    private void runShowNfcDetails(String cardNumber, String expiryDate) {
        cfWebView.evaluateJavascript(FormatUtil.format("window.showNFCDetails('", escapeJsString(cardNumber), "','", escapeJsString(expiryDate), "')"), null);
    }

    private static String escapeJsString(String value) {
        if (value == null) return null;
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                builder.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Signature matches DialogInterface.OnClickListener, so it can serve as the exit dialog's Yes
     * handler; dialog and which are ignored.
     */
    private void runTransactionCancelled(DialogInterface dialog, int which) {
        transactionCancelled();
    }





    private void runFullCheckout() {
        if (cfWebView != null) {
            AnalyticsUtil.addEvent(UserEvents.WEB_JS_FULL_CHECKOUT);
            resubmitFullCheckout();
        }
    }

    private void applyDefaultTheme() {
        if (cfWebView != null) {
            cfWebView.setBackgroundColor(Color.WHITE);
        }
    }

    private void runNfcEnabledJs(boolean nfcEnabled) {
        // The boolean is joined in as a literal, producing for example
        // window.updateNFCEnabled(true).
        cfWebView.evaluateJavascript("window.updateNFCEnabled(" + nfcEnabled + ")", null);
    }

    private void runUpdateCredInstruments(String redirectUrl) {
        if (cfWebView != null) {
            cfWebView.evaluateJavascript(
                    FormatUtil.formatArgs("window.updateCredInstruments('", escapeJsString(redirectUrl), "')"), new JsResultCallback(
                            (byte) 0
                    ));
        }
    }

    @Override
    public void onUserCancelTransaction() {
        // Bridge calls from page script arrive off the UI thread, so the work is posted with
        // runOnUiThread; the bridge methods below do the same.
        runOnUiThread(new ActivityUiAction(this, (byte) 1));
    }

    @Override
    public void openFullCheckout() {
        try {
            if (cfWebView == null || cfPersistence == null) return;

            runOnUiThread(new ActivityUiAction(this, (byte) 3));
        } catch (Exception exception) {
            Logger.error();
        }
    }

    @Override
    public void setDefaultTheme() {
        try {
            if (cfWebView != null) {
                runOnUiThread(new ActivityUiAction(this, (byte) 2));
            }
        } catch (Exception exception) {
            Logger.error();
        }
    }

    @Override
    public void addSecureFlag() {
        runOnUiThread(new ActivityUiAction(this, (byte) 4));
    }

    @Override
    public void clearSecureFlag() {
        runOnUiThread(new ActivityUiAction(this, (byte) 0));
    }

    @Override
    public String getPhonePeInfo() {
        CFSession.Environment environment = cfPersistence.getEnvironment();
        String packageName = PhonePeUtil.getPhonePePackage(environment);
        String appVersion = PhonePeUtil.doesPhonePeAppSupportSDKLessWalletIntent(this, environment) ? PhonePeUtil.getPhonePeVersionCode(this, environment) : "";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("versionCode", appVersion);
            jsonObject.put("appPackage", packageName);
        } catch (Exception exception) {
            Logger.error();
        }
        return jsonObject.toString();
    }

    @Override
    public List<ResolveInfo> getAppList(String upiUri) {
        Intent upiIntent = new Intent();
        upiIntent.setAction(Intent.ACTION_VIEW);
        upiIntent.setData(Uri.parse("upi://pay"));
        return getPackageManager().queryIntentActivities(upiIntent, 0);
    }

    @Override
    public String getAppName(ApplicationInfo info) {
        // The cast assumes the label is a String; getApplicationLabel is declared to return a
        // CharSequence.
        return (String) this.getPackageManager().getApplicationLabel(info);
    }

    @Override
    public void openApp(String packageName, String upiUri) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("opened_app", packageName);
        AnalyticsUtil.addEvent(UserEvents.WEB_UPI_APP_OPENED, eventData);

        Intent upiIntent = new Intent();
        upiIntent.setAction(Intent.ACTION_VIEW);
        upiIntent.setData(Uri.parse(upiUri));

        // The launch happens only if the requested package is among the resolvers for this exact
        // URI. If it is not, nothing starts, and only the opened-app event has been logged.
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(upiIntent, 0);
        boolean matchingApp = false;
        ResolveInfo matchingInfo = null;

        for (ResolveInfo info : apps) {
            if (info.activityInfo.packageName.equals(packageName)) {
                matchingApp = true;
                matchingInfo = info;
                break;
            }
        }

        if (matchingApp) {
            try {
                // Setting the exact component skips the system chooser and opens the app the page
                // asked for.
                upiIntent.setClassName(matchingInfo.activityInfo.packageName, matchingInfo.activityInfo.name);
                startActivityForResult(upiIntent, REQ_CODE_UPI);
            } catch (Exception exception) {
                AnalyticsUtil.addEvent(UserEvents.WEB_INTENT_LAUNCHING_ACTIVITY_NOT_FOUND);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever the UPI app returns, the result code is not checked here; the page is told to
        // verify the payment on its side.
        if (requestCode == REQ_CODE_UPI) {
            AnalyticsUtil.addEvent(UserEvents.WEB_UPI_VERIFY_TRIGGERED);
            cfWebView.evaluateJavascript(
                    "window.showVerifyUI()", new JsResultCallback(
                            (byte) 1
                    ));
        }
    }

    @Override
    public void fetchCredInstruments(String redirectUrl) {
        try {
            Logger.error();
            AnalyticsUtil.addEvent(UserEvents.CF_CRED_FETCH_INSTRUMENTS_TRIGGERED);
            // The client_id query parameter of the redirect URL becomes the account name for the
            // token request.
            final String email = Uri.parse(redirectUrl).getQueryParameter("client_id");
            final Account account = new Account(email, getCredOAuthTypeName());
            final AccountManager accountManager = AccountManager.get(this);

            final Bundle options = new Bundle();
            // These options ask the Cred app to skip its consent screen and pass on the original
            // redirect URL.
            options.putBoolean("disable_consent_ui", true);
            options.putString("trigger_link", redirectUrl);

            // The account manager calls back asynchronously with a Bundle; its redirection_url is
            // handed to updateCredInstruments, which moves to the UI thread. Failures at either
            // stage are logged and recorded as a Cred exception event.
            accountManager.getAuthToken(account, "OAuth", options, this, result -> {
                try {
                    final Bundle bundle = result.getResult();
                    if (bundle != null) {
                        final String credRedirectUrl = bundle.getString("redirection_url");

                        updateCredInstruments(credRedirectUrl);
                    }
                } catch (Exception exception) {
                    Logger.error();
                    captureCredInstrumentException(exception.getMessage());
                }
            }, null);
        } catch (Exception exception) {
            Logger.error();
            captureCredInstrumentException(exception.getMessage());
        }
    }

    private void updateCredInstruments(String redirectionUrl) {
        try {
            if (cfWebView != null) {
                AnalyticsUtil.addEvent(UserEvents.CF_CRED_UPDATE_INSTRUMENTS);
                // The callback from the account manager is not guaranteed to be on the UI thread,
                // so the WebView update is posted there.
                runOnUiThread(new TaskRunner(this, redirectionUrl, (byte) 4));
            }
        } catch (Exception exception) {
            Logger.error();
        }
    }

    @Override
    public void setNFCEnabled(boolean nfcEnabled) {
        runOnUiThread(new NfcEnabledAction(this, nfcEnabled, (byte) 0));
    }

    @Override
    public boolean isNFCAvailable() {
        return adapter != null;
    }

    @Override
    public boolean isNFCEnabled() {
        // False both when NFC is off in system settings and when no adapter exists.
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return false;
    }

    @Override
    public void setNFCBroadcastListener(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        try {
            // Registered as exported so that broadcasts from outside the app can reach the NFC
            // listener; a failure is logged and the receiver stays unregistered.
            ReceiverCompat.registerReceiver(this, broadcastReceiver, intentFilter, null, Context.RECEIVER_EXPORTED);
        } catch (Exception exception) {
            Logger.error();
        }
    }

    @Override
    public void unregisterNFCBroadcast(BroadcastReceiver broadcastReceiver) {
        try {
            // Errors are swallowed, so unregistering a receiver that was never registered, for
            // example after a failed registration, does no harm.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception exception) {
            Logger.error();
        }
    }

    @Override
    public void startOTPReceiver() {
        // The SMS receiver starts only when the config enables web OTP auto-read; otherwise the
        // call does nothing.
        if (configResponse != null && configResponse.getFeatureConfig().getCFFeaturesConfig().getAutoOTPReadConfig().isOTPAutoReadWebEnabled()) {
            registerAndStartReceiver();
            setOtpListener(this);
        }
    }

    @Override
    public void stopOTPReceiver() {
        deregisterSMSReceiver();
    }

    @Override
    public void onOTPReceived(String otp) {
        // The flag is checked again because OTP delivery and config state are separate.
        if (configResponse != null && configResponse.getFeatureConfig().getCFFeaturesConfig().getAutoOTPReadConfig().isOTPAutoReadWebEnabled()) {
            if (cfJSOTPInterface != null) {
                cfWebView.evaluateJavascript(
                        String.format(cfJSOTPInterface.getCallbackFunction(), escapeJsString(otp)), new JsResultCallback(
                                (byte) 2
                        )
                );
            }
        }
    }

    public static void onOtpReceivedNoop(String result) {
        handleOtpReceived(result);
    }
    private static void handleOtpReceived(String result) {
        // no-op
    }

    public static void forwardActivityResultNoop(String result) {
        handleActivityResult(result);
    }
    private static void handleActivityResult(String result) {
        // no-op
    }

    public static void updateCredInstrumentsNoop(String result) {
        handleCredInstrumentsUpdated(result);
    }
    private static void handleCredInstrumentsUpdated(String result) {
        // no-op
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except Android O (API 26), where the orientation
        // is left as it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        applyEdgeToEdgeInsets();
        // The layout must be set before findViewById, and cfWebView must exist before the bridge
        // and NFC setup below, which call addJavascriptInterface on it.
        setContentView(R.layout.activity_cf_web_checkout);
        cfWebView = findViewById(R.id.cf_web_checkout_web_view);
        setWebViewTransparentBackground();
        // The interfaces are added before loadFlow, so they are present when the page loads.
        setJsBridges();
        registerFlowBridges();
        setWebViewCallback();
        checkAndInitNFCFlow();
        setTheme();
        loadFlow();
        addBackPressDispatcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager exists only when NFC setup succeeded; enabling dispatch in onResume and
        // disabling it in onPause keeps tag dispatch tied to the foreground.
        if (nfcCardManager != null) {
            nfcCardManager.enableDispatch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcCardManager != null) {
            nfcCardManager.disableDispatch();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNFCIntent(intent);
    }

    @Override
    public void onDestroy() {
        // The WebView reference is dropped before NFC teardown and super.onDestroy, so any later
        // async callbacks find it null and skip their work.
        cfWebView = null;
        cfJSOTPInterface = null;
        deregisterNFC();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any showing exit dialog when the activity leaves the foreground.
        hideExitDialog();
    }



    private void setJsBridges() {
        CFWebIntentJSInterface cfWebIntentJSInterface = new CFWebIntentJSInterface(this);
        // The page calls the intent and UPI methods of this class under the name Android, and the
        // OTP bridge under AndroidOTPInterface.
        cfWebView.addJavascriptInterface(cfWebIntentJSInterface, "Android");
        cfJSOTPInterface = new CFJSOTPInterface(this);
        cfWebView.addJavascriptInterface(cfJSOTPInterface, "AndroidOTPInterface");
    }

    private void setWebViewCallback() {
        cfWebView.setWebViewCallback(new WebViewCallback() {

            @Override
            public void onFailure(CFErrorResponse response, String orderId) {
                // The activity finishes before the merchant is notified, so the checkout screen is
                // already closing when the failure callback runs.
                finish();
                CFCallbackUtil.sendOnFailure(orderId, response);
            }

            @Override
            public void onVerify(String orderId) {
                if (cfWebView != null) {
                    // The cache is cleared (including disk files, since true is passed) before
                    // finishing, so nothing from this checkout remains for the next WebView
                    // session.
                    cfWebView.clearCache(true);
                }
                finish();
                CFCallbackUtil.sendOnVerify(orderId);
            }
        });
    }

    private void setTheme() {
        try {
            CFTheme cfTheme = cfPersistence.getTheme();
            if (cfTheme != null) {
                // The theme's navigation bar colour is applied to the status bar; a colour string
                // that cannot be parsed is caught and logged, leaving the default.
                int backgroundColor = Color.parseColor(cfTheme.getNavigationBarBackgroundColor());
                Window window = getWindow();
                if (window == null) return;

                applyStatusBarColor(window, backgroundColor);
            }
        } catch (Exception exception) {
            Logger.error();
        }
    }

    private void transactionCancelled() {
        finish();
        String orderId = cfPersistence.getOrderId();
        // The failure callback with a cancelled response is sent only when an order id is stored,
        // but the cancellation event is always logged.
        if (orderId != null) {
            CFCallbackUtil.sendOnFailure(orderId, CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
        }
        AnalyticsUtil.addEvent(UserEvents.USER_CANCELLED_TRANSACTION);
    }



    /**
     * Static entry points that reach this class's private instance methods from outside it; each
     * forwards its arguments unchanged to one private method.
     */
    public static void clearSecureFlagFor(BaseCheckoutWebActivity activity) {
        activity.removeSecureFlag();
    }

    public static void setDefaultThemeFor(BaseCheckoutWebActivity activity) {
        activity.applyDefaultTheme();
    }

    public static void resubmitFullCheckoutFor(BaseCheckoutWebActivity activity) {
        activity.runFullCheckout();
    }

    public static void addSecureFlagFor(BaseCheckoutWebActivity activity) {
        activity.applySecureFlag();
    }

    public static void transactionCancelledFor(BaseCheckoutWebActivity activity) {
        activity.transactionCancelled();
    }



    /**
     * Static forwarders for the JavaScript and dialog actions, following the same pattern: each
     * calls the matching private run method on the given activity.
     */
    public static void showNfcDetailsJs(BaseCheckoutWebActivity activity, String cardNumber, String expiryDate) {
        activity.runShowNfcDetails(cardNumber, expiryDate);
    }

    public static void onExitDialogConfirmed(BaseCheckoutWebActivity activity, DialogInterface dialog, int which) {
        activity.runTransactionCancelled(dialog, which);
    }

    public static void evaluateNfcEnabledJs(BaseCheckoutWebActivity activity, boolean nfcEnabled) {
        activity.runNfcEnabledJs(nfcEnabled);
    }

    public static void updateCredInstrumentsJs(BaseCheckoutWebActivity activity, String redirectUrl) {
        activity.runUpdateCredInstruments(redirectUrl);
    }


}
