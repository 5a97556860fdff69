/*
 * Gathers static helpers for a Compose-based Android UI: JSON serializer guards, slot-table and
 * modifier-node walks for the runtime, pointer and text-range arithmetic, font-family XML parsing,
 * a coroutine launch and context switch, and a set of composable screens and widgets. The
 * composables share one protocol: each opens a restart group, builds a dirty bitmask from the
 * caller's changed flags and its own change checks, runs or skips its body on that mask, and
 * registers a restart block that calls it again with the same arguments. Screen composables get a
 * view model from the current store owner, collect its state, and remember callbacks keyed on the
 * model. They pass these to stateless content composables such as CreatorStatsContent,
 * CoinPackContent and PeriodSelector, which build layout nodes and surfaces. The static block
 * fills shared spacing values, default content slots and theme roles.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sun.misc.Unsafe;

/**
 * Abstract holder of static helpers; drawRotatedArrow and calculateCenterOffset are its only
 * instance methods, and they serve the UiHelper contract.
 */
public abstract class ComposeUiHelpers implements UiHelper {
    public static final int ZERO = 0;
    /**
     * The spacing floats are assigned in the static block rather than inline, so they are not
     * compile-time constants and are read from this class at run time rather than copied into
     * callers.
     */
    public static final float SmallSpacing;
    public static final float MediumSpacing;
    public static final float LargeSpacing;
    public static final float ExtraLargeSpacing;
    public static final EntryHolder DefaultEntry;
    /**
     * Each content slot pairs a lambda object, chosen by its tag byte, with a distinct integer key
     * and the flag false.
     */
    public static final ComposableContent FirstContent;
    public static final ComposableContent SecondContent;
    public static final ComposableContent ThirdContent;
    public static final ComposableContent FourthContent;
    public static final ComposableContent FifthContent;
    public static final ComposableContent SixthContent;
    /**
     * A surface state built with false, shared by every reader of this field.
     */
    public static final SurfaceState DisabledSpec;
    public static final SharedFactory DefaultFactory;
    public static final SharedProvider DefaultProvider;
    public static final ColorRole InversePrimaryColor;
    public static final TypeRole LabelLargeStyle;
    public static final ColorRole InverseSurfaceColor;
    public static final float CheckboxSpacing;
    public static final ShapeRole CornerExtraSmallShape;
    public static final ColorRole InverseOnSurfaceColor;
    public static final ColorRole DefaultContentColor;
    public static final TypeRole BodyMediumStyle;
    public static final float LargeTouchTarget;
    public static final float TallContainerHeight;

    static {
        // Order matters at one point: DefaultContentColor is copied from InverseOnSurfaceColor, so
        // that field must be assigned first.
        SmallSpacing = 16.0F;
        MediumSpacing = 12.0F;
        LargeSpacing = 20.0F;
        ExtraLargeSpacing = 80.0F;
        DefaultEntry = new EntryHolder((byte) 21);
        FirstContent = new ComposableContent(new IconContentLambda((byte) 11), false, -360928980);
        SecondContent = new ComposableContent(new IconContentLambda((byte) 12), false, -877965764);
        ThirdContent = new ComposableContent(new TextContentLambda((byte) 20), false, 1097439948);
        FourthContent = new ComposableContent(new TextContentLambda((byte) 21), false, 919451180);
        FifthContent = new ComposableContent(new SlotContentLambda((byte) 1), false, 1612506532);
        SixthContent = new ComposableContent(new SlotContentLambda((byte) 2), false, 735630597);
        DisabledSpec = new SurfaceState(false);
        DefaultFactory = new SharedFactory((byte) 5);
        DefaultProvider = new SharedProvider((byte) 2);
        InversePrimaryColor = ColorRole.InversePrimary;
        LabelLargeStyle = TypeRole.LabelLarge;
        InverseSurfaceColor = ColorRole.InverseSurface;
        CheckboxSpacing = 6.0F;
        CornerExtraSmallShape = ShapeRole.CornerExtraSmall;
        InverseOnSurfaceColor = ColorRole.InverseOnSurface;
        // Aliases the same role object, so DefaultContentColor and InverseOnSurfaceColor are
        // identical by reference.
        DefaultContentColor = InverseOnSurfaceColor;
        BodyMediumStyle = TypeRole.BodyMedium;
        LargeTouchTarget = 48.0F;
        TallContainerHeight = 68.0F;
    }

