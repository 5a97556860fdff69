// Compose foundation's TextFieldState under ScreenLambda's (minified) name.
package unnamed;

/** TextFieldState: its text, kept in a state so that an edit re-runs the composition; d() is its text as a value. */
final class pc5 {
    private final WritableState text;

    pc5(String initial) {
        text = States.mutableState(initial);
    }

    static final class Chars {
        final CharSequence j;

        Chars(CharSequence j) {
            this.j = j;
        }
    }

    Chars d() {
        return new Chars((CharSequence) text.getValue());
    }

    void set(String value) {
        text.setValue(value);
    }
}
