// Stand-in for androidx.savedstate's missing-key error (not served): a key the Bundle doesn't hold,
// or holds as another type, fails the read.
package unnamed;

public final class KeyErrors {
    public static void missingKey(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type.");
    }
}
