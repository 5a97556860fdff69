// Stand-in for the payment SDK's connectivity check (its interface is not in this tree).
package unnamed;

public interface NetworkState {
    boolean isNetworkConnected();
}
