// Stand-in for the payment SDK's base activity (its class is not in this tree): the feature
// configuration its screens read, edge-to-edge padding and status-bar colour, and an SMS receiver
// that hands a received one-time password to a listener.
package com.cashfree.pg.core.api.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ReceiverCompat;

public abstract class CoreBaseActivity extends AppCompatActivity {
    public interface OTPListener {
        void onOTPReceived(String otp);
    }

    protected ConfigResponse configResponse;
    private OTPListener otpListener;
    private BroadcastReceiver smsReceiver;

    protected void applyEdgeToEdgeInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View root = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets bars = insets.impl.getInsets(655);
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
        }
    }

    protected void applyStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    protected void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    protected void registerAndStartReceiver() {
        if (smsReceiver != null) return;
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                Matcher otp = Pattern.compile("\\b\\d{4,8}\\b").matcher(message == null ? "" : message);
                if (otp.find() && otpListener != null) otpListener.onOTPReceived(otp.group());
            }
        };
        ReceiverCompat.registerReceiver(this, smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), null, Context.RECEIVER_EXPORTED);
    }

    protected void deregisterSMSReceiver() {
        if (smsReceiver == null) return;
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }
}
