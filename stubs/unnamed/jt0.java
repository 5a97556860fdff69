// A selection state (ScreenLambda case 5's state argument) under its (minified) name; nothing of it is read.
package unnamed;

final class jt0 {
}
