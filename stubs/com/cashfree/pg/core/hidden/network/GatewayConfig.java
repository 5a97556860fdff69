// The payment gateway's address: the URLs the SDK code gives, unless the system property
// vibebud.gateway.url (read here only) points them at another base, such as the gateway stand-in,
// where the sandbox host's URLs go under sandbox/.
package com.cashfree.pg.core.hidden.network;

public final class GatewayConfig {
    private static final String[] HOSTS = {"https://api.cashfree.com/", "https://sandbox.cashfree.com/"};

    public static String resolve(String url) {
        String base = System.getProperty("vibebud.gateway.url");
        if (base == null || url == null) return url;
        for (String host : HOSTS) {
            if (url.startsWith(host)) {
                return (base.endsWith("/") ? base : base + "/") + (host.equals(HOSTS[1]) ? "sandbox/" : "") + url.substring(host.length());
            }
        }
        return url;
    }
}
