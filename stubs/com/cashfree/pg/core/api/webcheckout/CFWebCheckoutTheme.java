// Stand-in for the payment SDK's web-checkout theme (its class is not in this tree), with the
// default colours its builder gives.
package com.cashfree.pg.core.api.webcheckout;

import com.cashfree.pg.core.api.CFTheme;

public final class CFWebCheckoutTheme extends CFTheme {
    private CFWebCheckoutTheme(String navigationBarBackgroundColor, String navigationBarTextColor) {
        super(navigationBarBackgroundColor, navigationBarTextColor, navigationBarBackgroundColor);
    }

    public static final class CFWebCheckoutThemeBuilder {
        private String navigationBarBackgroundColor = "#6A3FD3";
        private String navigationBarTextColor = "#FFFFFF";

        public CFWebCheckoutThemeBuilder setNavigationBarBackgroundColor(String color) {
            navigationBarBackgroundColor = color;
            return this;
        }

        public CFWebCheckoutThemeBuilder setNavigationBarTextColor(String color) {
            navigationBarTextColor = color;
            return this;
        }

        public CFWebCheckoutTheme build() {
            return new CFWebCheckoutTheme(navigationBarBackgroundColor, navigationBarTextColor);
        }
    }
}
