/*
 * Sends HTTPS requests whose method depends on the mode byte: 0 sends DELETE, 1 sends GET with
 * request params in the query, 2 sends POST through postRequest, and any other value sends POST
 * with certificate pinning. Every path runs the same retry loop of up to five attempts, two
 * seconds apart, where only a thrown exception causes a retry and any HTTP status ends the call.
 * The connection field and the inherited cancelled flag are shared with cancel(), which
 * disconnects the in-flight connection so the loop stops at its next pass. After onStart and a
 * passing shouldAbort check, each path ends with exactly one onFinish.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class RetryingHttpRequest extends AbstractRequest {
    /**
     * Chooses the HTTP method and pinning in execute and the event code recorded by cancel.
     */
    public final byte mode;
    /**
     * Most recent connection opened by execute, kept as a field so cancel can disconnect it;
     * execute blocks, so only another thread can do so mid-request. It is never cleared, so after
     * a request it still points at that request's connection.
     */
    public HttpsURLConnection connection;

    public RetryingHttpRequest(byte mode) {
        this.mode = mode;
        this.connection = null;
    }

    /**
     * Leaves mode at 0, so this instance sends DELETE requests.
     */
    public RetryingHttpRequest() {
        this.mode = 0;
    }

    public static URL buildUrlWithParams(String url, Map<String, String> params) throws UnsupportedEncodingException, MalformedURLException, URISyntaxException {
        StringBuilder query = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            // The flag keeps a '&' from being placed before the first pair.
            if (first) first = false;
            else query.append("&");

            query.append(entry.getKey()).append("=")
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        URI original = new URI(url);
        // The query is already encoded, so it is appended as is instead of being quoted again
        URI finalUri = new URI(
                original.getScheme(),
                original.getAuthority(),
                original.getPath(),
                null,
                null);
        // Any URISyntaxException or MalformedURLException from here reaches execute's catch and
        // counts as one failed attempt.
        return new URI(finalUri.toString() + "?" + query).toURL();
    }

    /**
     * Dispatches on mode; cases 0, 1 and the default repeat the same loop with a different method,
     * and case 2 hands the whole request to postRequest. The call blocks the caller for the whole
     * exchange, including retry sleeps.
     */
    @Override
    public final void execute(final String url, final RequestData requestData, final Map<String, String> params, final RequestParams requestParams, final NetworkState networkState, final ResponseCallback responseCallback) {
        switch (mode) {
            case 0: {
                // Reset per call so a cancel from an earlier request does not stop this one; a
                // cancel made before this line is lost.
                cancelled = false;

                responseCallback.onStart();
                // On abort the method returns before any connection is opened and without calling
                // onFinish here.
                if (shouldAbort(networkState, responseCallback)) {
                    return;
                }

                // With five attempts and a 2000 ms pause after each of the first four failures, a
                // request that always throws spends 8000 ms sleeping, plus up to 10 s connect and
                // 10 s read timeout per attempt.
                final int retryCount = 5;
                final long retryInterval = 2000;
                int attempts = retryCount;

                while (attempts > 0) {
                    // Checked before each attempt; set by cancel() or by an interrupted sleep, and
                    // ends the call with onRequestCancelled then onFinish.
                    if (cancelled) {
                        responseCallback.onRequestCancelled();
                        responseCallback.onFinish();
                        return;
                    }

                    try {
                        // A fresh connection per attempt; url must use https, since any other
                        // scheme fails the cast and counts as a failed attempt.
                        connection = (HttpsURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("DELETE");
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);

                        // Builder headers go first and the params map second, so a key present in
                        // both ends with the params value because setRequestProperty replaces an
                        // existing value.
                        HashMap<String, String> builderParams = requestData.builder.buildHeaders();
                        for (String key : builderParams.keySet()) {
                            connection.setRequestProperty(key, builderParams.get(key));
                        }
                        for (String key : params.keySet()) {
                            connection.setRequestProperty(key, params.get(key));
                        }

                        // The last argument is the method code, 4 for DELETE, the same code cancel
                        // records in mode 0.
                        logRequest(url, requestData, requestParams, connection, 4);

                        // getResponseCode sends the request and blocks until a status arrives or
                        // the read timeout expires.
                        final int responseCode = connection.getResponseCode();
                        // Statuses 200 through 206 go to onResponse; any other status goes to
                        // onError with the error stream and is not retried, since only exceptions
                        // reach the catch.
                        if (responseCode >= 200 && responseCode <= 206) {
                            byte[] response = readBytes(connection.getInputStream());
                            logResponse(url, response, responseCode, connection);
                            responseCallback.onResponse(response);
                        } else {
                            byte[] error = readBytes(connection.getErrorStream());
                            logResponse(url, error, responseCode, connection);
                            responseCallback.onError(error);
                        }
                    } catch (Exception e) {
                        try {
                            Logger.getInstance();
                            e.getMessage();
                            // Each thrown exception uses one attempt; the fifth failure drops
                            // attempts from 1 to 0.
                            attempts--;

                            if (attempts <= 0) {
                                // Thrown only to reach the catch below, so exhaustion is reported
                                // once through onErrorAfterRetry; the loop then exits with
                                // attempts at 0 and onFinish follows.
                                throw new Exception("Retry Failed: Total " + retryCount +
                                        " attempts made at interval " +
                                        retryInterval + "ms");
                            }

                            try {
                                // The pause happens only when another attempt remains, so at most
                                // four sleeps occur.
                                Thread.sleep(retryInterval);
                            } catch (InterruptedException ex) {
                                // Interrupted: the flag is kept, and the request ends as cancelled
                                Thread.currentThread().interrupt();
                                cancelled = true;
                            }
                        } catch (Exception ex) {
                            Logger.getInstance();
                            ex.getMessage();
                            responseCallback.onErrorAfterRetry();
                        }
                        // Skips the onFinish below so the next attempt or the exhausted-loop exit
                        // runs.
                        continue;
                    } finally {
                        // Runs after the try, or after the catch block including its sleep, before
                        // continue or onFinish takes effect.
                        if (connection != null) connection.disconnect();
                    }
                    // Reached only when the attempt produced a status, successful or not.
                    responseCallback.onFinish();
                    return;
                }
                // Reached when attempts hit zero, after onErrorAfterRetry has been called.
                responseCallback.onFinish();
                break;
            }
            case 1: {
                cancelled = false;

                responseCallback.onStart();
                if (shouldAbort(networkState, responseCallback)) {
                    return;
                }

                final int retryCount = 5;
                final long retryInterval = 2000;
                int attempts = retryCount;

                while (attempts > 0) {
                    if (cancelled) {
                        responseCallback.onRequestCancelled();
                        responseCallback.onFinish();
                        return;
                    }

                    try {
                        // With requestParams, its map becomes the query string through
                        // buildUrlWithParams; without it url is used unchanged. GET sends no body,
                        // so doOutput is not set.
                        connection = (HttpsURLConnection) (requestParams != null ? buildUrlWithParams(url, requestParams.toMap()) : new URL(url)).openConnection();
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);

                        HashMap<String, String> builderParams = requestData.builder.buildHeaders();
                        for (String key : builderParams.keySet()) {
                            connection.setRequestProperty(key, builderParams.get(key));
                        }
                        // params may be null on this path; then only the builder headers are sent.
                        if (params != null) {
                            for (String key : params.keySet()) {
                                connection.setRequestProperty(key, params.get(key));
                            }
                        }

                        // Logs the final URL including its query, with method code 2 for GET.
                        logRequest(connection.getURL().toString(), requestData, requestParams, connection, 2);

                        final int responseCode = connection.getResponseCode();
                        if (responseCode >= 200 && responseCode <= 206) {
                            byte[] response = readBytes(connection.getInputStream());
                            logResponse(connection.getURL().toString(), response, responseCode, connection);
                            responseCallback.onResponse(response);
                        } else {
                            byte[] error = readBytes(connection.getErrorStream());
                            logResponse(connection.getURL().toString(), error, responseCode, connection);
                            responseCallback.onError(error);
                        }
                    } catch (Exception e) {
                        try {
                            Logger.getInstance();
                            e.getMessage();
                            attempts--;

                            if (attempts <= 0) {
                                throw new Exception("Retry Failed: Total " + retryCount +
                                        " attempts made at interval " +
                                        retryInterval + "ms");
                            }

                            try {
                                Thread.sleep(retryInterval);
                            } catch (InterruptedException ex) {
                                // Interrupted: the flag is kept, and the request ends as cancelled
                                Thread.currentThread().interrupt();
                                cancelled = true;
                            }
                        } catch (Exception ex) {
                            Logger.getInstance();
                            ex.getMessage();
                            responseCallback.onErrorAfterRetry();
                        }
                        continue;
                    } finally {
                        if (connection != null) connection.disconnect();
                    }
                    responseCallback.onFinish();
                    return;
                }
                responseCallback.onFinish();
                break;
            }
            case 2: {
                // postRequest posts without calling connect() first and without the pin check.
                this.postRequest(url, requestData, params, requestParams, networkState, responseCallback);
                break;
            }
            default: {
                cancelled = false;

                responseCallback.onStart();
                if (shouldAbort(networkState, responseCallback)) {
                    return;
                }

                final int retryCount = 5;
                final long retryInterval = 2000;
                int attempts = retryCount;

                while (attempts > 0) {
                    if (cancelled) {
                        responseCallback.onRequestCancelled();
                        responseCallback.onFinish();
                        return;
                    }

                    try {
                        connection = (HttpsURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);

                        HashMap<String, String> builderParams = requestData.builder.buildHeaders();
                        for (String key : builderParams.keySet()) {
                            connection.setRequestProperty(key, builderParams.get(key));
                        }
                        for (String key : params.keySet()) {
                            connection.setRequestProperty(key, params.get(key));
                        }

                        // Code 1 marks POST, the same code cancel records for mode 2 and the
                        // default.
                        logRequest(url, requestData, requestParams, connection, 1);
                        // Connecting here completes the TLS handshake, which getServerCertificates
                        // in checkPin needs; headers must already be set because they cannot be
                        // changed once connected.
                        connection.connect();

                        // Pinning is only enforced when pins are configured
                        if (!pins.isEmpty()) checkPin();

                        // The body is written only after the pin check passes, so a mismatching
                        // server never receives it; a pin failure throws SSLException and is
                        // retried like any other exception.
                        try (OutputStream output = connection.getOutputStream()) {
                            // buildBody turns the request params into raw bytes; the whole array
                            // is written and try-with-resources closes the stream before the
                            // response is read.
                            byte[] input = requestData.builder.buildBody(requestParams);
                            output.write(input, 0, input.length);
                        }

                        final int responseCode = connection.getResponseCode();
                        if (responseCode >= 200 && responseCode <= 206) {
                            byte[] response = readBytes(connection.getInputStream());
                            logResponse(url, response, responseCode, connection);
                            responseCallback.onResponse(response);
                        } else {
                            byte[] error = readBytes(connection.getErrorStream());
                            logResponse(url, error, responseCode, connection);
                            responseCallback.onError(error);
                        }
                    } catch (Exception e) {
                        try {
                            Logger.getInstance();
                            e.getMessage();
                            attempts--;

                            if (attempts <= 0) {
                                throw new Exception("Retry Failed: Total " + retryCount +
                                        " attempts made at interval " +
                                        retryInterval + "ms");
                            }

                            try {
                                Thread.sleep(retryInterval);
                            } catch (InterruptedException ex) {
                                // Interrupted: the flag is kept, and the request ends as cancelled
                                Thread.currentThread().interrupt();
                                cancelled = true;
                            }
                        } catch (Exception ex) {
                            Logger.getInstance();
                            ex.getMessage();
                            responseCallback.onErrorAfterRetry();
                        }
                        continue;
                    } finally {
                        if (connection != null) connection.disconnect();
                    }
                    responseCallback.onFinish();
                    return;
                }
                responseCallback.onFinish();
                break;
            }
        }
    }

    /**
     * Same loop as the default case of execute, minus the explicit connect() and the pin check.
     */
    private void postRequest(String url, RequestData requestData, Map<String, String> params, RequestParams requestParams, NetworkState networkState, ResponseCallback responseCallback) {
        cancelled = false;

        responseCallback.onStart();
        if (shouldAbort(networkState, responseCallback)) {
            return; // Early exit
        }

        final int retryCount = 5;
        final long retryInterval = 2000;
        int attempts = retryCount;

        while (attempts > 0) {
            if (cancelled) {
                responseCallback.onRequestCancelled();
                responseCallback.onFinish();
                return; // Early exit if cancelled
            }

            try {
                // As in execute, a non-https url fails this cast and counts as a failed attempt.
                connection = (HttpsURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                HashMap<String, String> builderParams = requestData.builder.buildHeaders();
                for (String key : builderParams.keySet()) {
                    connection.setRequestProperty(key, builderParams.get(key));
                }
                for (String key : params.keySet()) {
                    connection.setRequestProperty(key, params.get(key));
                }

                logRequest(url, requestData, requestParams, connection, 1);

                // getOutputStream connects implicitly, so the headers set above go out with it.
                try (OutputStream output = connection.getOutputStream()) {
                    byte[] input = requestData.builder.buildBody(requestParams);
                    output.write(input, 0, input.length);
                }

                // A status of any kind ends the loop below; only exceptions retry.
                final int responseCode = connection.getResponseCode();
                if (responseCode >= 200 && responseCode <= 206) {
                    byte[] response = readBytes(connection.getInputStream());
                    logResponse(url, response, responseCode, connection);
                    responseCallback.onResponse(response);
                } else {
                    byte[] error = readBytes(connection.getErrorStream());
                    logResponse(url, error, responseCode, connection);
                    responseCallback.onError(error);
                }
            } catch (Exception e) {
                try {
                    Logger.getInstance();
                    e.getMessage();
                    attempts--;

                    if (attempts <= 0) {
                        throw new Exception("Retry Failed: Total " + retryCount + " attempts made at interval " + retryInterval + "ms");
                    }

                    try {
                        Thread.sleep(retryInterval);
                    } catch (InterruptedException ex) {
                        // Interrupted: the flag is kept, and the request ends as cancelled
                        Thread.currentThread().interrupt();
                        cancelled = true;
                    }
                } catch (Exception ex) {
                    Logger.getInstance();
                    ex.getMessage();
                    responseCallback.onErrorAfterRetry();
                }
                continue;
            } finally {
                if (connection != null) connection.disconnect();
            }
            responseCallback.onFinish();
            return;
        }
        responseCallback.onFinish();
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 0: {
                // connection is null only before the first execute on this instance, since the
                // field is never cleared; afterwards the recorded URL may belong to a finished
                // request.
                if (connection != null) {
                    recordEvent(4, connection.getURL().toString());
                    connection.disconnect();
                }
                cancelled = true;
                break;
            }
            case 1: {
                if (connection != null) {
                    recordEvent(2, connection.getURL().toString());
                    connection.disconnect();
                }
                cancelled = true;
                break;
            }
            case 2: {
                if (connection != null) {
                    recordEvent(1, connection.getURL().toString());
                    connection.disconnect();
                }
                cancelled = true;
                break;
            }
            default: {
                if (connection != null) {
                    recordEvent(1, connection.getURL().toString());
                    connection.disconnect();
                }
                cancelled = true;
                break;
            }
        }
    }

    // Checks the SHA-256 hash of the leaf certificate's public key against the configured pins
    public void checkPin() throws KeyStoreException, NoSuchAlgorithmException, SSLException {
        // Initialising with a null KeyStore loads the platform's default trust anchors; the first
        // X509TrustManager found is used.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        X509TrustManager x509tm = null;
        for (TrustManager trustManager : tmf.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                x509tm = (X509TrustManager) trustManager;
                break;
            }
        }
        // checkServerTrusted on the extensions takes the host name and returns the chain the
        // platform validated, which can differ from the certificates the server sent.
        X509TrustManagerExtensions x509tme = new X509TrustManagerExtensions(x509tm);
        String method;
        try {
            MessageDigest publicKeyMD;
            publicKeyMD = MessageDigest.getInstance("SHA-256");
            // Needs a connected connection, which is why the default POST path calls connect()
            // before checkPin.
            Certificate[] certs = connection.getServerCertificates();
            // Converts Certificate[] to X509Certificate[]; a non-X.509 entry makes copyOf throw,
            // and the outer catch wraps it.
            X509Certificate[] x509certs = Arrays.copyOf(certs, certs.length, X509Certificate[].class);
            String host = connection.getURL().getHost();
            List<X509Certificate> x509chain;
            try {
                // "RSA" is passed as the auth type; any validation failure is wrapped as
                // SSLException, which the outer catch wraps again.
                x509chain = x509tme.checkServerTrusted(x509certs, "RSA", host);
            } catch (Exception e) {
                throw new SSLException(e);
            }
            // Stays empty when no chain came back, so the failure message then carries no
            // certificate line.
            method = "";
            if (x509chain != null && !x509chain.isEmpty()) {
                X509Certificate cert = x509chain.get(0);
                // getEncoded gives the encoded public key, so the pin covers the key alone and
                // still matches a re-issued certificate with the same key.
                byte[] publickey = cert.getPublicKey().getEncoded();
                publicKeyMD.update(publickey, 0, publickey.length);
                // The bare Base64 digest without line breaks is what pins is matched against; the
                // "sha256/" prefix appears only in the message.
                String pin = Base64.encodeToString(publicKeyMD.digest(), Base64.NO_WRAP);
                method = "sha256/" + pin + " : " + cert.getSubjectDN().toString() + "\n";
                // Only the first certificate of the chain is compared; a match returns, anything
                // else falls through to the pinning failure below.
                if (pins.contains(pin)) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure while validating or hashing becomes SSLException; a plain mismatch
            // instead reaches the throw below.
            throw new SSLException(e);
        }
        throw new SSLPeerUnverifiedException("Certificate pinning failure\n  Peer certificate chain:\n" + method);
    }
}
