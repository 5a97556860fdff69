/*
 * Robolectric test of the subscription card-number view. It sets the view up with a sandbox
 * subscription session and a callback that stores the reported card info, then types numbers into
 * the view's input field. It checks the grouped text, the brand icon and the BIN details that
 * arrive through the callback, and after clearData it checks that the field has no focus listener.
 */
package com.cashfree.pg.core;

import static com.cashfree.pg.core.SubscriptionPaymentsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cashfree.pg.core.api.CFSubscriptionSession;
import com.cashfree.pg.core.api.ui.CFSubsCardNumberView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardNumberViewTest {
    private JSONObject info;

    /**
     * Reads which drawable resource the end icon was made from, so brand checks compare resource
     * ids.
     */
    private static int brandIcon(CFSubsCardNumberView view) {
        return shadowOf(view.getEndIconDrawable()).getCreatedFromResId();
    }

    @Test
    public void typingANumberShowsItsBrandGroupsTheDigitsAndReportsItsInfo() throws Exception {
        CFSubsCardNumberView view = new CFSubsCardNumberView(RuntimeEnvironment.getApplication());
        view.initialize(new CFSubscriptionSession.CFSubscriptionSessionBuilder().setSubscriptionSessionID("ss_1")
                .setSubscriptionId("sub_1").setEnvironment(CFSubscriptionSession.Environment.SANDBOX).build(), i -> info = i);
        // The view's first child is the field the user types into.
        EditText input = (EditText) view.getChildAt(0);

        // Eight digits are enough to pick the Visa icon, and the text is shown in groups of four.
        input.setText("41111111");
        assertEquals("4111 1111", input.getText().toString());
        assertEquals(R.drawable.ic_visa, brandIcon(view));

        input.setText("6521123412341235");
        assertEquals("6521 1234 1234 1235", input.getText().toString());
        assertEquals(R.drawable.ic_rupay, brandIcon(view));
        // The BIN info reaches the callback asynchronously, so the test polls until it holds this
        // number's first eight digits.
        await(() -> info != null && info.optJSONObject("cardBinInfo") != null
                && "65211234".equals(info.optJSONObject("cardBinInfo").optString("bin")));
        assertEquals(16, info.getInt("cardLength"));
        assertEquals("RUPAY", info.getJSONObject("cardBinInfo").getString("scheme"));

        // Cleared, the view no longer listens to its field: typing and leaving it do nothing.
        view.clearData();
        input.setText("4111");
        assertEquals("4111", input.getText().toString());
        assertNull(input.getOnFocusChangeListener());
    }
}
