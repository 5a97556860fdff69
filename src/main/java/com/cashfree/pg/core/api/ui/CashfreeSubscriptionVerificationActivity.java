/*
 * Hosts a web view that runs subscription payment authentication and turns what the page reports
 * into one verify or cancel callback. A JS bridge exposed as "Android" stores the latest
 * CFSubscriptionResponse; onResponseReceived also sends verify at once, while onSubscriptionStatus
 * only records it. A system back press or the toolbar up button opens a confirm dialog whose "Yes"
 * sends verify with the stored response or, if there is none, a cancellation failure. In onCreate
 * the views and bridge are set up before authenticatePayment is called last. A theme from
 * CFPersistence, when present, colours the toolbar, loader, status bar and dialog buttons.
 */
package com.cashfree.pg.core.api.ui;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.cashfree.pg.core.R;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.subscription.CFSubscriptionElementPaymentJSInterfaceImpl;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFSubscriptionCallbackUtil;
import com.cashfree.pg.core.api.utils.CFSubscriptionResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.google.android.material.appbar.MaterialToolbar;

import unnamed.AppDialogParams;
import unnamed.Logger;

public class CashfreeSubscriptionVerificationActivity extends AppCompatActivity {

    private final String TAG = "CashfreeSubscriptionVerificationActivity";
    private CFWebView cfWebView;
    private AlertDialog exitDialog;
    private final CFPersistence cfPersistence = CFPersistence.getInstance();
    private FrameLayout loaderView;
    private CFSubscriptionElementPaymentJSInterfaceImpl paymentJSInterface;
    private MaterialToolbar toolbar;
    /**
     * Latest response from the page; null until the bridge delivers one and cleared in onDestroy.
     * Its presence decides what the exit dialog's "Yes" does.
     */
    private CFSubscriptionResponse subscriptionResponse;
    /**
     * Coloured strip drawn behind the status bar on API 35 and above; created on the first insets
     * pass and reused afterwards.
     */
    private View statusBarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyEdgeToEdgeInsets();
        setContentView(R.layout.activity_cf_subscription_verification);
        initView();
        handleToolbar();
        handleTheme();
        handleWebViewCallback();
        addBackPressDispatcher();
        // Called last, so the JS bridge and the load callback are already attached when the page
        // starts reporting.
        cfWebView.authenticatePayment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptionResponse = null;
        // Detaches the bridge's callback so JS calls arriving after destruction do not reach this
        // activity's fields.
        if (paymentJSInterface != null) {
            paymentJSInterface.removeCallback();
            paymentJSInterface = null;
        }
    }

    /**
     * Creates the JS interface and attaches it to the web view
     */
    private void initAndSetPaymentJsBridge() {
        paymentJSInterface = new CFSubscriptionElementPaymentJSInterfaceImpl(new CFSubscriptionElementPaymentJSInterfaceImpl.CFSubscriptionInterface() {
            @Override
            public void onResponseReceived(CFSubscriptionResponse response) {
                subscriptionResponse = response;
                // A response from this callback ends the flow at once with a verify callback.
                checkAndTriggerCallback(response);
            }

            @Override
            public void onSubscriptionStatus(CFSubscriptionResponse response) {
                // Only recorded; it is sent later if the user confirms the exit dialog.
                subscriptionResponse = response;
            }
        });
        // The page's scripts reach the bridge through the global object named "Android".
        cfWebView.addJavascriptInterface(paymentJSInterface, "Android");
    }

    private void initView() {
        toolbar = findViewById(R.id.cf_subscription_toolbar);
        loaderView = findViewById(R.id.cf_subscription_loader);
        cfWebView = findViewById(R.id.cf_subscription_web_view);
        // The loader is visible from the start and is hidden only when the web view reports that
        // loading finished.
        loaderView.setVisibility(View.VISIBLE);
        initAndSetPaymentJsBridge();
    }

    /**
     * Handles the positive click on the exit dialog, using the response from JS if we got one
     *
     * @param dialog dialog on click
     * @param which  onClick button type
     */
    private void handleExitDialogClick(DialogInterface dialog, int which) {
        // Example: if the page reported a status before the user pressed back, "Yes" sends verify
        // with it; otherwise the transaction is reported as cancelled.
        CFSubscriptionResponse response = subscriptionResponse;
        if (response != null) {
            checkAndTriggerCallback(response);
        } else {
            transactionCancelled();
        }
    }

    /**
     * Intercepts the back press and show exit dialog
     */
    private void addBackPressDispatcher() {
        // Enabled from creation and tied to this activity's lifecycle, so every back press while
        // it is started opens the exit dialog instead of closing the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                CashfreeSubscriptionVerificationActivity.this.showExitDialog();
            }
        });
    }

    /**
     * Invoke the callback if we receive a action call from JS
     *
     * @param response response to pass back
     */
    private void checkAndTriggerCallback(CFSubscriptionResponse response) {
        // A null response is ignored and the activity stays open.
        if (response != null) onVerifyPayment(response);
    }

    /**
     * Sends a cancel callback when user cancels the txn and exits/finishes the activity
     */
    private void transactionCancelled() {
        // finish() only schedules teardown, so the failure callback and analytics event below
        // still run.
        finish();
        CFSubscriptionCallbackUtil.sendOnFailure(CFUtil.getResponseFromError(CFUtil.getCancelledResponse()));
        AnalyticsUtil.addEvent(UserEvents.USER_CANCELLED_TRANSACTION);
    }

    private void onVerifyPayment(CFSubscriptionResponse response) {
        CFSubscriptionCallbackUtil.sendOnVerify(response);
        // Clearing the flag lets a later payment be started.
        cfPersistence.setPaymentInitiated(false);
        finish();
    }

    /**
     * Implements the logic to show the progress loader as the txn
     * flow loading on checkout
     */
    private void handleWebViewCallback() {
        cfWebView.setWebViewCallback(new WebViewCallback() {
            @Override
            public void onLoad() {
                if (loaderView != null) {
                    loaderView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFinished() {
                if (loaderView != null) {
                    loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the exit confirmation dialog
     */
    private void createExitDialog() {
        // A new dialog is built on each back press and replaces the previous reference. "No" has
        // no listener, so it only dismisses the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AppDialogParams params = (AppDialogParams) dialogBuilder.params;
        params.title = "Exiting subscription payment";
        params.message = "Are you sure you want to exit payment?";
        params.positiveButtonText = "Yes";
        params.positiveButtonListener = (dialog, which) -> handleExitDialogClick(dialog, which);
        params.negativeButtonText = "No";
        exitDialog = dialogBuilder.create();
    }

    private void handleToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().disableTitle();
            }
        }
    }

    /*
    Toolbar back click
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed routes through the back-press dispatcher, so the up button opens the
            // same exit dialog as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleTheme() {
        // Without a theme the toolbar, loader and status bar keep their default colours.
        CFTheme cfTheme = cfPersistence.getTheme();
        if (cfTheme != null) {
            setTheme(toolbar, cfTheme);
        }
    }

    private void hideExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop means the dialog does not reappear when the activity returns; the
        // user must press back again.
        hideExitDialog();
    }

    /**
     * Show the exit dialog and styling as per theme
     */
    private void showExitDialog() {
        createExitDialog();
        // Skips showing a dialog window for an activity that is finishing or already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (exitDialog != null) {
                exitDialog.show();
                // Must follow show(), because the dialog's buttons only exist once it has been
                // shown.
                setExitDialogTheme();
            }
        }
    }

    /**
     * Themes the exit dialog
     */
    private void setExitDialogTheme() {
        // Color.parseColor throws on a malformed colour string; the catch leaves the buttons in
        // their default colours while the dialog stays open.
        try {
            CFTheme cfTheme = cfPersistence.getTheme();
            if (cfTheme != null) {
                TextView positiveButton = exitDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setTextColor(Color.parseColor(cfTheme.getButtonBackgroundColor()));
                }
                TextView negativeButton = exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setTextColor(Color.parseColor(cfTheme.getButtonBackgroundColor()));
                }
            }
        } catch (Exception e) {
            Logger.getInstance();
            e.getMessage();
        }
    }

    /**
     * Sets the toolbar style and icon tint
     *
     * @param topToolbar The toolbar for theming
     * @param cfTheme    The theme object
     */
    private void setTheme(MaterialToolbar topToolbar, CFTheme cfTheme) {
        int statusBarColor = Color.parseColor(cfTheme.getNavigationBarBackgroundColor());
        // The navigation bar colour tints the toolbar in its enabled state, and white is used when
        // it is disabled. The same colour tints the progress spinner and the status bar.
        int[] colors = {statusBarColor, Color.WHITE};
        int[][] states = {{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
        ProgressBar progressBar = findViewById(R.id.cf_subscription_progress_bar);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(statusBarColor, PorterDuff.Mode.MULTIPLY);
        ColorStateList tintList = new ColorStateList(states, colors);
        topToolbar.setBackgroundTintList(tintList);
        int titleColor = Color.parseColor(cfTheme.getNavigationBarTextColor());
        TextView txtTitle = findViewById(R.id.tv_toolbar_title);
        txtTitle.setTextColor(titleColor);
        topToolbar.setTitleTextColor(titleColor);
        if (topToolbar.getNavigationIcon() != null) {
            topToolbar.getNavigationIcon().setTint(titleColor);
        }
        setStatusBarColor(statusBarColor);
    }

    /**
     * Sets the activity status bar color
     *
     * @param color Color int value
     */
    private void setStatusBarColor(int color) {
        Window window = getWindow();
        if (window != null) {
            applyStatusBarColor(window, color);
        }
    }

    private void applyStatusBarColor(Window window, int color) {
        // From API 35 the colour is painted by a view sized to the status bar inset instead of
        // through Window.setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                View decorView = window.getDecorView();
                ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> handleStatusBarInsets(decorView, color, v, insets));
            } catch (Exception e) {
                Logger.getInstance();
                e.getMessage();
            }
        } else {
            window.setStatusBarColor(color);
        }
    }

    // Adds a coloured view of the status bar's height to the decor view, once; later insets resize it
    private WindowInsetsCompat handleStatusBarInsets(View decorView, int color, View v, WindowInsetsCompat insets) {
        // The top value of the type-1 insets sets the strip height; for example, a 63 px inset
        // gives a full-width view 63 px tall.
        int statusBarInset = insets.impl.getInsets(1).top;
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, statusBarInset);
        if (statusBarView == null) {
            statusBarView = new View(this);
            if (decorView instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) decorView).addView(statusBarView, params);
            }
        }
        // Each later insets pass reapplies the colour and updates the height, so the strip follows
        // changes to the inset.
        statusBarView.setBackgroundColor(color);
        statusBarView.getLayoutParams().height = statusBarInset;
        statusBarView.requestLayout();
        return insets;
    }

    private void applyEdgeToEdgeInsets() {
        // Below API 35 no listener is set and the content gets no inset padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                View rootView = findViewById(android.R.id.content);
                ViewCompat.setOnApplyWindowInsetsListener(rootView,
                        (v, insets) -> applyEdgePadding(v, insets));
            } catch (Exception e) {
                Logger.getInstance();
                e.getMessage();
            }
        }
    }

    // Pads the view by the insets of the types in mask 655
    private static WindowInsetsCompat applyEdgePadding(View v, WindowInsetsCompat insets) {
        // Example: insets of left 0, top 63, right 0 and bottom 48 pad the content root by (0, 63,
        // 0, 48), keeping the layout inside them.
        Insets systemInsets = insets.impl
                .getInsets(655);
        v.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom);
        return insets;
    }
}
