/*
 * Wraps a numeric text field in a Material text-input layout that formats a card number while it
 * is typed, shows the card network icon, and reports card details to a listener. Each edit goes
 * through the text watcher. The formatter may rewrite the text, which fires the watcher again, and
 * only the pass that needs no rewrite gathers the length, the Luhn result and any BIN lookup into
 * one shared JSON object for the callback. BIN lookups answer asynchronously and call back again.
 * doSubscriptionPayment rebuilds the payment with the typed number, and clearData tears everything
 * down.
 */
package com.cashfree.pg.core.api.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cashfree.pg.core.R;
import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.subscription.card.CFSubsCard;
import com.cashfree.pg.core.api.subscription.card.CFSubsCardPayment;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFError;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.ICardDetailNetworkResponseListener;
import com.cashfree.pg.core.hidden.repo.CardDetailRepo;
import com.cashfree.pg.core.hidden.utils.CardDetailMode;
import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.cashfree.pg.core.hidden.utils.ContextUtil;
import unnamed.Logger;

/**
 * A UI element for entering the card number of a subscription card payment.
 */
public class CFSubsCardNumberView extends TextInputLayout {

    private static final String TAG = "CFSubsCardNumberView";
    /**
     * Number of digits a full card has; the input filter adds 3, allowing 19 characters so the
     * formatted text can hold 16 digits plus three extra characters.
     */
    private static final int MAX_LENGTH = 16;
    /**
     * Keys under which the Luhn result, digit count and BIN response are stored in
     * cardInfoResponse.
     */
    private static final String LUHN_CHECK_INFO = "luhnCheckInfo";
    private static final String CARD_LEN = "cardLength";
    private static final String CARD_BIN_INFO = "cardBinInfo";
    private Context mContext;
    private CFSubscriptionSession subscriptionSession;
    private CardDetailRepo binRepo;
    private ICardInfo cardInfoCallback;
    private TextInputEditText textInputEditText;
    private TextInputEditText dummyEditText;
    private TextWatcher cardTextWatcher;
    /**
     * Eight-digit prefix of the last BIN lookup, compared on each edit so the same prefix is not
     * fetched twice; the empty string means no lookup is tracked.
     */
    private String firstEightDigits = "";
    /**
     * Text size in pixels; loadAttributes overwrites it and initDefaults applies it, so
     * loadAttributes must run first.
     */
    private int inputTextSize = 16;
    private String cardErrorMessage = "Enter a valid card number.";

    /**
     * Last successful BIN response, null while a lookup is pending, after a failure, or after a
     * reset.
     */
    private JSONObject binInfo = null;
    /**
     * One object mutated in place and handed to the callback on every report, so listeners always
     * receive the same instance.
     */
    private final JSONObject cardInfoResponse = new JSONObject();

    public CFSubsCardNumberView(Context context) {
        super(context);
        init(context, null);
    }

    public CFSubsCardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CFSubsCardNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // The repository runs lookups on its own single-thread executor and is given a check on
        // whether the context is still alive. The field must exist before addListeners attaches
        // the watcher.
        binRepo = new CardDetailRepo(Executors.newSingleThreadExecutor(), this::checkContextSupported);

