// Stand-in for Compose runtime's Composer (not served). Every group runs once per pass; values
// remembered in a group are kept by the group's path (its keys and their order among siblings)
// across passes while the group is composed, and forgotten (a RememberObserver told) at the end of
// a pass that does not compose it; each pass inserts its nodes anew, as plain Android views added to the current
// parent; composition locals are a map; effects run in the composition's coroutine scope.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public class Composer {
    /** What rememberedValue gives for a slot that holds nothing yet. */
    public static final EmptyMarker EMPTY = new EmptyMarker();

    /** A remembered value told when its group leaves the composition. */
    public interface RememberObserver {
        void onForgotten();
    }

    private static final class Group {
        final String path;
        final Map<Integer, Integer> childCounts = new HashMap<>();
        final boolean node;
        int slot;

        Group(String path, boolean node) {
            this.path = path;
            this.node = node;
        }
    }

    private final Map<String, List<Object>> slots = new HashMap<>();
    /** The paths of the groups composed in the current pass. */
    private final Set<String> composed = new HashSet<>();
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
    private final ArrayDeque<CompositionLocalMap> locals = new ArrayDeque<>();
    /** Nodes are made anew on every pass. */
    public final boolean inserting = true;
    /** A hash of the current group's path. */
    public long compoundKeyHash;
    /** Where effects and state collection run; cancelled with the composition. */
    public final CoroutineScope scope;

    Composer(CoroutineScope scope, CompositionLocalMap rootLocals) {
        this.scope = scope;
        locals.push(rootLocals);
    }

    /** Runs content once into root, which is emptied first. */
    void compose(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        groups.clear();
        parents.clear();
        root.removeAllViews();
        parents.push(root);
        groups.push(new Group("", false));
        composed.clear();
        composed.add("");
        content.invoke(this, 1);
        slots.entrySet().removeIf(entry -> {
            if (composed.contains(entry.getKey())) return false;
            for (Object value : entry.getValue()) {
                if (value instanceof RememberObserver) ((RememberObserver) value).onForgotten();
            }
            return true;
        });
    }

    private void startGroup(int key, boolean node) {
        Group parent = groups.peek();
        int index = parent.childCounts.merge(key, 1, Integer::sum);
        Group group = new Group(parent.path + "/" + key + ":" + index, node);
        groups.push(group);
        composed.add(group.path);
        compoundKeyHash = group.path.hashCode();
    }

    public void startGroup(int key, int kind, Object objectKey, Object data) {
        startGroup(key, false);
    }

    public Composer startRestartGroup(int key) {
        startGroup(key, false);
        return this;
    }

    /** The root is re-run whole, so no group keeps a scope of its own. */
    public ScopeUpdate endRestartGroup() {
        end(false);
        return null;
    }

    public void startReplaceGroup(int key) {
        startGroup(key, false);
    }

    public void endReplaceGroup() {
        end(false);
    }

    public void startReusableNode() {
        startGroup(125, true);
    }

    /** Ends the current group; a node's group also closes its view. */
    public void end(boolean isNode) {
        if (groups.pop().node && parents.size() > 1) parents.pop();
        compoundKeyHash = groups.isEmpty() ? 0 : groups.peek().path.hashCode();
    }

    /** currentCompositionLocalMap() under CallScreenKt's name. */
    public CompositionLocalMap localMap() {
        return currentCompositionLocalMap();
    }

    /** Makes the node of the group startReusableNode opened and adds it to the current parent. */
    public void createNode(NodeFactory factory) {
        ViewGroup view = factory.create(context());
        emit(view);
        parents.push(view);
    }

    public void useNode() {
    }

    /** The view the current node group made. */
    public ViewGroup currentNode() {
        return parents.peek();
    }

    public void startDefaults() {
    }

    public void endDefaults() {
    }

    public boolean getDefaultsInvalid() {
        return false;
    }

    /** The changed flags a restarted group passes on; every group re-runs whole, so they stay as given. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }

    /** Every group runs on every pass. */
    public boolean shouldExecute(int parametersChanged, boolean execute) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    private List<Object> groupSlots() {
        return slots.computeIfAbsent(groups.peek().path, k -> new ArrayList<>());
    }

    public Object rememberedValue() {
        Group group = groups.peek();
        List<Object> values = groupSlots();
        if (group.slot == values.size()) values.add(EMPTY);
        return values.get(group.slot++);
    }

    public void updateRememberedValue(Object value) {
        groupSlots().set(groups.peek().slot - 1, value);
    }

    /** True when value differs from what this slot held in the last pass; the slot keeps it. */
    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != EMPTY && java.util.Objects.equals(old, value)) return false;
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != EMPTY && old == value) return false;
        updateRememberedValue(value);
        return true;
    }

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public boolean changedLong(long value) {
        return changed(value);
    }

    public boolean changedFloat(float value) {
        return changed(value);
    }

    /** The value the nearest provider gives local, or its default. */
    public Object consume(CompositionLocal local) {
        return currentCompositionLocalMap().get(local);
    }

    public CompositionLocalMap currentCompositionLocalMap() {
        return locals.peek();
    }

    /** Provides values to the composables called until endProviders. */
    public void startProviders(ProvidedValue... values) {
        locals.push(locals.peek().plus(values));
    }

    public void endProviders() {
        locals.pop();
    }

    public Context context() {
        return parents.peek().getContext();
    }

    /** Adds a leaf view to the current parent. */
    public void emit(View view) {
        parents.peek().addView(view);
    }

    /** Adds a view over the whole composition, as a dialog's window shows above the screen. */
    public void emitAbove(View view) {
        parents.peekLast().addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds a container view; the views emitted until endNode go into it. */
    public void startNode(ViewGroup view) {
        emit(view);
        parents.push(view);
    }

    /** Makes view, already placed, the parent of the views emitted until endNode. */
    public void enterNode(ViewGroup view) {
        parents.push(view);
    }

    public void endNode() {
        parents.pop();
    }
}
