// Function1 under ScreenLambda's (minified) name.
package unnamed;

import kotlin.jvm.functions.Function1;

interface oz1 extends Function1<Object, Object> {
}