        loadAttributes(attrs);
        addEditText(context, attrs);
        initDefaults();
        addListeners();
    }

    private void addCardLenInfo(int cardLen) {
        try {
            cardInfoResponse.put(CARD_LEN, cardLen);
        } catch (Exception e) {
            Logger.getInstance();
            e.getMessage();
        }
    }

    /**
     * The view creates and adds its own input field; getEditText is overridden to return a
     * different, detached field, so this one is reachable only through textInputEditText.
     */
    private void addEditText(Context context, AttributeSet attrs) {
        if (textInputEditText == null) {
            textInputEditText = new TextInputEditText(context, attrs);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textInputEditText.setLayoutParams(params);
            addView(textInputEditText, params);
        }
    }

    private void addListeners() {
        if(textInputEditText != null) {
            // The watcher is stored so that clearData can remove the same instance.
            textInputEditText.addTextChangedListener(cardTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit hides an error shown by the last focus-loss check.
                    setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.toString().length() > 0) {
                        // The cursor position is passed so the formatter can return where the
                        // cursor belongs after it inserts or removes characters.
                        CardUtil.CardFormatResult cardFormatResult = CardUtil.getCardNumberFormatted(s.toString(), textInputEditText.getSelectionStart());
                        checkAndUpdateCardUI(s.toString(), cardFormatResult);
                        // When the formatter rewrote the text, setText has already re-entered this
                        // method with the formatted text. Reporting only on the unchanged pass
                        // sends a single report per keystroke.
                        if(!cardFormatResult.isUpdated()) {
                            checkAndUpdateCallbackInfo();
                        }
                    } else {
                        // An empty field removes the network icon.
                        setEndIconDrawable(0);
                    }
                }
            });
            textInputEditText.setOnFocusChangeListener(this::handleCardFocusChange);
        }
    }

    private void checkAndUpdateCallbackInfo() {
        if(isCardInputInitialized()) {
            // Works on the sanitised digits, so formatting characters do not count toward the
            // length or the prefix.
            String cardNumber = CardUtil.getCardNumberSanitised(textInputEditText.getText().toString());
            int cardLen = cardNumber.length();

            // With exactly 8 digits a lookup starts. Above 8 digits with the same prefix, the
            // cached response is reused; a changed prefix, as after pasting a new number, starts a
            // new lookup. Below 8 digits the prefix and BIN data are cleared. For example, typing
            // a ninth digit after 45678901 keeps the prefix and sends no request.
            if(cardLen == 8) {
                firstEightDigits = cardNumber;
                fetchCardInfo(cardNumber);
            } else if(cardLen > 8) {
                if(firstEightDigits.equalsIgnoreCase(cardNumber.substring(0, 8))) {
                    updateBinInfo();
                } else {
                    firstEightDigits = cardNumber.substring(0, 8);
                    fetchCardInfo(cardNumber);
                }
            } else {
                resetCardCallbackData();
            }

            // Length and Luhn status are refreshed on every pass. The callback fires at once with
            // whatever BIN data is cached, and fires again when a pending lookup answers.
            addCardLenInfo(cardLen);
            fetchAndUpdateLuhnCheckInfo(cardNumber);
            triggerCardInfoCallback();
        }
    }

    private void checkAndUpdateCardUI(String cardNumber, CardUtil.CardFormatResult cardFormatResult) {
        // The icon is chosen from the raw text before any reformatting.
        setCardNetworkImage(cardNumber);

        if (cardFormatResult.isUpdated()) {
            // setText fires the watcher again with the formatted text; setSelection then restores
            // the cursor the formatter computed.
            textInputEditText.setText(cardFormatResult.getFormattedNumber());
            textInputEditText.setSelection(cardFormatResult.getCursorPosition());
        }
    }

    private CFSubsCard createCFSubsCard(CFPayment payment) throws CFException {
        String cardNumber = CardUtil.getCardNumberSanitised(textInputEditText.getText().toString());

        // A field holding only formatting characters sanitises to empty and is rejected here.
        if (cardNumber == null || cardNumber.isEmpty()) {
            throw new CFException("Card number can't be null or empty");
        }

        // The cast relies on doSubscriptionPayment having checked the payment type. Only the
        // number comes from this view; holder name, expiry, CVV and channel are copied from the
        // card already in the payment.
        CFSubsCard existingCFSubsCard = ((CFSubsCardPayment) payment).getCfCard();

        return new CFSubsCard.CFSubsCardBuilder()
                .setCardNumber(cardNumber)
                .setCardHolderName(existingCFSubsCard.getCardHolderName())
                .setCardExpiryMonth(existingCFSubsCard.getCardExpiryMonth())
                .setCardExpiryYear(existingCFSubsCard.getCardExpiryYear())
                .setCVV(existingCFSubsCard.getCardCvv())
                .setChannel(existingCFSubsCard.getChannel())
                .build();
    }

    private void fetchAndUpdateBinInfo(String cardNumber) {
        try {
            if(binRepo != null && subscriptionSession != null) {
                // Nothing is fetched until initialize has supplied a session, so before that
                // binInfo stays null and no BIN data is reported.
                binRepo.getCardDetails(cardNumber, CardDetailMode.BIN, subscriptionSession, new ICardDetailNetworkResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        // The response text is parsed as JSON, copied into the shared object and
                        // reported. A parse failure is caught, so nothing is reported for that
                        // response.
                        try {
                            binInfo = new JSONObject(response);
                            updateBinInfo();
                            triggerCardInfoCallback();
                        } catch (Exception e) {
                            Logger.getInstance();
                            e.getMessage();
                        }
                    }

                    @Override
                    public void onFailure(CFErrorResponse error) {
                        // On failure, the BIN data from the previous card is removed before
                        // reporting, so the callback does not carry stale details.
                        resetBinData();
                        triggerCardInfoCallback();
                    }
                });
            }
        } catch (Exception e) {
            Logger.getInstance();
            e.getMessage();
        }
    }

    private void fetchAndUpdateLuhnCheckInfo(String cardNumber) {
        try {
            // SUCCESS is written first and replaced with FAIL when the checksum fails, so the key
            // is always present after this call.
            cardInfoResponse.put(LUHN_CHECK_INFO, "SUCCESS");

            if(!luhnCheckStatus(cardNumber)) {
                cardInfoResponse.put(LUHN_CHECK_INFO, "FAIL");
            }
        } catch (Exception e) {
            Logger.getInstance();
            e.getMessage();
        }
    }

    private void fetchCardInfo(String cardNumber) {
        // Clearing the cache makes updateBinInfo write nothing while the new request is in flight.
        binInfo = null;
        fetchAndUpdateBinInfo(cardNumber);
    }

    private void initDefaults() {
        if (textInputEditText != null) {
            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            textInputEditText.setHint(null);
            textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
            textInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH + 3)});
            // The end icon is driven manually by setCardNetworkImage. With no tint list, the
            // network logos keep their own colours.
            setEndIconMode(END_ICON_CUSTOM);
            setEndIconTintList(null);
            setEndIconTintMode(PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Amex numbers count as complete at 15 or more digits and Diners Club numbers at 14 or more,
     * so these shorter cards avoid the 16-digit error on focus loss.
     */
    private boolean isAmexOrDinerCardAndValid() {
        boolean isAmex = false, isDiners = false;
        if(isCardInputInitialized()) {
            isAmex = CardUtil.getCardType(textInputEditText.getText().toString()) == CardType.AMEX &&
                    CardUtil.getCardNumberSanitised(textInputEditText.getText().toString()).length() >= 15;

            isDiners = CardUtil.getCardType(textInputEditText.getText().toString()) == CardType.DINERSCLUB &&
                    CardUtil.getCardNumberSanitised(textInputEditText.getText().toString()).length() >= 14;
        }

        return isAmex || isDiners;
    }

    private boolean isCardInputInitialized() {
        return textInputEditText != null && textInputEditText.getText() != null;
    }

    /**
     * Validation runs only when the field loses focus; gaining focus does nothing.
     */
    private void handleCardFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateOnFocusChange();
        }
    }

    private boolean checkContextSupported() {
        return ContextUtil.isNotDestroyed(mContext);
    }

    /**
     * The attributes come from the CFCardNumberView styleable. A missing error text keeps the
     * built-in message, and a missing size falls back to 16 pixels.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray attributes = mContext.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CFCardNumberView,
                0, 0);

        try {
            //Keeps the default error text if this attribute is missing
            String cardNumberInputError = attributes.getString(R.styleable.CFCardNumberView_cf_card_error_text);
            cardErrorMessage = cardNumberInputError == null ? cardErrorMessage : cardNumberInputError;
            inputTextSize = attributes.getDimensionPixelSize(R.styleable.CFCardNumberView_cf_card_text_size, 16);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Walks from the rightmost digit, doubling every second digit and subtracting 9 from results
     * above 9; the number passes when the sum is a multiple of 10. For example, 79927398713 sums
     * to 3+2+7+7+9+6+7+4+9+9+7 = 70, so it passes. An empty string fails.
     */
    private boolean luhnCheckStatus(String cardNumber) {
        char[] cardArray = cardNumber.toCharArray();
        if (cardNumber.isEmpty()) {
            return false;
        }
        boolean isEven = false;
        int sum = 0;
        for (int i = cardArray.length - 1; i >= 0; i--) {
            int digit = Character.digit(cardArray[i], 10);
            if (isEven) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            isEven = !isEven;
        }
        return sum % 10 == 0;
    }

    /**
     * SANDBOX maps to SANDBOX and every other environment to PRODUCTION. The payment session ID
     * becomes the subscription session ID, and the order ID becomes the subscription ID.
     */
    private CFSubscriptionSession mapCFSessionToCFSubsSession(CFPayment payment) throws CFException {
        CFSession cfSession = payment.getCfSession();
        CFSubscriptionSession.Environment environment = CFSubscriptionSession.Environment.PRODUCTION;

        if(CFSession.Environment.SANDBOX == cfSession.getCFEnvironment()) {
            environment = CFSubscriptionSession.Environment.SANDBOX;
        }
        return new CFSubscriptionSession.CFSubscriptionSessionBuilder()
                .setSubscriptionSessionID(cfSession.getPaymentSessionID())
                .setSubscriptionId(cfSession.getOrderId())
                .setEnvironment(environment)
                .build();
    }

    private CFPayment mapPaymentObjectToCFSubsCardPayment(CFPayment payment) throws CFException {
        CFSubscriptionSession subscriptionSession = mapCFSessionToCFSubsSession(payment);
        CFSubsCard subsCard = createCFSubsCard(payment);

        CFPayment subsCardPayment = new CFSubsCardPayment.CFSubsCardPaymentBuilder()
                .setSubsCard(subsCard)
                .setSubscriptionSession(subscriptionSession)
                .build();

        // Theme and SDK flow are copied from the incoming payment onto the rebuilt one.
        subsCardPayment.setTheme(payment.getTheme());
        subsCardPayment.setCfSDKFlow(payment.getCfSDKFlow());
        return  subsCardPayment;
    }

    private void resetBinData() {
        binInfo = null;
        cardInfoResponse.remove(CARD_BIN_INFO);
    }

    private void resetCardCallbackData() {
        // Clearing the prefix makes the next time the field reaches eight digits start a fresh
        // lookup.
        firstEightDigits = "";
        resetBinData();
    }

    private void setCardNetworkImage(String cardNumber) {
        // Under four characters no network is shown.
        if (cardNumber != null && cardNumber.length() < 4) {
            setEndIconDrawable(0);
            return;
        }
        CardType cardType = CardUtil.detectCard(cardNumber);
        switch (cardType) {
            case VISA:
                setEndIconDrawable(R.drawable.ic_visa);
                break;
            case MASTERCARD:
                setEndIconDrawable(R.drawable.ic_mastercard);
                break;
            case DISCOVER:
                // A Discover icon appears only from seven characters; before that, whatever icon
                // was already set stays.
                if(cardNumber != null && cardNumber.length() >= 7) {
                    setEndIconDrawable(R.drawable.cf_card_vendor_discover);
                }
                break;
            case RUPAY:
                setEndIconDrawable(R.drawable.ic_rupay);
                break;
            case AMEX:
                setEndIconDrawable(R.drawable.ic_amex);
                break;
            case DINERSCLUB:
                setEndIconDrawable(R.drawable.ic_diners);
                break;
            case JCB:
                setEndIconDrawable(R.drawable.ic_jcb);
                break;
            default:
                setEndIconDrawable(0);
                break;
        }
    }

    private void setCardNumberError(String error) {
        // A null error falls back to the configured message.
        setError(error == null ? cardErrorMessage : error);
        setErrorEnabled(true);
    }

    private void triggerCardInfoCallback() {
        if(cardInfoCallback != null) {
            cardInfoCallback.onInfo(cardInfoResponse);
        }
    }

    private void updateBinInfo() {
        if(binInfo != null) {
            try {
                cardInfoResponse.put(CARD_BIN_INFO, binInfo);
            } catch (Exception e) {
                Logger.getInstance();
                e.getMessage();
            }
        }
    }

    private void validateOnFocusChange() {
        // The field passes when it has at least 16 digits or meets the Amex or Diners rule. For
        // example, a 15-digit Visa number gets the error, while a 15-digit Amex number does not.
        boolean isLengthValid = textInputEditText.getText() != null
                && CardUtil.getCardNumberSanitised(textInputEditText.getText().toString()).length() >= MAX_LENGTH;

        if (!isLengthValid && !isAmexOrDinerCardAndValid()) {
            setCardNumberError(cardErrorMessage);
        }
    }

    /**
     * Static entry point that forwards to the private focus handler.
     */
    public static void onCardFocusChanged(CFSubsCardNumberView cfCardNumberView, View v, boolean hasFocus){
        cfCardNumberView.handleCardFocusChange(v, hasFocus);
    }

    /**
     * Static entry point that exposes the private context check.
     */
    public static boolean isContextSupported(CFSubsCardNumberView cfCardNumberView) {
        return cfCardNumberView.checkContextSupported();
    }

    /**
     * Initializes the view with the subscription session and the callback that receives card info.
     * @param subscriptionSession subscription session used for card detail lookups
     * @param callback receives the collected card info
     * @throws CFException invalid arguments or state
     */
    public void initialize(CFSubscriptionSession subscriptionSession, ICardInfo callback) throws CFException {
        // The callback is stored before the session is checked, so a null session throws but
        // leaves the callback set.
        if(callback == null) {
            throw new CFException("Callback can't be null");
        }

        cardInfoCallback = callback;

        if(subscriptionSession == null) {
            throw new CFException("CFSubscriptionSession can't be null");
        }

        this.subscriptionSession = subscriptionSession;
    }

    /**
     * This method clears data from the view and de-initializes all the callbacks and listeners of the view.
     */
    public void clearData() {
        // Clearing runs while the watcher is still attached, so the watcher sees empty text and
        // removes the icon.
        if(isCardInputInitialized()) {
            textInputEditText.getText().clear();
        }

        resetCardCallbackData();

        if(textInputEditText != null) {
            textInputEditText.removeTextChangedListener(cardTextWatcher);
            textInputEditText.setOnFocusChangeListener(null);
        }

        if(binRepo != null) {
            // Pending lookups are cancelled before the repository is dropped. After this method,
            // isCardInputInitialized is false, so doSubscriptionPayment throws until a new view is
            // used.
            binRepo.cancel();
            binRepo = null;
        }

        mContext = null;
        subscriptionSession = null;
        textInputEditText = null;
        dummyEditText = null;
        cardInfoCallback = null;
    }

    /**
     * The checks run in order: context, then the input field, then the payment type. The analytics
     * event is added only when the gateway call returns without throwing.
     */
    public void doSubscriptionPayment(Context context, CFPayment payment) throws CFException {
        if(context == null) {
            throw new CFException("Context can't be null");
        }

        if(!isCardInputInitialized()) {
            throw new CFException("View is not initialized");
        }

        if(!(payment instanceof CFSubsCardPayment)) {
            Logger.getInstance();
            throw CFError.INVALID_PAYMENT_OBJECT.getException();
        }

        CFPayment subsCardPayment = mapPaymentObjectToCFSubsCardPayment(payment);
        CFCorePaymentGatewayService.getInstance().doSubscriptionPayment(context, subsCardPayment);
        AnalyticsUtil.addEvent(UserEvents.ELEMENT_CARD_PAYMENT_STARTED);
    }

    /**
     * Returns a dummy instance of {@link EditText}, created on first use.
     * @return Dummy instance of {@link EditText}
     */
    @Override
    public EditText getEditText() {
        // The field is created lazily from mContext and never added to the layout, so edits made
        // through it do not reach the visible input.
        return dummyEditText == null ? dummyEditText = new TextInputEditText(mContext) : dummyEditText;
    }
}
