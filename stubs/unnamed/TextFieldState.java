// Compose foundation's TextFieldState (not served).
package unnamed;

/** Foundation's TextFieldState: its text, kept in a state so that an edit re-runs the composition. */
final class TextFieldState {
    private final WritableState text;

    TextFieldState(String initial) {
        text = States.mutableState(initial);
    }

    /** The text as a value. */
    static final class TextFieldCharSequence {
        final CharSequence text;

        TextFieldCharSequence(CharSequence text) {
            this.text = text;
        }
    }

    TextFieldCharSequence getText() {
        return new TextFieldCharSequence((CharSequence) text.getValue());
    }

    void set(String value) {
        text.setValue(value);
    }
}
