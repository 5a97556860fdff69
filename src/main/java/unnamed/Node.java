package unnamed;

/** An application singleton made at start; its work comes with the step that brings in its callers. */
public final class Node {
}
