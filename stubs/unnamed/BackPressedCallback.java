// Stand-in for androidx activity's OnBackPressedCallback (not served): takes the back press while
// enabled.
package unnamed;

public abstract class BackPressedCallback {
    private boolean enabled;

    public BackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
