// Stand-in for the payment SDK's network response listener (its interface is not in this tree):
// the steps and outcomes of one HTTP call.
package unnamed;

public interface ResponseCallback {
    void onStart();

    void onResponse(byte[] response);

    void onError(byte[] errorResponse);

    void onErrorAfterRetry();

    void onNetworkNotConnected();

    void onRequestCancelled();

    void onFinish();
}
