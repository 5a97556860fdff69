// Stand-in for androidx appcompat's ActionBar (not served), over the platform's action bar.
package androidx.appcompat.app;

public final class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void disableTitle() {
        bar.setDisplayShowTitleEnabled(false);
    }
}
