// Stand-in for the payment SDK's feature configuration (its class is not in this tree): NFC card
// reading, screen recording and OTP auto-read switches. Absent until loaded, so the features stay
// off.
package com.cashfree.pg.core.hidden.network.response.models;

public final class ConfigResponse {
    private final FeatureConfig featureConfig = new FeatureConfig();

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public static final class FeatureConfig {
        private final CFFeaturesConfig features = new CFFeaturesConfig();

        public CFFeaturesConfig getCFFeaturesConfig() {
            return features;
        }
    }

    public static final class CFFeaturesConfig {
        public boolean nfcCardReadEnabled;
        public boolean recordingAllowed = true;
        private final AutoOTPReadConfig autoOTPReadConfig = new AutoOTPReadConfig();

        public boolean isNfcCardReadEnabled() {
            return nfcCardReadEnabled;
        }

        public boolean isRecordingAllowed() {
            return recordingAllowed;
        }

        public AutoOTPReadConfig getAutoOTPReadConfig() {
            return autoOTPReadConfig;
        }
    }

    public static final class AutoOTPReadConfig {
        public boolean webEnabled;

        public boolean isOTPAutoReadWebEnabled() {
            return webEnabled;
        }
    }
}
