// Stand-in for the payment SDK's theme (its class is not in this tree): the colours the SDK's
// screens use, as colour strings.
package com.cashfree.pg.core.api;

public class CFTheme {
    private final String navigationBarBackgroundColor;
    private final String navigationBarTextColor;
    private final String buttonBackgroundColor;

    public CFTheme(String navigationBarBackgroundColor, String navigationBarTextColor, String buttonBackgroundColor) {
        this.navigationBarBackgroundColor = navigationBarBackgroundColor;
        this.navigationBarTextColor = navigationBarTextColor;
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public String getNavigationBarBackgroundColor() {
        return navigationBarBackgroundColor;
    }

    public String getNavigationBarTextColor() {
        return navigationBarTextColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }
}