    /**
     * Returns decoder as a kotlinx.serialization.json.JsonDecoder. Any other decoder type is reported through
     * failWithType with its class. getClass() throws NullPointerException for a null decoder.
     */
    public static final kotlinx.serialization.json.JsonDecoder asJsonDecoder(kotlinx.serialization.encoding.Decoder decoder) {
        decoder.getClass();
        kotlinx.serialization.json.JsonDecoder jsonDecoder;
        if (decoder instanceof kotlinx.serialization.json.JsonDecoder) {
            jsonDecoder = (kotlinx.serialization.json.JsonDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        // If failWithType returns normally, the method returns null rather than a decoder.
        Failures.failWithType(ClassRefs.of(decoder.getClass()),
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    /**
     * Accepts only a JsonEncoder and returns nothing on success; any other encoder type is passed
     * with its class to failWithType. getClass() makes a null encoder throw NullPointerException
     * before the type test.
     */
    public static final void requireJsonEncoder(kotlinx.serialization.encoding.Encoder encoder) {
        encoder.getClass();
        if ((encoder instanceof kotlinx.serialization.json.JsonEncoder ? (kotlinx.serialization.json.JsonEncoder) encoder : null) != null) {
            return;
        }
        Failures.failWithType(ClassRefs.of(encoder.getClass()),
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
    }

    /**
     * Finds the layout modifier node that node stands for: node itself when it is a
     * LayoutModifierNode, otherwise the first LayoutModifierNode reached through its delegate
     * chain. Bit 2 of kindSet gates the whole search, so a node without it returns null at once.
     * The same bit is the kind requireLayoutCoordinates asks requireCoordinator for.
     */
    public static final LayoutModifierNode asLayoutModifierNode(BaseValueNode node) {
        if ((node.kindSet & 2) != 0) {
            if (node instanceof LayoutModifierNode) {
                return (LayoutModifierNode) node;
            }
            if (node instanceof DelegatingNode) {
                // The walk starts at the delegate and, for each node that is not a match, either
                // descends into it or moves along its child link; null ends the walk with no
                // match.
                BaseValueNode current = ((DelegatingNode) node).delegate;
                while (current != null) {
                    if (current instanceof LayoutModifierNode) {
                        return (LayoutModifierNode) current;
                    }
                    // A nested DelegatingNode is entered only when its own kindSet also has bit 2;
                    // one without the bit is passed over through its child link, like any
                    // non-delegating node.
                    if (current instanceof DelegatingNode && (current.kindSet & 2) != 0) {
                        current = ((DelegatingNode) current).delegate;
                        continue;
                    }
                    current = current.child;
                }
            }
        }
        return null;
    }

    /**
     * Lists the groups from group up to the root of a writer's slot table, one builder entry per
     * group with its key, object key, node and a data value. A closed or empty writer gives the
     * shared empty list. The parent comes from parent when supplied, else the writer's current
     * parent, else is computed from the groups array. The first entry's data is data, or a slot
     * offset derived when data is null; each later entry gets the anchor of the group added before
     * it.
     */
    public static final List collectSlotTreeNodes(SlotWriter writer, Integer data, int group, Integer parent) {
        Object currentData = data;
        if (!writer.closed && writer.getSize() != 0) {
            NodeBuilder builder = new ListNodeBuilder(writer);
            int parentGroup;
            if (parent != null) {
                parentGroup = parent;
            } else {
                // writer.parent is negative when the writer has no open parent, so the parent is
                // then looked up from the groups array.
                parentGroup = writer.parent;
                if (parentGroup < 0) {
                    parentGroup = writer.parentOf(writer.groups, group);
                }
            }
            if (data == null) {
                // The data value is the current slot's distance from the start of the group's
                // data, plus any extra slot count recorded for the group. Example: currentSlot 12,
                // the group's data starting at 9 and an extra count of 2 give 3 + 2 = 5.
                int slotOffset = writer.currentSlot - writer.dataIndex(writer.groups, writer.groupIndex(group));
                IntKeyMap extras = writer.extras;
                GroupSlotInfo extra;
                int extraCount;
                if (extras != null && (extra = (GroupSlotInfo) extras.get(group)) != null) {
                    extraCount = extra.count;
                } else {
                    extraCount = 0;
                }
                data = slotOffset + extraCount;
                currentData = data;
            }
            // Groups take five ints each in the groups array, so the index times five is the
            // group's first word. An address at or past the array's end means the group has no
            // entry there, and the walk starts from its parent instead, shifting parent and
            // grandparent up one step.
            int address = writer.groupIndex(group) * 5;
            int[] groups = writer.groups;
            int key;
            if (address < groups.length) {
                key = writer.keyOf(group);
            } else {
                // A negative parentGroup is kept as is, so the loop below ends after one entry.
                int grandParent = parentGroup >= 0 ? writer.parentOf(groups, parentGroup) : parentGroup;
                key = writer.keyOf(parentGroup);
                group = parentGroup;
                parentGroup = grandParent;
            }
            while (group >= 0) {
                int index = writer.groupIndex(group);
                // Bit 0x20000000 in a group's second word selects its object key. Groups without
                // the bit get Composer.EMPTY.
                builder.add(key, (writer.groups[index * 5 + 1] & 0x20000000) != 0 ? writer.objectKeyOf(group) : Composer.EMPTY,
                        writer.nodeOf(group), currentData);
                // The next group up receives this group's anchor as its data, so every entry after
                // the first points at the child below it.
                currentData = writer.anchorOf(group);
                // Climbing: the parent becomes the group and the grandparent becomes the new
                // parent, with the key read before the move.
                if (parentGroup >= 0) {
                    int grandParent = writer.parentOf(writer.groups, parentGroup);
                    key = writer.keyOf(parentGroup);
                    group = parentGroup;
                    parentGroup = grandParent;
                    continue;
                }
                // At the root parentGroup is negative, so assigning it ends the loop.
                group = parentGroup;
            }
            // The builder's list is returned directly, not copied.
            return (ArrayList) builder.items;
        }
        return EmptyLists.EMPTY;
    }

    /**
     * True only on the step from not pressed to pressed; the consumed flag is not read, so a
     * consumed press still counts.
     */
    public static final boolean changedToDownIgnoreConsumed(PointerInputChange change) {
        return !change.previousPressed && change.pressed;
    }

    /**
     * True only on the step from pressed to not pressed; as with the down check, consumption is
     * ignored.
     */
    public static final boolean changedToUpIgnoreConsumed(PointerInputChange change) {
        return change.previousPressed && !change.pressed;
    }

    /**
     * Keeps entries whose kind is kind by reference, sorts them with the comparator tagged 9, and
     * maps each entry's key through valuesByKey in that order. A key with no value is dropped, so
     * the result can be shorter than the filtered list; two entries with the same key yield the
     * same value twice. An empty entries list gives an empty result.
     */
    public static final ArrayList lookupMatching(List entries, LinkedHashMap valuesByKey, EntryKind kind) {
        ArrayList matching = new ArrayList<>();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((KeyedEntry) element).kind == kind) {
                matching.add(element);
            }
        }
        // Sorting happens on the filtered copy; entries and valuesByKey are only read.
        Iterable sorted = CollectionUtils.sortedWith(matching, new EntryComparator((byte) 9));
        ArrayList result = new ArrayList<>();
        for (KeyedEntry entry : (Iterable<KeyedEntry>) sorted) {
            MappedValue value = (MappedValue) valuesByKey.get(entry.key);
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Depth-first collection of the nodes under group in a reader's slot table. A group that is
     * itself a node is added and its children are not visited; any other group has each direct
     * child visited in order. Only the topmost node on each path is collected, never a node nested
     * inside another node.
     */
    public static final void collectDescendantNodes(SlotReader reader, ArrayList nodes, int group) {
        boolean isNode = reader.isNode(group);
        int[] groups = reader.groups;
        if (isNode) {
            nodes.add(reader.node(group));
            return;
        }
        // Word 3 of a group holds its size in groups, itself included, so group plus size is one
        // past its last descendant. Example: group 4 with size 6 covers 4 to 9 and end is 10.
        int end = groups[group * 5 + 3] + group;
        // Adding a child's own size jumps over its subtree to the next sibling, so only direct
        // children are visited here; deeper levels come through recursion.
        for (int child = group + 1; child < end; child += groups[child * 5 + 3]) {
            collectDescendantNodes(reader, nodes, child);
        }
    }

    /**
     * Returns −1 when count equals limit. Otherwise it rounds start + step × max(count − 2, 0) +
     * extra × min(count − 1, 1). Example: start 10, step 20, count 3, extra 5 gives 10 + 20 + 5 =
     * 35; count 1 gives just start. For count 0 the extra factor is −1, so extra is subtracted
     * from start.
     */
    public static final int computeOffset(float start, float step, int count, int limit, float extra) {
        if (count == limit) {
            return -1;
        }
        int fullSteps = count - 2;
        int partialSteps = count - 1;
        return CommonRefs.roundToInt(extra * (partialSteps <= 1 ? partialSteps : 1) + (step * (fullSteps < 0 ? 0 : fullSteps) + start));
    }

    /**
     * ':' and 'g' or 'G' are the characters right after '9', 'f' and 'F', so the accepted ranges
     * are 0–9, a–f and A–F inclusive. 48 is the code of '0', 87 maps 'a' (97) to 10 and 55 maps
     * 'A' (65) to 10. Example: 'c' is 99 − 87 = 12. Any other character throws
     * IllegalArgumentException naming it.
     */
    public static final int decodeHexDigit(char digit) {
        if ('0' <= digit && digit < ':') {
            return digit - 48;
        }
        if ('a' <= digit && digit < 'g') {
            return digit - 87;
        }
        if ('A' > digit || digit >= 'G') {
            throw new IllegalArgumentException("Unexpected hex digit: " + digit);
        }
        return digit - 55;
    }

    // Returns the index of the entry at location, or -(insertion point + 1) when absent.
    public static final int binarySearchByLocation(int location, List invalidations) {
        // The list must be sorted by ascending location; an empty list skips the loop and returns
        // −1.
        int high = invalidations.size() - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high exceeds
            // Integer.MAX_VALUE.
            int mid = low + high >>> 1;
            int comparison = CoreFunctions.compareInts(((Invalidation) invalidations.get(mid)).location, location);
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            // A comparison of zero is a hit; with several entries at the same location, any one of
            // them may be returned.
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        // On a miss low is the insertion point, and −(low + 1) stays negative even for point 0.
        // Example: locations [2, 5, 9] searched for 6 end with low 2 and return −3.
        low++;
        return -low;
    }

    /**
     * Scans the sibling groups in [start, end) of a reader for one with data key 206 and the
     * reference object key whose slot 0 holds a GroupData wrapping a ContextHolder for scope,
     * compared by reference. Groups that contain a mark are searched through their children before
     * the scan moves to the next sibling; other groups are skipped whole. Returns the first
     * matching group index in that order, or null when the range holds none.
     */
    public static final Integer findReferenceGroup(SlotReader reader, ScopeRef scope, int start, int end) {
        int[] groups = reader.groups;
        while (true) {
            ContextHolder holder = null;
            if (start >= end) {
                return null;
            }
            // next is the following sibling: the group's index plus its size word, as in
            // collectDescendantNodes.
            int next = groups[start * 5 + 3] + start;
            if (reader.hasDataKey(start) && reader.groupKey(start) == 206
                    && CoreFunctions.areEqual(reader.objectKey(groups, start), RuntimeKeys.REFERENCE_KEY)) {
                // Slot 0 may hold something other than GroupData, and its value something other
                // than ContextHolder; either case leaves holder null and the group does not match.
                Object data = reader.groupGet(start, 0);
                GroupData groupData;
                if (data instanceof GroupData) {
                    groupData = (GroupData) data;
                } else {
                    groupData = null;
                }
                DataValue value;
                if (groupData != null) {
                    value = groupData.value;
                } else {
                    value = null;
                }
                if (value instanceof ContextHolder) {
                    holder = (ContextHolder) value;
                }
                if (holder != null && holder.scope == scope) {
                    return start;
                }
            }
            // The recursion covers start + 1 up to next, the group's descendants; a null result
            // falls through to the next sibling.
            if (reader.containsMark(start)) {
                start++;
                Number found = findReferenceGroup(reader, scope, start, next);
                if (found != null) {
                    return found.intValue();
                }
            }
            start = next;
        }
    }

    /**
     * Merges the host's context with context, adds the default dispatcher when the merged context
     * has no interceptor and is not that dispatcher itself, then builds a job and starts block on
     * it. StartMode.LAZY gets a LazyJob holding block; every other mode gets a plain LaunchedJob.
     * The job is returned as soon as start returns, and start is null-checked by getClass() before
     * the job is built.
     */
    public static final LaunchedJob launch(TaskHost scope, TaskScope context, StartMode start, Function2 block) {
        TaskScope combined = ContextUtil.combine(scope.getContext(), context, true);
        DispatcherHolder defaultDispatcher = DefaultDispatcher.DEFAULT;
        if (combined != defaultDispatcher && combined.get(SharedStatics.INTERCEPTOR_KEY) == null) {
            combined = combined.plus(defaultDispatcher);
        }
        start.getClass();
        LaunchedJob job;
        if (start == StartMode.LAZY) {
            job = new LazyJob(combined, block);
        } else {
            job = new LaunchedJob(combined, true);
        }
        job.start(start, job, block);
        return job;
    }

    /**
     * Default-argument bridge: bit 1 of mask replaces context with EmptyContext.INSTANCE and bit 2
     * replaces start with StartMode.DEFAULT. Example: mask 3 ignores both passed values; mask 0
     * uses both.
     */
    public static LaunchedJob launch(TaskHost scope, TaskScope context, StartMode start, Function2 block, int mask) {
        return launch(scope, (mask & 1) != 0 ? EmptyContext.INSTANCE : context, (mask & 2) != 0 ? StartMode.DEFAULT : start, block);
    }

    /**
     * Appends one HandlerElement built from the three arguments after the modifier's existing
     * elements.
     */
    public static final Modifier withHandlerElement(Modifier modifier, HandlerSource source, HandlerConfig config, HandlerCallback callback) {
        return modifier.then(new HandlerElement(source, config, callback));
    }

    /**
     * Returns the first settings intent this app still needs, or null when none applies. The
     * overlay screen comes first, but only while drawing over other apps is not granted and the
     * "overlay-asked" flag in the "incoming-calls" preferences is false; this method only reads
     * that flag. On API 34 and above the full-screen intent permission is checked next. Both
     * intents carry a package URI so the settings page opens for this app.
     */
    public static final Intent createOverlayPermissionIntent(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        SharedPreferences sharedPreferences = context.getSharedPreferences("incoming-calls", Context.MODE_PRIVATE);
        if (!Settings.canDrawOverlays(context) && !sharedPreferences.getBoolean("overlay-asked", false)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        // When overlays are granted or were already asked about, the method moves on to this check
        // instead of returning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            NotificationManager notifications = context.getSystemService(NotificationManager.class);
            // A null NotificationManager skips this check, and the method returns null.
            if (notifications != null && !notifications.canUseFullScreenIntent()) {
                return new Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, uri);
            }
        }
        return null;
    }

    /**
     * Parses a font-family XML resource into one of two family types: a provider family when the
     * root tag has both authority and package attributes, or a family of font files otherwise.
     * require makes a root tag other than font-family throw XmlPullParserException, as does a
     * document with no start tag. A provider family needs fallback children or a query; a file
     * family with no font children yields null.
     */
    public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        // Any leading text or comments are skipped.
        do {
            next = parser.next();
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
        if (next != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            // The attribute array is read by index into locals and recycled before any child is
            // parsed, so no later code touches it.
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontAttrs.FAMILY);
            String authority = array.getString(0);
            String providerPackage = array.getString(5);
            String query = array.getString(6);
            String fallbackQuery = array.getString(2);
            int certificatesRes = array.getResourceId(1, 0);
            // When absent, the fetch strategy defaults to 1 and the fetch timeout to 500.
            int fetchStrategy = array.getInteger(3, 1);
            int fetchTimeout = array.getInteger(4, 500);
            String systemFamily = array.getString(7);
            array.recycle();
            // A provider authority and package mean a downloadable font family.
            if (authority != null && providerPackage != null) {
                // Certificates are loaded once and shared by every provider request built below.
                List certificates = loadDecodedStringArrays(resources, certificatesRes);
                ArrayList fallbacks = new ArrayList<>();
                // The loop ends at the family's closing tag. Non-start
                // events are skipped.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    // Each fallback child needs a query attribute; its name and system-family
                    // attributes may be null. Missing query throws XmlPullParserException, and the
                    // finally still recycles the array.
                    if (parser.getName().equals("fallback")) {
                        TypedArray fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontAttrs.FALLBACK);
                        ProviderFallback fallback;
                        try {
                            String fallbackQueryValue = fallbackArray.getString(0);
                            String fallbackName = fallbackArray.getString(1);
                            String fallbackSystemFamily = fallbackArray.getString(2);
                            if (fallbackQueryValue == null) {
                                throw new XmlPullParserException("query attribute must be set in fallback element");
                            }
                            // Nested start tags inside the fallback are skipped whole, so this
                            // loop stops on the fallback's own end tag.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                skipSubtree(parser);
                            }
                            fallback = new ProviderFallback(authority, providerPackage, fallbackQueryValue, certificates, fallbackName, fallbackSystemFamily);
                        } finally {
                            fallbackArray.recycle();
                        }
                        fallbacks.add(fallback);
                    } else {
                        // Children other than fallback are skipped with their whole subtree.
                        skipSubtree(parser);
                    }
                }
                // Explicit fallback children take priority; when there is at least one, the query
                // and fallbackQuery attributes are not used.
                if (!fallbacks.isEmpty()) {
                    return new ProviderFontFamily(fallbacks, fetchStrategy, fetchTimeout, systemFamily);
                }
                // Without fallback children, query becomes the first request and fallbackQuery,
                // when set, a second one; both share the family's authority, package and
                // certificates and carry null name and system family.
                if (query != null) {
                    fallbacks.add(new ProviderFallback(authority, providerPackage, query, certificates, null, null));
                    if (fallbackQuery != null) {
                        fallbacks.add(new ProviderFallback(authority, providerPackage, fallbackQuery, certificates, null, null));
                    }
                    return new ProviderFontFamily(fallbacks, fetchStrategy, fetchTimeout, systemFamily);
                }
                // Reached only when neither fallback children nor query exist; if failArgument
                // returns normally, null is returned.
                SharedCallbacks.failArgument("The provider font XML requires query attribute or fallback children.");
                return null;
            }
            // From here the family is a list of font files, built from font children in document
            // order.
            ArrayList fonts = new ArrayList<>();
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("font")) {
                    TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontAttrs.FONT);
                    // Each attribute comes from the higher index when that index has a value, else
                    // from the lower one: weight 8 or 1 (default 400), italic 6 or 2 (true only
                    // for value 1), variation settings 7 or 4, TTC index 9 or 3 (default 0) and
                    // the font source 5 or 0.
                    int weightIndex = 8;
                    if (!fontArray.hasValue(8)) {
                        weightIndex = 1;
                    }
                    int weight = fontArray.getInt(weightIndex, 400);
                    boolean italic = 1 == fontArray.getInt(fontArray.hasValue(6) ? 6 : 2, 0);
                    int ttcIndexAttr = 9;
                    if (!fontArray.hasValue(9)) {
                        ttcIndexAttr = 3;
                    }
                    String variationSettings = fontArray.getString(fontArray.hasValue(7) ? 7 : 4);
                    int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);
                    int fontIndex;
                    if (fontArray.hasValue(5)) {
                        fontIndex = 5;
                    } else {
                        fontIndex = 0;
                    }
                    // The source attribute is read twice: as a resource id, 0 when it is not a
                    // reference, and as a string path.
                    int fontRes = fontArray.getResourceId(fontIndex, 0);
                    String fontPath = fontArray.getString(fontIndex);
                    fontArray.recycle();
                    // Content nested inside a font element is skipped, so the loop resumes on the
                    // next sibling.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        skipSubtree(parser);
                    }
                    fonts.add(new FontFileEntry(weight, ttcIndex, fontRes, fontPath, variationSettings, italic));
                    continue;
                }
                skipSubtree(parser);
            }
            // A family with no font children gives null rather than an empty family.
            if (fonts.isEmpty()) {
                return null;
            }
            return new FontFileFamily((FontFileEntry[]) fonts.toArray(new FontFileEntry[0]));
        }
        skipSubtree(parser);
        return null;
    }

    /**
     * Removes and returns the last element, acting as a stack pop; a null or empty vector gives
     * null and is left unchanged.
     */
    public static final BaseValueNode popOrNull(MutableVector vector) {
        if (vector != null) {
            int size = vector.size;
            if (size != 0) {
                size--;
                return (BaseValueNode) vector.removeAt(size);
            }
        }
        return null;
    }

    /**
     * Returns how far the pointer moved since the previous event, projected onto axis. Offsets
     * pack x in the high 32 bits and y in the low 32 bits as float bit patterns. Mode 1 takes x
     * and mode 2 takes y; the chosen value goes into x for Horizontal and into y otherwise, with
     * the other half zero. Example: previous (3, 7), mode 2, Horizontal becomes (7, 0). A consumed
     * change yields 0 unless ignoreConsumed is true.
     */
    public static final long positionChangeAlong(PointerInputChange change, Orientation axis, AxisMode mode, boolean ignoreConsumed) {
        long previous = change.previousPosition;
        // A null axis, or a mode value other than 1 or 2, leaves previous as the raw position,
        // matching what positionAlong does for the current position.
        project: {
            if (axis != null) {
                int value = mode.value;
                float component;
                if (value == 1) {
                    component = Float.intBitsToFloat((int) (previous >> 32));
                } else {
                    if (value != 2) {
                        break project;
                    }
                    component = Float.intBitsToFloat((int) (previous & 0xffffffffL));
                }
                long low;
                long high;
                if (axis == Orientation.Horizontal) {
                    long bits = Float.floatToRawIntBits(component);
                    low = Float.floatToRawIntBits(0.0F);
                    high = bits << 32;
                } else {
                    long bits = Float.floatToRawIntBits(0.0F);
                    low = Float.floatToRawIntBits(component);
                    high = bits << 32;
                }
                // Masking the low word keeps a negative float's sign bits from spilling into the
                // high half.
                previous = high | low & 0xffffffffL;
            }
        }
        // Both positions go through the same projection, so the delta lies along a single axis.
        long delta = Offsets.subtract(positionAlong(change, axis, mode), previous);
        // 0L is the packed zero offset, since 0.0F has an all-zero bit pattern.
        if (!ignoreConsumed && change.consumed) {
            return 0L;
        }
        return delta;
    }

    /**
     * Projects the current position the same way positionChangeAlong projects the previous one; a
     * null axis or a mode value other than 1 or 2 returns the raw packed position.
     */
    public static final long positionAlong(PointerInputChange change, Orientation axis, AxisMode mode) {
        if (axis == null) {
            return change.position;
        }
        int value = mode.value;
        float component;
        if (value == 1) {
            component = Float.intBitsToFloat((int) (change.position >> 32));
        } else {
            if (value != 2) {
                return change.position;
            }
            component = Float.intBitsToFloat((int) (change.position & 0xffffffffL));
        }
        long low;
        long high;
        if (axis == Orientation.Horizontal) {
            long bits = Float.floatToRawIntBits(component);
            low = Float.floatToRawIntBits(0.0F);
            high = bits << 32;
        } else {
            long bits = Float.floatToRawIntBits(0.0F);
            low = Float.floatToRawIntBits(component);
            high = bits << 32;
        }
        return high | 0xffffffffL & low;
    }

    /**
     * Loads lists of Base64-decoded byte arrays from a resource. Resource id 0 or an empty typed
     * array gives an empty list. If item 0 is a reference, every item is treated as a nested
     * string-array resource and each becomes one list in the result; items whose id is 0 are
     * skipped. Otherwise the resource itself is read as a string array and yields a single list.
     * Only item 0's type decides which form applies.
     */
    public static List loadDecodedStringArrays(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray array = resources.obtainTypedArray(resourceId);
        ArrayList result;
        try {
            if (array.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            result = new ArrayList<>();
            // A reference: the array holds further string-array resources.
            if (array.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int index = 0; index < array.length(); index++) {
                    int nestedId = array.getResourceId(index, 0);
                    if (nestedId != 0) {
                        String[] stringArray = resources.getStringArray(nestedId);
                        ArrayList decoded = new ArrayList<>();
                        for (String s : stringArray) {
                            // A malformed string throws IllegalArgumentException.
                            decoded.add(Base64.decode(s, Base64.DEFAULT));
                        }
                        result.add(decoded);
                    }
                }
            } else {
                String[] stringArray = resources.getStringArray(resourceId);
                ArrayList decoded = new ArrayList<>();
                for (String s : stringArray) {
                    decoded.add(Base64.decode(s, Base64.DEFAULT));
                }
                result.add(decoded);
            }
        } finally {
            // Recycling in finally releases the typed array on the empty-array return and when
            // decoding throws.
            array.recycle();
        }
        return result;
    }

    /**
     * The slot is cleared to Composer.EMPTY before the comparison, so it ends up cleared even
     * when a mismatch is reported. The comparison is by identity.
     */
    public static final void checkSlotSync(SlotWriter writer, int index, Object expected) {
        int slotIndex = writer.slotIndex(index);
        Object[] slots = writer.slots;
        Object actual = slots[slotIndex];
        slots[slotIndex] = Composer.EMPTY;
        if (expected == actual) {
            return;
        }
        RuntimeKeys.reportError("Slot table is out of sync (expected " + expected + ", got " + actual + ")");
    }

    /**
     * Removes every invalidation whose location lies in [start, end) from a list sorted by
     * location. A miss from the search is turned back into its insertion point, since −(−(p + 1) +
     * 1) = p. Example: locations [2, 5, 9], start 3 and end 9 search to −2, giving index 1; 5 is
     * removed and the loop stops at 9.
     */
    public static final void removeInvalidationsInRange(int start, int end, List invalidations) {
        int index = binarySearchByLocation(start, invalidations);
        if (index < 0) {
            index++;
            index = -index;
        }
        // Removing at a fixed index shifts the next entry into place, so index never advances; the
        // sort order lets the loop stop at the first location at or past end.
        while (index < invalidations.size() && ((Invalidation) invalidations.get(index)).location < end) {
            invalidations.remove(index);
        }
    }

    /**
     * Asks the platform autofill manager to show autofill for this node, anchored at the node's
     * stored bounds. It does nothing when the layout node is deactivated, autofill is unsupported,
     * the owner has no autofill manager, the semantics id is not tracked, or the tracked node's
     * layoutState is −4. The manager's shared temporary Rect is overwritten on each call.
     */
    public static final void requestAutofillForNode(NodeDelegate node) {
        LayoutNode layoutNode = requireLayoutNode(node);
        if (!layoutNode.deactivated) {
            AutofillOwner owner = (AutofillOwner) OwnerLookup.requireOwner(layoutNode);
            if (AutofillOwner.autofillSupported()) {
                AutofillManagerHolder manager = owner.getPlatformAutofillManager();
                if (manager != null) {
                    Rect rect = manager.tempRect;
                    AutofillTree tree = manager.tree;
                    int id = layoutNode.semanticsId;
                    LayoutNode tracked = tree.nodesById.get(id);
                    if (tracked != null && tracked.layoutState != -4) {
                        AutofillNodeBounds bounds = tree.bounds;
                        int boundsIndex = tree.indexOf(tracked);
                        // Bounds are kept as two longs per node, each packing two ints with the
                        // high 32 bits as x and the low 32 bits as y; the first long gives left
                        // and top, the second right and bottom.
                        long[] values = (long[]) bounds.values;
                        long topLeft = values[boundsIndex];
                        long bottomRight = values[boundsIndex + 1];
                        rect.set((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight);
                        manager.platform.manager().requestAutofill(manager.view, layoutNode.semanticsId, rect);
                    }
                }
            }
        }
    }

    /**
     * Returns the coordinator to use for kind: the node's own coordinator, or its wrapped
     * coordinator when the node is that coordinator's tail and kind includes the node itself in
     * traversal. getClass() makes a null coordinator or wrapped coordinator throw
     * NullPointerException.
     */
    public static final NodeCoordinator requireCoordinator(NodeDelegate node, int kind) {
        NodeCoordinator coordinator = ((BaseValueNode) node).node.coordinator;
        coordinator.getClass();
        if (coordinator.tail() != node || !NodeKinds.includeSelfInTraversal(kind)) {
            return coordinator;
        }
        NodeCoordinator wrapped = coordinator.wrapped;
        wrapped.getClass();
        return wrapped;
    }

    /**
     * Stateless coin-pack screen: a scaffold whose top bar is built from onBack, whose message
     * host is built from hostState, and whose body is built from state and onBuy. Each parameter
     * owns three bits from bit 1 upward, set to 4 when it changed and 2 when not. 0x493 masks bit
     * 0 and the low bit of all four slots, and 1170 (0x492) means all four read unchanged, which
     * is the only case where the body is skipped.
     */
    public static final void CoinPackContent(ScreenState state, MessageHostState hostState, Function0 onBack, Function1 onBuy,
            Composer composer, int changed) {
        state.getClass();
        hostState.getClass();
        onBack.getClass();
        onBuy.getClass();
        composer.startRestartGroup(-1709362841);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 3 of changed (value 8) picks changedInstance for state, comparing by reference;
            // without it, changed compares by equality.
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(hostState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onBuy) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The three content lambdas get fixed keys and are recreated each time the body runs.
            ScreenLayouts.scaffold(null, RuntimeSupport.composableLambda(494789419, new CallbackContent(onBack, (byte) 0), composer), null,
                    RuntimeSupport.composableLambda(1941370285, new HostContent(hostState, (byte) 0), composer),
                    null, 0, 0L, 0L, null, RuntimeSupport.composableLambda(-1401209418, new StateContent(state, onBuy, (byte) 0), composer),
                    composer, 805309488, 501);
        } else {
            // Skipping leaves the previously emitted content in place.
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the original changed value, not dirty, so a later
            // recomposition derives the mask again.
            scope.block = new RestartBlock(state, hostState, onBack, onBuy, changed, (byte) 0);
        }
    }

    /**
     * Returns the layout coordinator (kind 2) of an attached node. StateChecks.fail is called when
     * the node is not attached, and again when the coordinator's tail is not attached.
     */
    public static final NodeCoordinator requireLayoutCoordinates(NodeDelegate node) {
        if (!((BaseValueNode) node).node.attached) {
            StateChecks.fail("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
        }
        NodeCoordinator coordinator = requireCoordinator(node, 2);
        if (!coordinator.tail().attached) {
            StateChecks.fail("LayoutCoordinates is not attached.");
        }
        return coordinator;
    }

    /**
     * Coin-pack screen bound to a CoinStoreViewModel. When defaults are computed, the model comes
     * from the current store owner, and a missing owner goes to failState. The body collects the
     * model's state, remembers a MessageHostState, runs an activity effect keyed on the activity
     * and model and a message effect keyed on model and resources, and remembers a bound reference
     * to model.buy. Everything then goes to CoinPackContent.
     */
    public static final void CoinPackScreen(Function0 onBack, CoinStoreViewModel viewModel, Composer composer, int changed) {
        onBack.getClass();
        composer.startRestartGroup(-269352070);
        // 0x10 records the view model's slot as unchanged without a check; the slot is cleared
        // again before flags are passed on, since the model is resolved inside this function.
        int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed | 0x10;
        CoinStoreViewModel model;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.startDefaults();
            int dirtyDefaults;
            // When bit 0 of changed is set and defaults are still valid, the defaults group is
            // skipped and the passed viewModel is used as is.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0x70;
                model = viewModel;
            } else {
                StoreOwner owner = OwnerLocals.currentOwner(composer);
                if (owner == null) {
                    SharedCallbacks.failState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = UiSupport.viewModelFactory(ViewModelDefaults.defaultFactory(owner), composer);
                CreationExtrasMap extras = ViewModelDefaults.defaultExtras(owner);
                model = (CoinStoreViewModel) ScreenLayouts.viewModel(ClassRefs.of(CoinStoreViewModel.class), owner, factory, extras, composer);
                dirtyDefaults = dirty & ~0x70;
            }
            composer.endDefaults();
            ReadOnlyState state = ComposeUtils.collectAsState(model.state, composer);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            // Composer.EMPTY marks a slot with nothing remembered yet, so the host state is
            // created once and reused afterwards.
            if (remembered == empty) {
                remembered = new MessageHostState();
                composer.updateRememberedValue(remembered);
            }
            MessageHostState hostState = (MessageHostState) remembered;
            Resources resources = (Resources) composer.consume(AndroidLocals.RESOURCES);
            Activity activity = (Activity) composer.consume(ActivityLocals.ACTIVITY);
            boolean activityChanged = composer.changedInstance(activity) | composer.changedInstance(model);
            Object rememberedEffect = composer.rememberedValue();
            // The effect block is rebuilt when the activity or model instance changes, and on
            // first composition.
            if (activityChanged || rememberedEffect == empty) {
                rememberedEffect = new LaunchedBlock((byte) 3, null, activity, model);
                composer.updateRememberedValue(rememberedEffect);
            }
            Function2 activityEffect = (Function2) rememberedEffect;
            int requestCode = CoinStoreViewModel.REQUEST_CODE;
            EffectSupport.activityEffect(model, activity, activityEffect, composer);
            boolean resourcesChanged = composer.changedInstance(model) | composer.changedInstance(resources);
            Object rememberedMessages = composer.rememberedValue();
            // The message-collecting block is keyed on model and resources, so a configuration
            // change that swaps resources rebuilds it.
            if (resourcesChanged || rememberedMessages == empty) {
                rememberedMessages = new CollectingBlock(model, hostState, resources, null, (byte) 1);
                composer.updateRememberedValue(rememberedMessages);
            }
            EffectSupport.launchedEffect((Function2) rememberedMessages, composer, model);
            ScreenState value = (ScreenState) state.getValue();
            boolean modelChanged = composer.changedInstance(model);
            Object rememberedBuy = composer.rememberedValue();
            if (modelChanged || rememberedBuy == empty) {
                CoinStoreViewModel target;
                // The bound reference to model.buy is rebuilt only when the model instance
                // changes, so CoinPackContent receives the same onBuy object across recompositions
                // and can skip.
                ActionDispatcher buyRef = new ActionDispatcher(1, target = model, CoinStoreViewModel.class, "buy", "buy(Lin/ixsara/vibebud/data/wallet/CoinPack;)V", 0, (byte) 1);
                model = target;
                composer.updateRememberedValue(buyRef);
                rememberedBuy = buyRef;
            }
            // 0x38 sets bit 3, which makes CoinPackContent compare state by reference, plus 0x30
            // in hostState's slot; onBack's slot moves from slot 0 here to slot 2 there through
            // the shift by 6 masked with 0x380.
            CoinPackContent(value, hostState, onBack, (Function1) (FunctionReferenceImpl) rememberedBuy, composer, 0x38 | dirtyDefaults << 6 & 0x380);
        } else {
            composer.skipToGroupEnd();
            // Skipped runs keep the passed viewModel, so the restart block reuses it.
            model = viewModel;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestart((byte) 2, changed, onBack, model);
        }
    }

    /**
     * Returns the layout node owning this modifier node's coordinator; a detached node has no
     * coordinator and gets an IllegalStateException.
     */
    public static final LayoutNode requireLayoutNode(NodeDelegate node) {
        NodeCoordinator coordinator = ((BaseValueNode) node).node.coordinator;
        if (coordinator == null) {
            throw ComposeShortcuts.illegalState("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator.layoutNode;
    }

    /**
     * Dialog wrapper that settles defaults and forwards everything to DialogLayouts.dialog. Bits 8
     * and 16 of defaults mean dismissButton and icon were not supplied; on the defaults path they
     * become null. The same path replaces the shape, the four colours, properties and modifier
     * with theme tokens, a new DialogOptions and the empty modifier, whatever values were passed.
     */
    public static final void AlertDialog(Function0 onDismissRequest, ComposableContent confirmButton, Modifier modifier, Function2 dismissButton,
            Function2 icon, Function2 title, Function2 text, CornerBasedShape shape, long containerColor, long iconContentColor,
            long titleContentColor, long textContentColor, DialogOptions properties, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(94478519);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = (composer.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changedInstance(confirmButton) ? 32 : 16;
        }
        // 0x180 marks modifier's slot as static without a check; the shape, colour and property
        // slots are likewise marked unchanged, without checks, further down.
        int dirty = dirtyBase | 0x180;
        int dismissDefault = defaults & 8;
        Function2 dismissSlot;
        if (dismissDefault != 0) {
            // When dismissButton is defaulted, its slot is marked static (0xc00) along with
            // modifier's.
            dirty = dirtyBase | 0xd80;
            dismissSlot = dismissButton;
        } else if ((changed & 0xc00) == 0) {
            dismissSlot = dismissButton;
            dirty |= composer.changedInstance(dismissButton) ? 2048 : 1024;
        } else {
            dismissSlot = dismissButton;
        }
        int iconDefault = defaults & 0x10;
        Function2 iconSlot;
        if (iconDefault != 0) {
            dirty |= 0x6000;
            iconSlot = icon;
        } else if ((changed & 0x6000) == 0) {
            iconSlot = icon;
            dirty |= composer.changedInstance(icon) ? 16384 : 8192;
        } else {
            iconSlot = icon;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(title) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(text) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= 0x400000;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= 0x2000000;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= 0x10000000;
        }
        DialogOptions options;
        Modifier mod;
        CornerBasedShape panelShape;
        // 0x12492493 masks bit 0 and the low bit of slots 0 to 9; 306783378 (0x12492492) means all
        // ten read unchanged, the only case that skips the body.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // 0x803fffff keeps slots 0 to 6 and bit 31 and clears slots 7 to 9, whose values
                // this function may have replaced.
                dirtyDefaults = dirty & 0x803fffff;
                mod = modifier;
                panelShape = shape;
                options = properties;
            } else {
                if (dismissDefault != 0) {
                    dismissSlot = null;
                }
                // A defaulted icon becomes null here; otherwise the passed icon is kept.
                iconSlot = iconDefault != 0 ? null : iconSlot;
                panelShape = ShapeTokens.shapeFor(LayoutExtras.CONTAINER_SHAPE, composer);
                containerColor = ColorTokens.colorFor(LayoutExtras.CONTAINER_COLOR, composer);
                iconContentColor = ColorTokens.colorFor(LayoutExtras.ICON_COLOR, composer);
                dirtyDefaults = dirty & 0x803fffff;
                titleContentColor = ColorTokens.colorFor(LayoutExtras.TITLE_COLOR, composer);
                textContentColor = ColorTokens.colorFor(LayoutExtras.TEXT_COLOR, composer);
                options = new DialogOptions();
                mod = ModifierCompanion.INSTANCE;
            }
            composer.endDefaults();
            DialogLayouts.dialog(onDismissRequest, confirmButton, mod, dismissSlot, iconSlot, title, text, panelShape, containerColor, iconContentColor,
                    titleContentColor, textContentColor, options, composer, dirtyDefaults & 0x7ffffffe, 3456);
        } else {
            composer.skipToGroupEnd();
            options = properties;
            mod = modifier;
            panelShape = shape;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block gets the resolved slots and colours with the original changed and
            // defaults, so a restart repeats the same default handling.
            scope.block = new DialogRestart(onDismissRequest, confirmButton, mod, dismissSlot, iconSlot, title, text, panelShape, containerColor,
                    iconContentColor, titleContentColor, textContentColor, options, changed, defaults);
        }
    }

    /**
     * Returns the owner of this node's layout node; a detached node throws from requireLayoutNode,
     * and a layout node without an owner throws IllegalStateException.
     */
    public static final NodeOwner requireOwner(NodeDelegate node) {
        NodeOwner owner = requireLayoutNode(node).owner;
        if (owner == null) {
            throw ComposeShortcuts.illegalState("This node does not have an owner.");
        }
        return owner;
    }

    /**
     * Thin wrapper around EffectSupport.settingsToggle; checked and onToggle hold slots 0 and 1,
     * and dirty & 0x7e passes both slots on unchanged.
     */
    public static final void SwitchWithLabel(boolean checked, Function0 onToggle, Composer composer, int changed) {
        composer.startRestartGroup(-1339183247);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            EffectSupport.settingsToggle(checked, onToggle, composer, dirty & 0x7e);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SwitchRestart(checked, onToggle, changed, (byte) 1);
        }
    }

    /**
     * Sets the paint's alpha from a 0–1 fraction: NaN leaves the paint as it was, other values are
     * clamped to [0, 1], scaled by 255 and rounded. Examples: 0.5 gives 127.5 and rounds to 128;
     * −2 gives 0; 3 gives 255.
     */
    public static final void setTextAlphaClamped(TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            paint.setAlpha(Math.round((alpha > 1.0F ? 1.0F : alpha) * 255.0F));
        }
    }

    /**
     * Takes changed before composer, unlike the other composables here. Shows count on a
     * full-width card padded 16 with 16 corner radius, coloured from the palette's container and
     * content colours. Only count's slot is checked, so (dirty & 3) != 2 skips the body when count
     * is unchanged.
     */
    public static final void CountBadge(int count, int changed, Composer composer) {
        composer.startRestartGroup(-1931223563);
        int dirty = (composer.changedInt(count) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillModifier fillWidth = Sizes.FILL_WIDTH;
            ((VibeBudSpacing) composer.consume(SpacingLocals.CURRENT)).getClass();
            Modifier padded = ValueEncoder.padding(fillWidth, 16.0F);
            RoundedShape cardShape = Corners.rounded(16.0F);
            CompositionLocal palette = ThemeLocals.PALETTE;
            Surfaces.surface(padded, cardShape, ((PaletteColors) composer.consume(palette)).container, ((PaletteColors) composer.consume(palette)).content,
                    0.0F, 0.0F, null, RuntimeSupport.composableLambda(1207674640, new CountContent(count, (byte) 3), composer), composer, 12582912, 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CountContent(count, changed, (byte) 4);
        }
    }

    /**
     * Skips from the current start tag to its matching end tag, counting depth: each start tag
     * adds one and each end tag removes one, while text and other events leave depth alone. The
     * parser must sit on a START_TAG when called. Example: from a in <a><b/></a>, start b gives 2,
     * end b gives 1, end a gives 0 and the parser stops on the end of a.
     */
    public static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG) {
                if (next != XmlPullParser.END_TAG) {
                    continue;
                }
                depth--;
                continue;
            }
            depth++;
        }
    }

    /**
     * Full-width card with 16 corner radius showing count, with onClick used by its content. Slots
     * 0 and 1 hold count and onClick, so (dirty & 0x13) != 18 runs the body unless both are
     * unchanged.
     */
    public static final void CountCardWithAction(int count, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-992289489);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(count) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            FillModifier fillWidth = Sizes.FILL_WIDTH;
            RoundedShape cardShape = Corners.rounded(16.0F);
            CompositionLocal palette = ThemeLocals.PALETTE;
            Surfaces.surface(fillWidth, cardShape, ((PaletteColors) composer.consume(palette)).container, ((PaletteColors) composer.consume(palette)).content,
                    0.0F, 0.0F, null, RuntimeSupport.composableLambda(-682534070, new ActionContent(onClick, count, (byte) 1), composer), composer, 12582918, 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CountCardRestart(count, changed, onClick);
        }
    }

    /**
     * Same upward walk as collectSlotTreeNodes, over a reader: entries from group up to the root,
     * each with its key, object key or Composer.EMPTY, node and data. The first entry gets data;
     * each ancestor gets the anchor of the child below it. A negative group returns an empty list.
     */
    public static final ArrayList collectAncestorNodes(SlotReader reader, int group, Integer data) {
        Object currentData = data;
        NodeBuilder builder = new ListNodeBuilder(reader);
        int parent = reader.parent(group);
        GroupAttr anchor = reader.anchor(group);
        while (group >= 0) {
            Object key = reader.hasObjectKey(group) ? reader.objectKey(reader.groups, group) : Composer.EMPTY;
            builder.add(reader.groupKey(group), key, reader.table.nodeAt(group), currentData);
            if (parent >= 0) {
                GroupAttr parentAnchor = reader.anchor(parent);
                int grandParent = reader.parent(parent);
                // The child's anchor, saved before anchor moves up, becomes the data for the
                // parent entry.
                GroupAttr previous = anchor;
                anchor = parentAnchor;
                group = parent;
                parent = grandParent;
                currentData = previous;
                continue;
            }
            // At the root parent is negative, so this ends the loop; the data set beside it is not
            // used.
            group = parent;
            currentData = anchor;
        }
        return (ArrayList) builder.items;
    }

    /**
     * Two-state checkbox drawn through TriStateCheckbox with no click handler, so it only displays
     * the checked value. On the defaults path, enabled becomes true, colours the default set and
     * modifier the empty modifier, whatever was passed. 0x32d80 marks the other slots without
     * checks, leaving checked's slot as the only one compared.
     */
    public static final void Checkbox(boolean checked, Modifier modifier, boolean enabled, CheckboxColors colors, Composer composer, int changed) {
        composer.startRestartGroup(-1406741137);
        int dirty = changed | (composer.changedBoolean(checked) ? 4 : 2) | 0x32d80;
        Modifier mod;
        CheckboxColors checkColors;
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                mod = modifier;
                checkColors = colors;
            } else {
                checkColors = ComposeNodeOps.defaultCheckColors(composer);
                mod = ModifierCompanion.INSTANCE;
                enabled = true;
            }
            composer.endDefaults();
            // The stroke width is 2 converted to pixels with the current density, floored to a
            // whole pixel. Example: density 2.75 gives 5.5, which becomes 5.
            float strokeWidth = (float) Math.floor(((ScreenDensity) composer.consume(DensityLocals.CURRENT)).toPx(2.0F));
            // Only On and Off are produced here, so this checkbox never shows the indeterminate
            // state.
            ToggleableState state = checked ? ToggleableState.On : ToggleableState.Off;
            composer.startReplaceGroup(2066218639);
            composer.end(false);
            TriStateCheckbox(state, null, new Stroke(strokeWidth, 0.0F, 2, 0, 26), new Stroke(strokeWidth, 0.0F, 0, 0, 30), mod, enabled, checkColors,
                    composer, 12804096);
        } else {
            composer.skipToGroupEnd();
            mod = modifier;
            checkColors = colors;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CheckRestart(checked, mod, enabled, checkColors, changed, (byte) 0);
        }
    }

    /**
     * Adjusts a text range, packed as start and end, after the characters in removed are deleted.
     * Examples with range [5, 10): removed [2, 4) shifts it to [3, 8); removed [6, 8) inside it
     * gives [5, 8); removed [8, 12) cuts the end to [5, 8); removed [3, 7) gives [3, 6); removed
     * [12, 14) after it leaves it unchanged. A range wholly inside removed collapses to an empty
     * range at removed's start.
     */
    public static final long updateRangeAfterDelete(long range, long removed) {
        int start = TextRanges.start(range);
        int end = TextRanges.end(range);
        // Two ranges overlap when each starts before the other ends; the bitwise & evaluates both
        // tests. Ranges that only touch, such as [5, 10) and [10, 12), do not overlap.
        if (((TextRanges.start(removed) < TextRanges.end(range) ? 1 : 0) & (TextRanges.start(range) < TextRanges.end(removed) ? 1 : 0)) != 0) {
            if (TextRanges.contains(removed, range)) {
                start = TextRanges.start(removed);
                end = start;
            } else if (TextRanges.contains(range, removed)) {
                end -= TextRanges.length(removed);
            } else {
                int removedStart = TextRanges.start(removed);
                // Partial overlap: when removed starts after range's start, only the tail is cut
                // and end moves to removed's start; otherwise the head is cut, start moves to
                // removed's start and end loses removed's length.
                if (start >= TextRanges.end(removed) || removedStart > start) {
                    end = TextRanges.start(removed);
                } else {
                    start = TextRanges.start(removed);
                    end -= TextRanges.length(removed);
                }
            }
        } else if (end > TextRanges.start(removed)) {
            start -= TextRanges.length(removed);
            end -= TextRanges.length(removed);
        }
        return ThemeAccess.textRange(start, end);
    }

    /**
     * Draws the animated checkbox. A transition on state drives two floats, the check drawing
     * fraction and the check centre gravity. The checkmark colour animates between the colours'
     * checked and unchecked values; the box and border colours are chosen by enabled and state,
     * animated when enabled and held directly when disabled. A remembered draw block reads all of
     * these and draws on a 20-unit canvas.
     */
    public static final void CheckboxImpl(boolean enabled, ToggleableState state, Modifier modifier, CheckboxColors colors, Stroke checkStroke,
            Stroke outlineStroke, Composer composer, int changed) {
        composer.startRestartGroup(-891330208);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(state.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(colors) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(checkStroke) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(outlineStroke) ? 131072 : 65536;
        }
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            ToggleTransition transition = StateSupport.updateTransition(state, null, composer, dirty >> 3 & 0xe, 2);
            StateHolder targetHolder = transition.targetState;
            NodeBuilder currentHolder = transition.currentState;
            AnimSpec spatialSpec = MotionSchemes.springFor(MotionToken.DefaultSpatial, composer);
            ValueConverter converter = ButtonTokens.FLOAT_CONVERTER;
            ToggleableState currentState = (ToggleableState) currentHolder.currentValue();
            composer.startReplaceGroup(-768316570);
            int currentOrdinal = currentState.ordinal();
            float crossTarget = 0.0F;
            float drawStart;
            // Drawing fraction by state ordinal: 0 and 2 draw the check fully (1) and ordinal 1,
            // the Off state, draws none (0). The same mapping is applied to the target state
            // below.
            if (currentOrdinal != 0) {
                if (currentOrdinal == 1) {
                    drawStart = 0.0F;
                } else {
                    if (currentOrdinal != 2) {
                        Failures.noWhenBranch();
                        return;
                    }
                    drawStart = 1.0F;
                }
            } else {
                drawStart = 1.0F;
            }
            composer.end(false);
            Float drawStartValue = drawStart;
            ToggleableState targetState = (ToggleableState) targetHolder.getValue();
            composer.startReplaceGroup(-768316570);
            int targetOrdinal = targetState.ordinal();
            float drawEnd;
            if (targetOrdinal != 0) {
                if (targetOrdinal == 1) {
                    drawEnd = 0.0F;
                } else {
                    if (targetOrdinal != 2) {
                        Failures.noWhenBranch();
                        return;
                    }
                    drawEnd = 1.0F;
                }
            } else {
                drawEnd = 1.0F;
            }
            composer.end(false);
            Float drawEndValue = drawEnd;
            TransitionSegment segment = transition.segment();
            composer.startReplaceGroup(1780794470);
            Object initial = segment.initial();
            ToggleableState offState = ToggleableState.Off;
            // The drawing fraction uses the spatial spring except when moving from a state other
            // than Off into Off, where SnapSpec(100) is used.
            AnimSpec drawSpec = initial == offState || segment.target() != offState ? spatialSpec : new SnapSpec(100);
            composer.end(false);
            AnimatedValue checkDrawFraction = StateSupport.animateFloat(transition, drawStartValue, drawEndValue, drawSpec, converter, composer, 0);
            ToggleableState currentState2 = (ToggleableState) currentHolder.currentValue();
            composer.startReplaceGroup(1840054703);
            int currentOrdinal2 = currentState2.ordinal();
            float crossStart;
            // Centre gravity is 1 only for ordinal 2 and 0 for ordinals 0 and 1, so it moves only
            // when entering or leaving the indeterminate state.
            if (currentOrdinal2 != 0 && currentOrdinal2 != 1) {
                if (currentOrdinal2 != 2) {
                    Failures.noWhenBranch();
                    return;
                }
                crossStart = 1.0F;
            } else {
                crossStart = 0.0F;
            }
            composer.end(false);
            Float crossStartValue = crossStart;
            ToggleableState targetState2 = (ToggleableState) targetHolder.getValue();
            composer.startReplaceGroup(1840054703);
            int targetOrdinal2 = targetState2.ordinal();
            if (targetOrdinal2 != 0 && targetOrdinal2 != 1) {
                if (targetOrdinal2 != 2) {
                    Failures.noWhenBranch();
                    return;
                }
                crossTarget = 1.0F;
            }
            composer.end(false);
            Float crossTargetValue = crossTarget;
            TransitionSegment segment2 = transition.segment();
            composer.startReplaceGroup(630790831);
            // spatialSpec is reassigned here; the drawing-fraction animation above was already
            // built with the earlier value. Gravity uses a default spring when leaving Off,
            // SnapSpec(100) when entering Off from another state, and the spatial spring
            // otherwise.
            if (segment2.initial() == offState) {
                spatialSpec = UiSupport.defaultSpring();
            } else if (segment2.target() == offState) {
                spatialSpec = new SnapSpec(100);
            }
            composer.end(false);
            AnimatedValue checkCenterGravity = StateSupport.animateFloat(transition, crossStartValue, crossTargetValue, spatialSpec, converter, composer, 0);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (remembered == empty) {
                // The drawing cache is created once per composition slot and handed to every
                // rebuilt draw block.
                remembered = new CheckDrawingCache();
                composer.updateRememberedValue(remembered);
            }
            CheckDrawingCache drawCache = (CheckDrawingCache) remembered;
            colors.getClass();
            // The checkmark colour is the unchecked value only for Off; both On and the
            // indeterminate state use the checked value.
            ReadOnlyState checkmarkColor = ColorAnimations.animate(state == offState ? colors.uncheckedCheckmark : colors.checkedCheckmark,
                    CheckboxColors.colorSpec(state, composer), composer);
            long boxColor;
            if (enabled) {
                int ordinal = state.ordinal();
                // Enabled box colour: ordinals 0 and 2 use checkedBox and ordinal 1 uncheckedBox.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        boxColor = colors.uncheckedBox;
                    } else {
                        if (ordinal != 2) {
                            Failures.noWhenBranch();
                            return;
                        }
                        boxColor = colors.checkedBox;
                    }
                } else {
                    boxColor = colors.checkedBox;
                }
            } else {
                // Disabled box colour has one value per state: disabledCheckedBox,
                // disabledUncheckedBox and disabledIndeterminateBox for ordinals 0, 1 and 2.
                int ordinal = state.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Failures.noWhenBranch();
                            return;
                        }
                        boxColor = colors.disabledIndeterminateBox;
                    } else {
                        boxColor = colors.disabledUncheckedBox;
                    }
                } else {
                    boxColor = colors.disabledCheckedBox;
                }
            }
            ReadOnlyState boxColorState;
            // Distinct replace-group keys for the animated and held paths keep their remembered
            // state apart, so switching enabled starts the other path from its own slots.
            if (enabled) {
                composer.startReplaceGroup(496051715);
                boxColorState = ColorAnimations.animate(boxColor, CheckboxColors.colorSpec(state, composer), composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(496141925);
                boxColorState = StateFactories.rememberUpdated(new ColorValue(boxColor), composer);
                composer.end(false);
            }
            long borderColor;
            // Border colours follow the same ordinal mapping as the box: checkedBorder for 0 and 2
            // when enabled, and one disabled border per state otherwise.
            if (enabled) {
                int ordinal = state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        borderColor = colors.uncheckedBorder;
                    } else {
                        if (ordinal != 2) {
                            Failures.noWhenBranch();
                            return;
                        }
                        borderColor = colors.checkedBorder;
                    }
                } else {
                    borderColor = colors.checkedBorder;
                }
            } else {
                int ordinal = state.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Failures.noWhenBranch();
                            return;
                        }
                        borderColor = colors.disabledIndeterminateBorder;
                    } else {
                        borderColor = colors.disabledUncheckedBorder;
                    }
                } else {
                    borderColor = colors.disabledBorder;
                }
            }
            ReadOnlyState borderColorState;
            if (enabled) {
                composer.startReplaceGroup(633231558);
                borderColorState = ColorAnimations.animate(borderColor, CheckboxColors.colorSpec(state, composer), composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(633321768);
                borderColorState = StateFactories.rememberUpdated(new ColorValue(borderColor), composer);
                composer.end(false);
            }
            Modifier boxModifier = Sizes.requiredSize(Sizes.wrapContent(modifier), 20.0F);
            // The non-short-circuit | makes every changed call run, so each compared value is
            // recorded in the slot table on every pass, even after an earlier one has already
            // reported a change.
            boolean invalid = composer.changed(boxColorState) | composer.changed(borderColorState) | composer.changedInstance(outlineStroke)
                    | composer.changed(checkmarkColor) | composer.changed(checkDrawFraction) | composer.changed(checkCenterGravity)
                    | composer.changedInstance(checkStroke);
            Object rememberedDraw = composer.rememberedValue();
            if (invalid || rememberedDraw == empty) {
                CheckDrawBlock drawBlock = new CheckDrawBlock(boxColorState, borderColorState, outlineStroke, checkmarkColor, checkDrawFraction,
                        checkCenterGravity, checkStroke, drawCache);
                composer.updateRememberedValue(drawBlock);
                rememberedDraw = drawBlock;
            }
            CoreFunctions.drawCanvas(0, (Function1) rememberedDraw, composer, boxModifier);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CheckboxImplRestart(enabled, state, modifier, colors, checkStroke, outlineStroke, changed);
        }
    }

    /**
     * Requires both counts to be positive, then minLines at most maxLines; failures go to
     * ErrorHandler.fail, positivity first. Example: (3, 2) passes the first check and fails the
     * second; (0, 5) fails the first.
     */
    public static final void checkMinMaxLines(int minLines, int maxLines) {
        if ((minLines > 0 && maxLines > 0 ? 1 : 0) == 0) {
            ErrorHandler.fail("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
        }
        if ((minLines <= maxLines ? 1 : 0) == 0) {
            ErrorHandler.fail("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
        }
    }

    /**
     * Lays out a root column. The top bar is always shown. While stats.loading is false, a
     * scrolling column follows with the call toggles, the optional permission warning, the pending
     * count card and the stats section. Each startReusableNode below is closed by an
     * end(true), in reverse order of opening.
     */
    public static final void CreatorStatsContent(CreatorHomeState stats, Function1 onAudioToggle, Function1 onVideoToggle,
            Function1 onPeriodSelected, Function0 onCountClick, Modifier modifier, boolean showPermissionWarning,
            Function0 onGrantPermission, Composer composer, int changed) {
        stats.getClass();
        AudienceCounts counts = stats.counts;
        CreatorStats summary = stats.summary;
        CallToggles toggles = stats.toggles;
        onAudioToggle.getClass();
        onVideoToggle.getClass();
        onPeriodSelected.getClass();
        onCountClick.getClass();
        composer.startRestartGroup(667074968);
        int dirtyBase;
        if ((changed & 6) == 0) {
            // As in CoinPackContent, bit 3 of changed makes stats compare by reference.
            dirtyBase = (((changed & 8) == 0 ? composer.changed(stats) : composer.changedInstance(stats)) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changedInstance(onAudioToggle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= composer.changedInstance(onVideoToggle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyBase |= composer.changedInstance(onPeriodSelected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyBase |= composer.changedInstance(onCountClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirtyBase |= composer.changed(modifier) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirtyBase |= composer.changedBoolean(showPermissionWarning) ? 1048576 : 524288;
        }
        // onGrantPermission fills slot 7 (bits 22 to 24), so the mask below covers slots 0 to 7
        // and 4793490 (0x492492) means all eight unchanged.
        int dirty = (0xc00000 & changed) == 0 ? dirtyBase | (composer.changedInstance(onGrantPermission) ? 8388608 : 4194304) : dirtyBase;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
            boolean anyCallsEnabled;
            // The title lambda and the toggles subtitle both depend on whether at least one call
            // type is on.
            if (!toggles.audioEnabled && !toggles.videoEnabled) {
                anyCallsEnabled = false;
            } else {
                anyCallsEnabled = true;
            }
            Modifier rootModifier = modifier.then(Sizes.FILL_SIZE);
            HorizontalAlign start = SharedStatics.START;
            ColumnPolicy rootPolicy = Columns.policy(Arrangements.TOP, start, composer, 0);
            int rootHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rootLocals = composer.currentCompositionLocalMap();
            Modifier rootMaterialized = UiSupport.materialize(composer, rootModifier);
            UiNodeCompanion.INSTANCE.getClass();
            // Each layout node follows the same steps: start a reusable node, create it when
            // inserting or reuse the existing one, then set the measure policy, composition
            // locals, key hash and materialized modifier.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setPolicy, composer, rootPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, rootLocals);
            Integer rootHashValue = rootHash;
            NodeSetter setHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setHash, composer, rootHashValue);
            NodeUpdater.markDirty(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, rootMaterialized);
            composer.startReplaceGroup(2088220948);
            // The top bar is emitted before the loading check, so it shows in both states.
            TopBars.topBar(CommonRefs.headerContent, null, null,
                    RuntimeSupport.composableLambda(-1013426863, new AvailabilityTitleContent((byte) 1, anyCallsEnabled), composer), 0.0F, null, null, null, composer,
                    3078, 246);
            if (stats.loading) {
                // While loading, the replace group closes here and no content column is emitted.
                composer.end(false);
            } else {
                // A weight of 1 with fill gives the scrolling column the height left below the top
                // bar; the scroll state is remembered across recompositions.
                Modifier scrollModifier = LayoutExtras.verticalScroll(new WeightModifier(1.0F, true), LayoutExtras.rememberScrollState(composer));
                MotionSchemes.dimensions(composer).getClass();
                MotionSchemes.dimensions(composer).getClass();
                MotionSchemes.dimensions(composer).getClass();
                MotionSchemes.dimensions(composer).getClass();
                Modifier contentModifier = ValueEncoder.paddingEdges(scrollModifier, 16.0F, 8.0F, 16.0F, 16.0F);
                MotionSchemes.dimensions(composer).getClass();
                ColumnPolicy contentPolicy = Columns.policy(new SpacedArrangement(24.0F, true, new SharedCallbacks((byte) 6)), start, composer, 0);
                int contentHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap contentLocals = composer.currentCompositionLocalMap();
                Modifier contentMaterialized = UiSupport.materialize(composer, contentModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, contentPolicy);
                Updater.set(setLocals, composer, contentLocals);
                ComposeHelpers.setCompositeKeyHash(contentHash, composer, setHash, composer);
                Updater.set(setModifier, composer, contentMaterialized);
                MotionSchemes.dimensions(composer).getClass();
                ColumnPolicy togglesPolicy = Columns.policy(new SpacedArrangement(12.0F, true, new SharedCallbacks((byte) 6)), start, composer, 0);
                int togglesHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap togglesLocals = composer.currentCompositionLocalMap();
                ModifierCompanion empty = ModifierCompanion.INSTANCE;
                Modifier togglesMaterialized = UiSupport.materialize(composer, empty);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, togglesPolicy);
                Updater.set(setLocals, composer, togglesLocals);
                ComposeHelpers.setCompositeKeyHash(togglesHash, composer, setHash, composer);
                Updater.set(setModifier, composer, togglesMaterialized);
                TitleWithSubtitle(Strings.get(2131755254, composer), Strings.get(anyCallsEnabled ? 2131755256 : 2131755255, composer), composer, 0);
                MotionSchemes.dimensions(composer).getClass();
                SpacedArrangement tileArrangement = new SpacedArrangement(12.0F, true, new SharedCallbacks((byte) 6));
                VerticalAlign top = SharedStatics.TOP;
                RowPolicy tilePolicy = Rows.policy(tileArrangement, top, composer, 0);
                int tileHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap tileLocals = composer.currentCompositionLocalMap();
                Modifier tileMaterialized = UiSupport.materialize(composer, empty);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, tilePolicy);
                Updater.set(setLocals, composer, tileLocals);
                ComposeHelpers.setCompositeKeyHash(tileHash, composer, setHash, composer);
                Updater.set(setModifier, composer, tileMaterialized);
                String audioLabel = Strings.get(2131755227, composer);
                int audioCount = counts.audioCount;
                boolean audioEnabled = toggles.audioEnabled;
                RowWeights weights = RowWeights.INSTANCE;
                // dirty << 9 & 0xe000 moves onAudioToggle's slot (slot 1) into ToggleTile's slot
                // 4, its onToggle; the video tile shifts slot 2 by 6 into the same place.
                ToggleTile(2131230941, audioLabel, audioCount, audioEnabled, onAudioToggle, weights.weighted(empty), composer, dirty << 9 & 0xe000);
                ToggleTile(2131231005, Strings.get(2131755259, composer), counts.videoCount, toggles.videoEnabled, onVideoToggle, weights.weighted(empty),
                        composer, dirty << 6 & 0xe000);
                // Closes the tile row; the toggles column stays open until after the warning.
                composer.end(true);
                // The warning and its absence use different replace-group keys, so showing or
                // hiding it does not disturb the groups around it. dirty >> 21 & 0xe moves
                // onGrantPermission from slot 7 to slot 0.
                if (showPermissionWarning) {
                    composer.startReplaceGroup(529514561);
                    PermissionWarning(onGrantPermission, composer, dirty >> 21 & 0xe);
                } else {
                    composer.startReplaceGroup(-764876468);
                }
                composer.end(false);
                composer.end(true);
                // dirty >> 9 & 0x70 moves onCountClick from slot 4 to CountCardWithAction's slot
                // 1, its onClick.
                CountCardWithAction(stats.pendingCount, onCountClick, composer, dirty >> 9 & 0x70);
                MotionSchemes.dimensions(composer).getClass();
                ColumnPolicy statsPolicy = Columns.policy(new SpacedArrangement(12.0F, true, new SharedCallbacks((byte) 6)), start, composer, 0);
                int statsHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap statsLocals = composer.currentCompositionLocalMap();
                Modifier statsMaterialized = UiSupport.materialize(composer, empty);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, statsPolicy);
                Updater.set(setLocals, composer, statsLocals);
                ComposeHelpers.setCompositeKeyHash(statsHash, composer, setHash, composer);
                Updater.set(setModifier, composer, statsMaterialized);
                VerticalAlign centerVertically = SharedStatics.CENTER_VERTICALLY;
                RowPolicy headerPolicy = Rows.policy(Arrangements.START, centerVertically, composer, 48);
                int headerHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
                Modifier headerMaterialized = UiSupport.materialize(composer, empty);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, headerPolicy);
                Updater.set(setLocals, composer, headerLocals);
                ComposeHelpers.setCompositeKeyHash(headerHash, composer, setHash, composer);
                Updater.set(setModifier, composer, headerMaterialized);
                String statsTitle = Strings.get(2131755253, composer);
                TextStyle titleStyle = ((TypeScale) composer.consume(TypographyLocals.CURRENT)).label;
                Modifier titleModifier = weights.weighted(empty);
                Object remembered = composer.rememberedValue();
                // The semantics block for the stats title is created once and reused.
                if (remembered == Composer.EMPTY) {
                    remembered = new SemanticsBlock((byte) 21);
                    composer.updateRememberedValue(remembered);
                }
                Texts.text(statsTitle, Semantics.apply(titleModifier, false, (Function1) remembered), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 0, 0, 131068);
                SegmentRows.segmentedRow(Sizes.widthIn(empty, 240.0F, 0.0F, 2), 0.0F,
                        RuntimeSupport.composableLambda(-204612474, new StateContent(stats, onPeriodSelected, (byte) 3), composer), composer, 390);
                // Closes the header row holding the title and the period selector.
                composer.end(true);
                MotionSchemes.dimensions(composer).getClass();
                RowPolicy valuesPolicy = Rows.policy(new SpacedArrangement(8.0F, true, new SharedCallbacks((byte) 6)), top, composer, 0);
                int valuesHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap valuesLocals = composer.currentCompositionLocalMap();
                Modifier valuesMaterialized = UiSupport.materialize(composer, empty);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setPolicy, composer, valuesPolicy);
                Updater.set(setLocals, composer, valuesLocals);
                ComposeHelpers.setCompositeKeyHash(valuesHash, composer, setHash, composer);
                Updater.set(setModifier, composer, valuesMaterialized);
                // The three stat cards share the row equally through the weight modifier; the
                // minute values are shown with String.valueOf and the coins with formatCount.
                LabelWithValue(CommonRefs.statIconPrimary, String.valueOf(summary.audioMinutes), Strings.get(2131755228, composer), weights.weighted(empty),
                        composer, 6);
                LabelWithValue(CommonRefs.statIconSecondary, String.valueOf(summary.videoMinutes), Strings.get(2131755260, composer), weights.weighted(empty),
                        composer, 6);
                LabelWithValue(CommonRefs.statIconTertiary, CoreFunctions.formatCount(summary.coinsEarned), Strings.get(2131755235, composer),
                        weights.weighted(empty), composer, 6);
                // Closing order: values row, stats column, content column, then the replace group
                // opened before the top bar; the root node closes after the branch.
                composer.end(true);
                composer.end(true);
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatsRestart(stats, onAudioToggle, onVideoToggle, onPeriodSelected, onCountClick, modifier, showPermissionWarning,
                    onGrantPermission, changed);
        }
    }

    /**
     * Runs block under context merged into the caller's context and returns its result or the
     * suspension marker. The same context runs block at once in a scoped continuation. A new
     * context with the same interceptor runs block at once with the new context installed on the
     * thread. A different interceptor dispatches a new coroutine and settles, through the task's
     * decision field, whether the caller suspends or takes the result directly.
     */
    public static final Object withContext(TaskScope context, Function2 block, ContinuationRef continuation) {
        try {
            TaskScope oldContext = continuation.getContext();
            TaskScope newContext;
            // When the fold over context's elements returns false, a plain plus gives the new
            // context; otherwise ContextUtil.combine merges the two.
            if (!(Boolean) context.fold(new ContextFold((byte) 12), Boolean.FALSE)) {
                newContext = oldContext.plus(context);
            } else {
                newContext = ContextUtil.combine(oldContext, context, false);
            }
            // The check runs on the merged context before block is started on any of the three
            // paths.
            EffectSupport.checkCompletion(newContext);
            Object result;
            if (newContext == oldContext) {
                ScopedContinuation scoped = new ScopedContinuation(continuation, newContext);
                result = CoroutineStarts.startUndispatched(scoped, scoped, block);
            } else {
                SharedStatics interceptorKey = SharedStatics.INTERCEPTOR_KEY;
                if (!CoreFunctions.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                    DispatchedTask task = new DispatchedTask(continuation, newContext);
                    try {
                        SharedOps.resumeCancellable(SharedIntrinsics.intercepted(SharedIntrinsics.createCoroutine(task, task, block)), UnitValue.INSTANCE);
                    } catch (Throwable e) {
                        // If starting the dispatched coroutine throws, the task is resumed with
                        // that failure before the exception is rethrown.
                        task.resumeWith(new FailureResult(e));
                        throw e;
                    }
                    // Decision: 0 = undecided, 1 = suspended, 2 = already resumed.
                    Unsafe unsafe;
                    long offset;
                    // The decision field starts at 0. A compare-and-swap from 0 to 1 records that
                    // the caller suspends; if the coroutine finished first, the field is 2 and its
                    // state is returned directly, with a failure rethrown as its cause. Any other
                    // value reaches failState.
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        offset = DispatchedTask.DECISION_OFFSET;
                        int decision = unsafe.getIntVolatile(task, offset);
                        if (decision != 0) {
                            if (decision == 2) {
                                result = LayoutExtras.unboxState(task.getState());
                                if (result instanceof FailedState) {
                                    throw ((FailedState) result).cause;
                                }
                                return result;
                            }
                            SharedCallbacks.failState("Already suspended");
                            return null;
                        }
                    } while (!unsafe.compareAndSwapInt(task, offset, 0, 1));
                    return SuspendMarker.COROUTINE_SUSPENDED;
                }
                UndispatchedTask undispatched = new UndispatchedTask(continuation, newContext);
                TaskScope taskContext = undispatched.context;
                // Thread context elements are installed for the undispatched run and restored in
                // finally, even when block throws.
                Object threadState = RuntimeSupport.updateThreadContext(taskContext, null);
                try {
                    result = CoroutineStarts.startUndispatched(undispatched, undispatched, block);
                } finally {
                    RuntimeSupport.restoreThreadContext(taskContext, threadState);
                }
            }
            return result;
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked ones included, leave this method without a
            // throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Binds a CreatorHomeViewModel to CreatorStatsContent. It collects the model's UI state, runs
     * an effect built from model and onEvent, and keeps the intent from
     * createOverlayPermissionIntent in remembered mutable state that a check block registered
     * through resumeEffect receives. It also remembers bound references to setAudio, setVideo and
     * selectPeriod. A non-null intent turns on the permission warning, whose action is a
     * PermissionLauncher over the intent state and the context.
     */
    public static final void AudioSettingsScreen(Function0 onCountClick, Function1 onEvent, Modifier modifier, CreatorHomeViewModel viewModel,
            Composer composer, int changed) {
        onCountClick.getClass();
        onEvent.getClass();
        composer.startRestartGroup(70355174);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onCountClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onEvent) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // 0x400 records viewModel's slot as unchanged without a check; it is cleared again
            // before flags are passed on.
            dirty |= 0x400;
        }
        boolean needsPermission = false;
        CreatorHomeViewModel model;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0x1c00;
                model = viewModel;
            } else {
                StoreOwner owner = OwnerLocals.currentOwner(composer);
                if (owner == null) {
                    SharedCallbacks.failState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = UiSupport.viewModelFactory(ViewModelDefaults.defaultFactory(owner), composer);
                CreationExtrasMap extras = ViewModelDefaults.defaultExtras(owner);
                model = (CreatorHomeViewModel) ScreenLayouts.viewModel(ClassRefs.of(CreatorHomeViewModel.class), owner, factory, extras, composer);
                dirtyDefaults = dirty & ~0x1c00;
            }
            composer.endDefaults();
            ReadOnlyState state = ComposeUtils.collectAsState(model.uiState, composer);
            // A value of 32 in onEvent's slot means it changed, which rebuilds the effect block
            // without another instance check.
            boolean eventChanged = (dirtyDefaults & 0x70) == 32 | composer.changedInstance(model);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (eventChanged || remembered == empty) {
                remembered = new LaunchedBlock((byte) 25, null, model, onEvent);
                composer.updateRememberedValue(remembered);
            }
            EffectSupport.launchedEffect((Function2) remembered, composer, model);
            Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
            Object rememberedIntent = composer.rememberedValue();
            // The intent is computed once, at first composition; later changes come only through
            // the mutable state.
            if (rememberedIntent == empty) {
                rememberedIntent = States.mutableState(createOverlayPermissionIntent(context));
                composer.updateRememberedValue(rememberedIntent);
            }
            ReadOnlyState intentState = (WritableState) rememberedIntent;
            boolean contextChanged = composer.changedInstance(context);
            Object rememberedCheck = composer.rememberedValue();
            if (contextChanged || rememberedCheck == empty) {
                rememberedCheck = new PermissionCheckBlock(context, intentState, (byte) 15);
                composer.updateRememberedValue(rememberedCheck);
            }
            MotionSchemes.resumeEffect(null, (Function1) rememberedCheck, composer, 6);
            CreatorHomeState value = (CreatorHomeState) state.getValue();
            if ((Intent) intentState.getValue() != null) {
                needsPermission = true;
            }
            boolean audioChanged = composer.changedInstance(model);
            Object rememberedAudio = composer.rememberedValue();
            // Each of the three bound references is rebuilt only when the model instance changes,
            // keeping the callbacks stable for CreatorStatsContent.
            if (audioChanged || rememberedAudio == empty) {
                rememberedAudio = new ActionDispatcher(1, model, CreatorHomeViewModel.class, "setAudio", "setAudio(Z)V", 0, (byte) 8);
                composer.updateRememberedValue(rememberedAudio);
            }
            FunctionReferenceImpl audioRef = (FunctionReferenceImpl) rememberedAudio;
            boolean videoChanged = composer.changedInstance(model);
            Object rememberedVideo = composer.rememberedValue();
            if (videoChanged || rememberedVideo == empty) {
                ActionDispatcher videoRef = new ActionDispatcher(1, model, CreatorHomeViewModel.class, "setVideo", "setVideo(Z)V", 0, (byte) 9);
                composer.updateRememberedValue(videoRef);
                rememberedVideo = videoRef;
            }
            FunctionReferenceImpl videoFunction = (FunctionReferenceImpl) rememberedVideo;
            boolean periodChanged = composer.changedInstance(model);
            Object rememberedPeriod = composer.rememberedValue();
            if (periodChanged || rememberedPeriod == empty) {
                ActionDispatcher periodRef = new ActionDispatcher(1, model, CreatorHomeViewModel.class, "selectPeriod",
                        "selectPeriod(Lin/ixsara/vibebud/ui/creatorhome/StatsPeriod;)V", 0, (byte) 10);
                composer.updateRememberedValue(periodRef);
                rememberedPeriod = periodRef;
            }
            FunctionReferenceImpl periodFunction = (FunctionReferenceImpl) rememberedPeriod;
            Function1 onAudioToggle = (Function1) audioRef;
            Function1 onVideoToggle = (Function1) videoFunction;
            Function1 onPeriodSelected = (Function1) periodFunction;
            boolean launcherChanged = composer.changedInstance(context);
            Object rememberedLauncher = composer.rememberedValue();
            if (launcherChanged || rememberedLauncher == empty) {
                rememberedLauncher = new PermissionLauncher(intentState, context, (byte) 24);
                composer.updateRememberedValue(rememberedLauncher);
            }
            CreatorStatsContent(value, onAudioToggle, onVideoToggle, onPeriodSelected, onCountClick, modifier, needsPermission,
                    (Function0) rememberedLauncher, composer, dirtyDefaults << 12 & 0xe000 | dirtyDefaults << 9 & 0x70000);
        } else {
            composer.skipToGroupEnd();
            // Skipped runs keep the passed viewModel for the restart block.
            model = viewModel;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartBlock(onCountClick, onEvent, modifier, model, changed);
        }
    }

    /**
     * Extended button with the icon and label fixed to the shared defaults rather than taken as
     * parameters. On the defaults path, shape, container colour, content colour (derived from the
     * container colour) and elevation come from theme tokens, and expanded becomes true. The
     * content lambda is built from expanded and passed to FloatingActionButton.
     */
    public static final void ExtendedFloatingActionButton(Function0 onClick, Modifier modifier, boolean expanded, CornerBasedShape shape, long containerColor,
            long contentColor, FloatingActionButtonElevation elevation, Composer composer, int changed) {
        ComposableContent icon = SharedContent.DEFAULT_ICON;
        ComposableContent label = SharedContent.DEFAULT_LABEL;
        composer.startRestartGroup(-1161000600);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = (composer.changedInstance(icon) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changedInstance(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyBase |= composer.changed(modifier) ? 2048 : 1024;
        }
        // Slots 4 onward are marked without checks; values resolved on the defaults path are not
        // compared here.
        int dirtyMid = dirtyBase | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirtyMid = 0x16000 | dirtyBase;
        }
        if ((0x180000 & changed) == 0) {
            dirtyMid |= 0x80000;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyMid |= 0x400000;
        }
        int dirty = ((0x6000000 & changed) == 0 ? dirtyMid | 0x2000000 : dirtyMid) | 0x30000000;
        FloatingActionButtonElevation elevations;
        CornerBasedShape buttonShape;
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.startDefaults();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                buttonShape = shape;
                elevations = elevation;
                // 0xf000ffff keeps slots 0 to 4, bits 28 to 31 and bit 0, clearing the slots of
                // values this function may replace.
                dirtyDefaults = dirty & 0xf000ffff;
            } else {
                buttonShape = ShapeTokens.shapeFor(UiSupport.CONTAINER_SHAPE, composer);
                containerColor = ColorTokens.colorFor(ButtonTokens.CONTAINER_COLOR, composer);
                contentColor = ColorTokens.contentColorFor(containerColor, composer);
                float defaultElevation = ButtonTokens.DEFAULT_ELEVATION;
                float pressedElevation = ButtonTokens.PRESSED_ELEVATION;
                float focusedElevation = ButtonTokens.FOCUSED_ELEVATION;
                float hoveredElevation = ButtonTokens.HOVERED_ELEVATION;
                elevations = new FloatingActionButtonElevation(defaultElevation, pressedElevation, focusedElevation, hoveredElevation);
                dirtyDefaults = dirty & 0xf000ffff;
                expanded = true;
            }
            composer.endDefaults();
            ComposableContent content = RuntimeSupport.composableLambda(632971498, new ExpandedLabelContent((byte) 0, expanded), composer);
            // After the shift by 6, onClick and modifier land in FloatingActionButton's slots 0
            // and 1, content's slot is marked static with 0xc00000, and the shift by 9 moves slot
            // 9 into slot 6.
            int shifted = dirtyDefaults >> 6;
            FloatingActionButton(onClick, modifier, buttonShape, containerColor, contentColor, elevations, content, composer,
                    shifted & 0x70 | (shifted & 0xe | 0xc00000) | dirtyDefaults >> 9 & 0x380000);
        } else {
            composer.skipToGroupEnd();
            buttonShape = shape;
            elevations = elevation;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ExtendedButtonRestart(onClick, modifier, expanded, buttonShape, containerColor, contentColor, elevations, changed);
        }
    }

    /**
     * Resolves the label style and icon spacing and forwards to ActionButtonImpl. Every slot from
     * modifier on is shifted up three places (<< 9), because ActionButtonImpl takes labelStyle,
     * iconSpacing and a fixed size before modifier; 0xd80 marks the two inserted slots as static.
     * Content's slot moves into ActionButtonImpl's second flag word through >> 21.
     */
    public static final void FloatingActionButton(Function0 onClick, Modifier modifier, CornerBasedShape shape, long containerColor, long contentColor,
            FloatingActionButtonElevation elevation, ComposableContent content, Composer composer, int changed) {
        composer.startRestartGroup(748201188);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(shape) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedLong(containerColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedLong(contentColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(elevation) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(null) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 8388608 : 4194304;
        }
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            composer.startDefaults();
            // The defaults group holds nothing to compute; it is only skipped when valid.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            TextStyle labelStyle = TypographyLocals.resolve(UiSupport.LABEL_STYLE, composer);
            float iconSpacing = ValueEncoder.ICON_SPACING;
            int shifted = dirty << 9;
            ActionButtonImpl(onClick, labelStyle, iconSpacing, modifier, shape, containerColor, contentColor, elevation, content, composer,
                    dirty & 0xe | 0xd80 | 0xe000 & shifted | 0x70000 & shifted | 0x380000 & shifted | 0x1c00000 & shifted | 0xe000000 & shifted
                    | shifted & 0x70000000, dirty >> 21 & 0xe);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionButtonRestart(onClick, modifier, shape, containerColor, contentColor, elevation, content, changed);
        }
    }

    /**
     * Builds the button surface. It remembers an interaction tracker, a role semantics block and
     * an elevation animator, and runs two effects: one built from the animator and elevation,
     * keyed on elevation, and one built from the interactions and animator, keyed on the
     * interactions. The animator's current value goes to the clickable surface next to
     * elevation.defaultElevation, and the content is wrapped with the content colour, label style
     * and spacing.
     */
    public static final void ActionButtonImpl(Function0 onClick, TextStyle labelStyle, float iconSpacing, Modifier modifier, CornerBasedShape shape,
            long containerColor, long contentColor, FloatingActionButtonElevation elevation, ComposableContent content, Composer composer, int changed,
            int changed1) {
        composer.startRestartGroup(121669932);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(labelStyle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedFloat(iconSpacing) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // The fixed size of 56 is checked like a parameter so that slot 3 stays aligned with
            // the callers' shifted flags.
            dirty |= composer.changedFloat(56.0F) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(shape) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedLong(containerColor) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedLong(contentColor) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changed(elevation) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.changed(null) ? 536870912 : 268435456;
        }
        int dirty1 = (changed1 & 6) == 0 ? changed1 | (composer.changedInstance(content) ? 4 : 2) : changed1;
        // The body is skipped only when all ten slots of changed and the content slot of changed1
        // read unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            composer.startReplaceGroup(-282833393);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            InteractionTracker interactions = (InteractionTracker) (remembered == empty ? ComposeShortcuts.newInteractionSource(composer) : remembered);
            composer.end(false);
            Object rememberedRole = composer.rememberedValue();
            if (rememberedRole == empty) {
                rememberedRole = new RoleSemantics((byte) 3);
                composer.updateRememberedValue(rememberedRole);
            }
            Modifier buttonModifier = Semantics.apply(modifier, false, (Function1) rememberedRole);
            float defaultElevation = elevation.defaultElevation;
            int elevationBits = dirty >> 21;
            int elevationChanged = elevationBits & 0x70;
            boolean interactionsChanged = composer.changed(interactions);
            Object rememberedAnimator = composer.rememberedValue();
            if (interactionsChanged || rememberedAnimator == empty) {
                // The animator is rebuilt when the interaction tracker changes; its constructor
                // takes pressed before hovered and focused.
                rememberedAnimator = new FloatingActionButtonElevationAnimatable(elevation.defaultElevation, elevation.pressedElevation, elevation.hoveredElevation,
                        elevation.focusedElevation);
                composer.updateRememberedValue(rememberedAnimator);
            }
            FloatingActionButtonElevationAnimatable animator = (FloatingActionButtonElevationAnimatable) rememberedAnimator;
            // Elevation's slot is moved down by 21 bits. An unchanged (16) or static (48) slot
            // skips the equality check, a changed slot (32) counts as a change directly, and only
            // an uncertain slot calls changed(elevation).
            boolean syncChanged = composer.changedInstance(animator)
                    | ((elevationChanged ^ 0x30) > 32 && composer.changed(elevation) || (elevationBits & 0x30) == 32);
            Object rememberedSync = composer.rememberedValue();
            if (syncChanged || rememberedSync == empty) {
                rememberedSync = new ElevationSync((byte) 1, null, animator, elevation);
                composer.updateRememberedValue(rememberedSync);
            }
            EffectSupport.launchedEffect((Function2) rememberedSync, composer, elevation);
            boolean collectChanged = composer.changed(interactions) | composer.changedInstance(animator);
            Object rememberedCollect = composer.rememberedValue();
            if (collectChanged || rememberedCollect == empty) {
                rememberedCollect = new CollectingBlock((byte) 22, null, interactions, animator);
                composer.updateRememberedValue(rememberedCollect);
            }
            EffectSupport.launchedEffect((Function2) rememberedCollect, composer, interactions);
            // The elevation shown is read from the animator's current value, so recomposition
            // follows the animation.
            float currentElevation = ((Dp) animator.animatable.internalState.valueState.getValue()).value;
            ComposableContent labelled = RuntimeSupport.composableLambda(-1779603465,
                    new LabelledActionContent(contentColor, labelStyle, iconSpacing, content), composer);
            int shifted = dirty >> 6;
            Surfaces.clickableSurface(onClick, buttonModifier, false, shape, containerColor, contentColor, defaultElevation, currentElevation, null,
                    interactions, labelled, composer, dirty & 0xe | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 260);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionImplRestart(onClick, labelStyle, iconSpacing, modifier, shape, containerColor, contentColor, elevation,
                    content, changed, changed1);
        }
    }

    /**
     * Error-coloured full-width card with 16 corner radius whose content is built from onGrant.
     * Only onGrant's slot is checked, so the body is skipped when it is unchanged.
     */
    public static final void PermissionWarning(Function0 onGrant, Composer composer, int changed) {
        composer.startRestartGroup(-1884942934);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onGrant) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillModifier fillWidth = Sizes.FILL_WIDTH;
            RoundedShape cardShape = Corners.rounded(16.0F);
            CompositionLocal colorsKey = ColorTokens.CURRENT;
            Surfaces.surface(fillWidth, cardShape, ((AppColors) composer.consume(colorsKey)).errorContainer,
                    ((AppColors) composer.consume(colorsKey)).onErrorContainer, 0.0F, 0.0F, null,
                    RuntimeSupport.composableLambda(1747584581, new CallbackContent(onGrant, (byte) 11), composer), composer, 12582918, 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionContent(onGrant, changed, (byte) 0);
        }
    }

    /**
     * Form screen: a scaffold with a top bar built from onBack and a body built from spacing,
     * colours, host, state, a focus handle and both callbacks. The focus handle is remembered, and
     * an effect built from it is keyed on Unit, so it starts once and is never restarted by
     * recomposition.
     */
    public static final void PeriodSelector(FormState state, NotificationHost host, Function0 onBack, Function0 onRetry,
            Composer composer, int changed) {
        state.getClass();
        host.getClass();
        onBack.getClass();
        onRetry.getClass();
        composer.startRestartGroup(2065815628);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 3 of changed makes state compare by reference, as ErrorState requests when it
            // calls this.
            dirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(host) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            VibeBudSpacing spacing = (VibeBudSpacing) composer.consume(SpacingLocals.CURRENT);
            AppColors colors = (AppColors) composer.consume(ColorTokens.CURRENT);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (remembered == empty) {
                remembered = new FocusHandle();
                composer.updateRememberedValue(remembered);
            }
            FocusHandle focus = (FocusHandle) remembered;
            Object rememberedRequest = composer.rememberedValue();
            if (rememberedRequest == empty) {
                rememberedRequest = new FocusRequestBlock(focus, null, (byte) 5);
                composer.updateRememberedValue(rememberedRequest);
            }
            EffectSupport.launchedEffect((Function2) rememberedRequest, composer, UnitValue.INSTANCE);
            ScreenLayouts.scaffold(null, RuntimeSupport.composableLambda(632435472, new CallbackContent(onBack, (byte) 17), composer), null, null, null, 0,
                    0L, 0L, null,
                    RuntimeSupport.composableLambda(81046107, new PeriodContent(spacing, colors, host, state, focus, onBack, onRetry), composer),
                    composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartBlock(state, host, onBack, onRetry, changed, (byte) 9);
        }
    }

    /**
     * Binds a FormViewModel to PeriodSelector inside a full-size box. It collects the state,
     * remembers a notification host, runs an effect built from viewModel and host, and runs a
     * result effect, keyed on the state's result, built from onResult and the state. Above the
     * form, an error banner aligned bottom-centre shows the state's error with bound references to
     * viewModel.errorShown and viewModel.retry.
     */
    public static final void ErrorState(FormViewModel viewModel, Function0 onBack, Function1 onResult, Composer composer, int changed) {
        viewModel.getClass();
        onBack.getClass();
        onResult.getClass();
        composer.startRestartGroup(2086038789);
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onResult) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ReadOnlyState state = ComposeUtils.collectAsState(viewModel.state, composer);
            NotificationHost host = ResourceLoaders.rememberNotificationHost(null, composer, 0, 3);
            boolean hostChanged = composer.changed(host);
            int modelBits = dirty & 0xe;
            // A value of 4 in viewModel's slot means it changed, so the instance check runs only
            // when that slot does not already say so.
            boolean syncChanged = hostChanged | (modelBits == 4 || composer.changedInstance(viewModel));
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Composer.EMPTY;
            if (syncChanged || remembered == empty) {
                remembered = new ElevationSync((byte) 26, null, viewModel, host);
                composer.updateRememberedValue(remembered);
            }
            EffectSupport.launchedEffect((Function2) remembered, composer, host);
            ResultEvent result = ((FormState) state.getValue()).result;
            // 256 in onResult's slot means it changed; the block is also rebuilt when the state
            // object changes.
            boolean resultChanged = (dirty & 0x380) == 256 | composer.changed(state);
            Object rememberedResult = composer.rememberedValue();
            if (resultChanged || rememberedResult == empty) {
                rememberedResult = new ResultBlock(onResult, state, null, (byte) 3);
                composer.updateRememberedValue(rememberedResult);
            }
            EffectSupport.launchedEffect((Function2) rememberedResult, composer, result);
            FillModifier fillSize = Sizes.FILL_SIZE;
            BoxPolicy boxPolicy = Boxes.policy(SharedStatics.TOP_START, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = UiSupport.materialize(composer, fillSize);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, boxPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, boxLocals);
            Integer boxHashValue = boxHash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, boxHashValue);
            NodeUpdater.markDirty(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, boxMaterialized);
            FormState value = (FormState) state.getValue();
            // The retry block is keyed on host and viewModel, like the sync effect above.
            boolean retryChanged = composer.changed(host) | (modelBits == 4 || composer.changedInstance(viewModel));
            Object rememberedRetry = composer.rememberedValue();
            if (retryChanged || rememberedRetry == empty) {
                rememberedRetry = new RetryBlock(host, viewModel, (byte) 23);
                composer.updateRememberedValue(rememberedRetry);
            }
            // 8 makes PeriodSelector compare state by reference, and dirty << 3 & 0x380 moves
            // onBack from slot 1 to slot 2.
            PeriodSelector(value, host, onBack, (Function0) rememberedRetry, composer, 8 | dirty << 3 & 0x380);
            ErrorMessage error = ((FormState) state.getValue()).error;
            int shownChanged = modelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object rememberedShown = composer.rememberedValue();
            if (shownChanged != 0 || rememberedShown == empty) {
                ViewModelRef shownRef = new ViewModelRef(0, viewModel, FormViewModel.class, "errorShown", "errorShown()V", 0, (byte) 0);
                composer.updateRememberedValue(shownRef);
                rememberedShown = shownRef;
            }
            Function0 onErrorShown = (Function0) (FunctionRef) rememberedShown;
            BoxAlign bottomCenter = SharedStatics.BOTTOM_CENTER;
            Modifier bannerModifier = BoxScopes.INSTANCE.align(ModifierCompanion.INSTANCE, bottomCenter);
            // Both bound references are rebuilt only when the view model instance changes.
            int retryRefChanged = modelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object rememberedRetryRef = composer.rememberedValue();
            if (retryRefChanged != 0 || rememberedRetryRef == empty) {
                rememberedRetryRef = new ViewModelRef(0, viewModel, FormViewModel.class, "retry", "retry()V", 0, (byte) 1);
                composer.updateRememberedValue(rememberedRetryRef);
            }
            SharedOps.errorBanner(error, onErrorShown, bannerModifier, (Function0) rememberedRetryRef, composer, 0, 0);
            // Closes the full-size box opened before PeriodSelector.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeBlock(viewModel, onBack, onResult, changed, (byte) 20, false);
        }
    }

    /**
     * Full-width card in the surface container colour with 16 corner radius; its content is built
     * from all four parameters. Every slot is checked, and 1170 (0x492) means all four unchanged.
     */
    public static final void StatusLabel(StatusState state, boolean highlighted, boolean selected, Function0 onClick, Composer composer,
            int changed) {
        composer.startRestartGroup(-724287397);
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedBoolean(highlighted) ? 32 : 16)
                | (composer.changedBoolean(selected) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Surfaces.surface(Sizes.FILL_WIDTH, Corners.rounded(16.0F), ((AppColors) composer.consume(ColorTokens.CURRENT)).surfaceContainer, 0L, 0.0F,
                    0.0F, null, RuntimeSupport.composableLambda(-71339168, new StatusContent(onClick, selected, state, highlighted), composer), composer,
                    12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusContent(state, highlighted, selected, onClick, changed);
        }
    }

    /**
     * Column with 2 spacing: title in the label style, then the subtitle in the caption style and
     * the onSurfaceVariant colour when it is not null. The null and non-null cases use different
     * replace-group keys, so toggling the subtitle keeps the title's slots in place.
     */
    public static final void TitleWithSubtitle(String title, String subtitle, Composer composer, int changed) {
        composer.startRestartGroup(-21470749);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(subtitle) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ColumnPolicy policy = Columns.policy(new SpacedArrangement(2.0F, true, new SharedCallbacks((byte) 6)), SharedStatics.START, composer, 6);
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            ModifierCompanion empty = ModifierCompanion.INSTANCE;
            Modifier materialized = UiSupport.materialize(composer, empty);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, policy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, locals);
            Integer hashValue = hash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, hashValue);
            NodeUpdater.markDirty(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, materialized);
            CompositionLocal typographyKey = TypographyLocals.CURRENT;
            TextStyle titleStyle = ((TypeScale) composer.consume(typographyKey)).label;
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.EMPTY) {
                remembered = new SemanticsBlock((byte) 20);
                composer.updateRememberedValue(remembered);
            }
            Texts.text(title, Semantics.apply(empty, false, (Function1) remembered), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, dirty & 0xe, 0, 131068);
            if (subtitle == null) {
                composer.startReplaceGroup(1830167043);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1830167044);
                TextStyle subtitleStyle = ((TypeScale) composer.consume(typographyKey)).caption;
                Texts.text(subtitle, null, ((AppColors) composer.consume(ColorTokens.CURRENT)).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        subtitleStyle, composer, 0, 0, 131066);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenRestart((byte) 18, changed, title, subtitle);
        }
    }

    /**
     * Card in the surface container colour with 16 corner radius showing icon, value and label,
     * with a semantics block applied to modifier. Only value, label and modifier are compared;
     * icon's slot is never checked.
     */
    public static final void LabelWithValue(ComposableContent icon, String value, String label, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(1645612078);
        int dirty = changed | (composer.changed(value) ? 32 : 16) | (composer.changed(label) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.EMPTY) {
                remembered = new SemanticsBlock((byte) 19);
                composer.updateRememberedValue(remembered);
            }
            Surfaces.surface(Semantics.apply(modifier, true, (Function1) remembered), Corners.rounded(16.0F),
                    ((AppColors) composer.consume(ColorTokens.CURRENT)).surfaceContainer, 0L, 0.0F, 0.0F, null,
                    RuntimeSupport.composableLambda(-1630024055, new ComposeBlock(icon, value, label, (byte) 16), composer), composer, 12582912, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LabelRestart(icon, value, label, modifier, changed);
        }
    }

    /**
     * Card in the surface container colour whose content is built from active; modifier's slot
     * moves from slot 1 to slot 0 (>> 3) for the surface.
     */
    public static final void StatusCard(boolean active, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-903075320);
        int dirty = (composer.changedBoolean(active) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Surfaces.surface(modifier, Corners.rounded(16.0F), ((AppColors) composer.consume(ColorTokens.CURRENT)).surfaceContainer, 0L, 0.0F, 0.0F, null,
                    RuntimeSupport.composableLambda(419138915, new StatusCardContent(active), composer), composer, dirty >> 3 & 0xe | 0xc00000, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusCardRestart(active, modifier, changed);
        }
    }

    /**
     * Toggleable tile with role value 2 that calls onToggle. A selected tile uses primaryContainer
     * with onPrimaryContainer, otherwise surfaceContainer with onSurface. The content is built
     * from the content colour, icon, label, selected and count, and 74898 (0x12492) means all six
     * slots unchanged.
     */
    public static final void ToggleTile(int iconRes, String label, int count, boolean selected, Function1 onToggle, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(-900627823);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(iconRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInt(count) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedBoolean(selected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            long containerColor;
            // Each colour choice is in its own replace group, so switching selected swaps groups
            // rather than rewriting the same slots.
            if (selected) {
                composer.startReplaceGroup(2080062913);
                containerColor = ThemeAccess.colors(composer).primaryContainer;
            } else {
                composer.startReplaceGroup(2080064453);
                containerColor = ThemeAccess.colors(composer).surfaceContainer;
            }
            composer.end(false);
            long contentColor;
            if (selected) {
                composer.startReplaceGroup(2080066883);
                contentColor = ThemeAccess.colors(composer).onPrimaryContainer;
            } else {
                composer.startReplaceGroup(2080068474);
                contentColor = ThemeAccess.colors(composer).onSurface;
            }
            composer.end(false);
            Surfaces.surface(EffectSupport.toggleable(modifier, selected, new RoleValue(2), onToggle), Corners.rounded(16.0F), containerColor, contentColor,
                    0.0F, 0.0F, null,
                    RuntimeSupport.composableLambda(633867158, new ToggleTileContent(contentColor, iconRes, label, selected, count), composer), composer,
                    12582912, 112);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ToggleTileRestart(iconRes, label, count, selected, onToggle, modifier, changed);
        }
    }

    /**
     * One transaction row. Purchases and rewards use the coin icon with a title string and the
     * formatted time. A call uses a video or audio icon, a title from the call label and the peer
     * name, and a subtitle of time and duration; any other kind throws. Positive amounts (above 0)
     * get primary-container icon styling, a primary amount colour and one amount format; zero and
     * negative amounts get the other. The amount is shown by absolute value, so −30 is formatted
     * as 30.
     */
    public static final void TransactionItem(TransactionState transaction, Composer composer, int changed) {
        Integer coinIcon = 2131230937;
        composer.startRestartGroup(-230895516);
        int dirty = changed | (composer.changedInstance(transaction) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            TransactionData data = transaction.data;
            TransactionKind kind = data.kind;
            int amount = data.amount;
            java.time.Instant time = data.time;
            IconTextTriple style;
            if (kind.equals(PurchaseKind.INSTANCE)) {
                composer.startReplaceGroup(1447715693);
                String title = Strings.get(2131755738, composer);
                String subtitle = SharedContent.formatTimestamp(time, composer);
                style = new IconTextTriple(coinIcon, title, subtitle);
                composer.end(false);
            } else if (kind.equals(RewardKind.INSTANCE)) {
                composer.startReplaceGroup(1447720299);
                String title = Strings.get(2131755732, composer);
                String subtitle = SharedContent.formatTimestamp(time, composer);
                style = new IconTextTriple(coinIcon, title, subtitle);
                composer.end(false);
            } else {
                if (!(kind instanceof CallKind)) {
                    throw GroupErrors.unexpectedBranch(composer, 1447714447, false);
                }
                composer.startReplaceGroup(1447725508);
                CallKind call = (CallKind) kind;
                MediaType callType = call.type;
                MediaType video = MediaType.VIDEO;
                // Any media type other than VIDEO is shown with the audio icon and label.
                Integer callIcon = callType == video ? 2131231005 : 2131230941;
                String callLabel = Strings.get(callType == video ? 2131755120 : 2131755068, composer);
                PeerInfo peer = transaction.peer;
                String peerName;
                if (peer != null) {
                    peerName = peer.name;
                } else {
                    peerName = null;
                }
                // A missing peer and a peer with a null name both fall back to the default name
                // string.
                if (peerName == null) {
                    peerName = ComposeHelpers.stringResourceInGroup(composer, 1447733873, 2131755735, composer, false);
                } else {
                    composer.startReplaceGroup(1447733160);
                    composer.end(false);
                }
                String title = Strings.format(2131755731, new Object[]{callLabel, peerName}, composer);
                String subtitle = Strings.format(2131755116,
                        new Object[]{SharedContent.formatTimestamp(time, composer), SharedIntrinsics.formatDuration(call.duration)}, composer);
                style = new IconTextTriple(callIcon, title, subtitle);
                composer.end(false);
            }
            int iconRes = ((Number) style.icon).intValue();
            String titleText = (String) style.title;
            String subtitleText = (String) style.subtitle;
            int positive;
            if (amount > 0) {
                positive = 1;
            } else {
                positive = 0;
            }
            // NaN is passed as the maximum height, leaving only the minimum of 72.
            Modifier rowSize = Sizes.heightIn(Sizes.FILL_WIDTH, 72.0F, Float.NaN);
            CompositionLocal spacingKey = SpacingLocals.CURRENT;
            ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
            // The spacing locals are read and null-checked only; the literal 16 is used for
            // padding and spacing.
            Modifier rowModifier = ValueEncoder.paddingSymmetric(rowSize, 16.0F, 0.0F, 2);
            VerticalAlign centerVertically = SharedStatics.CENTER_VERTICALLY;
            ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
            SharedCallbacks arrangementCallback = new SharedCallbacks((byte) 6);
            RowPolicy rowPolicy = Rows.policy(new SpacedArrangement(16.0F, true, arrangementCallback), centerVertically, composer, 48);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = UiSupport.materialize(composer, rowModifier);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory constructor = LayoutNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, rowLocals);
            Integer rowHashValue = rowHash;
            NodeSetter setHash = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setHash, composer, rowHashValue);
            NodeUpdater.markDirty(composer);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, rowMaterialized);
            ModifierCompanion empty = ModifierCompanion.INSTANCE;
            // A 40-unit circle behind a 20-unit icon, with both colours following the sign of the
            // amount.
            Modifier iconBoxSize = Sizes.size(empty, 40.0F);
            long iconBoxColor;
            if (positive != 0) {
                composer.startReplaceGroup(1527566448);
                iconBoxColor = ThemeAccess.colors(composer).primaryContainer;
            } else {
                composer.startReplaceGroup(1527567988);
                iconBoxColor = ThemeAccess.colors(composer).surfaceContainer;
            }
            composer.end(false);
            Modifier iconBoxModifier = EffectSupport.background(iconBoxSize, iconBoxColor, Corners.CIRCLE);
            BoxPolicy iconBoxPolicy = Boxes.policy(SharedStatics.CENTER, false);
            int iconBoxHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap iconBoxLocals = composer.currentCompositionLocalMap();
            Modifier iconBoxMaterialized = UiSupport.materialize(composer, iconBoxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setPolicy, composer, iconBoxPolicy);
            Updater.set(setLocals, composer, iconBoxLocals);
            ComposeHelpers.setCompositeKeyHash(iconBoxHash, composer, setHash, composer);
            Updater.set(setModifier, composer, iconBoxMaterialized);
            IconPainter painter = ResourceLoaders.painter(iconRes, 0, composer);
            long iconTint;
            if (positive != 0) {
                composer.startReplaceGroup(1357344428);
                iconTint = ThemeAccess.colors(composer).onPrimaryContainer;
            } else {
                composer.startReplaceGroup(1357346026);
                iconTint = ThemeAccess.colors(composer).onSurfaceVariant;
            }
            composer.end(false);
            // Closes the icon box; the text column that follows takes the remaining width through
            // weight 1.
            IconViews.icon(painter, null, Sizes.size(empty, 20.0F), iconTint, composer, 440, 0);
            composer.end(true);
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnPolicy textPolicy = Columns.policy(Arrangements.TOP, SharedStatics.START, composer, 0);
            int textHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap textLocals = composer.currentCompositionLocalMap();
            Modifier textMaterialized = UiSupport.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setPolicy, composer, textPolicy);
            Updater.set(setLocals, composer, textLocals);
            ComposeHelpers.setCompositeKeyHash(textHash, composer, setHash, composer);
            Updater.set(setModifier, composer, textMaterialized);
            // The title is limited to one line and passes 2 for overflow, while the subtitle uses
            // the defaults.
            Texts.text(titleText, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, ThemeAccess.typography(composer).title, composer, 0, 24960, 110590);
            TextStyle subtitleStyle = ThemeAccess.typography(composer).caption;
            Texts.text(subtitleText, null, ThemeAccess.colors(composer).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer,
                    0, 0, 131066);
            composer.end(true);
            String amountText = Strings.format(positive != 0 ? 2131755730 : 2131755736,
                    new Object[]{CoreFunctions.formatCount(Math.abs(amount))}, composer);
            TextStyle amountStyle = ThemeAccess.typography(composer).label;
            long amountColor;
            if (positive != 0) {
                composer.startReplaceGroup(1527593959);
                amountColor = ThemeAccess.colors(composer).primary;
            } else {
                composer.startReplaceGroup(1527595209);
                amountColor = ThemeAccess.colors(composer).onSurface;
            }
            composer.end(false);
            Texts.text(amountText, null, amountColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, amountStyle, composer, 0, 0, 131066);
            // Closes the row opened for the whole item.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TransactionRestart(transaction, changed, (byte) 16);
        }
    }

    /**
     * Binds a TransactionHistoryViewModel: resolves the model on the defaults path, collects its
     * state and shows it in a scaffold body, with a top bar built from onBack. 0x10 marks
     * viewModel's slot as unchanged without a check.
     */
    public static final void TransactionHistoryScreen(Function0 onBack, TransactionHistoryViewModel viewModel, Composer composer, int changed) {
        onBack.getClass();
        composer.startRestartGroup(-1555668430);
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2) | 0x10;
        TransactionHistoryViewModel model;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                model = viewModel;
            } else {
                StoreOwner owner = OwnerLocals.currentOwner(composer);
                if (owner == null) {
                    SharedCallbacks.failState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = UiSupport.viewModelFactory(ViewModelDefaults.defaultFactory(owner), composer);
                CreationExtrasMap extras = ViewModelDefaults.defaultExtras(owner);
                model = (TransactionHistoryViewModel) ScreenLayouts.viewModel(ClassRefs.of(TransactionHistoryViewModel.class), owner, factory, extras,
                        composer);
            }
            composer.endDefaults();
            ReadOnlyState state = ComposeUtils.collectAsState(model.state, composer);
            ScreenLayouts.scaffold(null, RuntimeSupport.composableLambda(-1461509394, new CallbackContent(onBack, (byte) 21), composer), null, null, null,
                    0, 0L, 0L, null, RuntimeSupport.composableLambda(-95096509, new HistoryContent(state, (byte) 0), composer), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
            model = viewModel;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new HistoryRestart((byte) 19, changed, onBack, model);
        }
    }

    /**
     * Wraps CheckboxImpl with a toggle, a ripple and a minimum touch size, all only when onClick is
     * non-null. A null onClick gives a display-only box with just the padding of 2.
     */
    public static final void TriStateCheckbox(ToggleableState state, Function0 onClick, Stroke checkStroke, Stroke outlineStroke, Modifier modifier,
            boolean enabled, CheckboxColors colors, Composer composer, int changed) {
        composer.startRestartGroup(-406243761);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(state.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(checkStroke) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(outlineStroke) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(colors) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(null) ? 8388608 : 4194304;
        }
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Modifier sizeModifier = ModifierCompanion.INSTANCE;
            Modifier toggleModifier = onClick != null
                    ? EffectSupport.triStateToggleable(state, Ripples.ripple(false, CheckTokens.STATE_LAYER_SIZE / 2.0F, 4), enabled, new RoleValue(1), onClick)
                    : sizeModifier;
            // With a click handler, a minimum interactive size modifier replaces the empty
            // modifier; without one, the box keeps its own size.
            if (onClick != null) {
                SizeEnforcement enforcement = InteractiveSizes.ENFORCEMENT;
                sizeModifier = MinimumSizeModifier.INSTANCE;
            }
            // Order: the caller's modifier, then the size rule, then the toggle behaviour, then 2
            // of padding around the box.
            Modifier checkboxModifier = ValueEncoder.padding(modifier.then(sizeModifier).then(toggleModifier), 2.0F);
            int shifted = dirty << 6;
            // Remaps the slots to CheckboxImpl's order. enabled comes from slot 5 (>> 15), state
            // from slot 0 (<< 3), colors from slot 6 (>> 9), and checkStroke and outlineStroke
            // from slots 2 and 3 (<< 6). modifier's slot is not passed on, because checkboxModifier
            // is a new value.
            CheckboxImpl(enabled, state, checkboxModifier, colors, checkStroke, outlineStroke, composer,
                    dirty >> 15 & 0xe | dirty << 3 & 0x70 | dirty >> 9 & 0x1c00 | 0xe000 & shifted | shifted & 0x70000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TriStateRestart(state, onClick, checkStroke, outlineStroke, modifier, enabled, colors, changed);
        }
    }

    /**
     * Pushes the head modifier node of each child layout node onto vector, last child first, so
     * popping from the end with popOrNull yields the first child first. A node with no children
     * adds nothing.
     */
    public static final void addLayoutChildren(MutableVector vector, BaseValueNode node) {
        MutableVector children = requireLayoutNode(node).getChildren();
        int index = children.size - 1;
        Object[] content = children.content;
        // index starts at size − 1, so the loop runs only when that index fits the backing array.
        if (index < content.length) {
            for (; index >= 0; index--) {
                vector.add(((LayoutNode) content[index]).nodes.head);
            }
        }
    }

    /**
     * Draws an arc of radius × scale, then a line to (sin 90° × r, sin 0° × r), which
     * is (r, 0). For example, scale 2 and radius 3 end at (6, 0).
     */
    public void drawRotatedArrow(ArrowCanvas canvas, float scale, float radius) {
        canvas.arcTo(radius * scale, 180.0F, 90.0F);
        double sin = Math.sin(Math.toRadians(90.0));
        canvas.lineTo((float) (sin * radius * scale), (float) (Math.sin(Math.toRadians(0.0)) * radius * scale));
    }

    /**
     * The factor (1 + −1) is zero, so the result is 0 for every input; the arguments only feed a
     * product with zero.
     */
    public int calculateCenterOffset(int overall, int barThickness, LayoutOrientation layoutAxis) {
        return Math.round((1.0F + -1.0F) * ((overall - barThickness) / 2.0F));
    }

    /**
     * Type erasure makes the cast unchecked, so any Throwable, checked ones included, is thrown
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow$(e) to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
