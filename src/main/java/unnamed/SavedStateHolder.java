/*
 * Holds a synchronized ArrayMap of entries, a state byte starting at 0, and optional extras.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.Map;

public final class SavedStateHolder {

    public final Map entries = Collections.synchronizedMap(new android.util.ArrayMap(0));

    public byte state = 0;

    public Bundle extras;
}
