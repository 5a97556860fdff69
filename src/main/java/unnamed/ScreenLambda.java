/*
 * Implements one three-argument function whose work is chosen by the kind byte set in the
 * constructors. Kinds 0 to 7 build screen content through the Composer, kind 8 starts a report job
 * in a coroutine, and any other kind returns a cursor-drawing modifier. Each constructor stores
 * four captured values in the same four fields, but which argument lands in which field differs
 * per constructor, so each case casts the fields back to what its constructor stored. The drawing
 * cases share one pattern: a shouldExecute check on change flags, nodes opened with
 * startReusableNode and closed with end(true), replace groups closed with end(false), and
 * remembered values rebuilt only when their keys change or the slot is still EMPTY.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Composable lambda shared by several screens. {@code kind} selects the body that runs and how the
 * four captured values are read.
 */
public final class ScreenLambda implements Function3 {

    /**
     * Chooses the branch taken by invoke. The first two constructors fix it at 8 and 5, and the
     * general constructor accepts any value, so any byte outside 0 to 8 ends in the default case.
     */
    public final byte kind;
    /**
     * Captured values read by invoke. Their meaning depends on kind: case 5 reads its label
     * function from secondArg and its click handler from firstArg, while case 8 reads its view
     * model from secondArg and its callback from firstArg.
     */
    public final Object secondArg;
    public final Object thirdArg;
    public final Object firstArg;
    public final Object fourthArg;

    /**
     * Builds the report variant used by case 8. The callback goes to firstArg, the view model to
     * secondArg, the target to thirdArg and the repository to fourthArg, matching the casts in
     * that case.
     */
    public ScreenLambda(Function0 callback, ReportViewModel viewModel, ReportTarget entry, ReportRepository dependency) {
        this.kind = 8;
        this.secondArg = viewModel;
        this.thirdArg = entry;
        this.firstArg = callback;
        this.fourthArg = dependency;
    }

    /**
     * Builds the labelled-item variant used by case 5. bar goes to secondArg, state to thirdArg,
     * body to fourthArg, and the last parameter, ui, to firstArg, which case 5 reads as its click
     * handler.
     */
    public ScreenLambda(Function2 bar, SelectionState state, Function3 body, Function0 ui) {
        this.kind = 5;
        this.secondArg = bar;
        this.thirdArg = state;
        this.fourthArg = body;
        this.firstArg = ui;
    }

    /**
     * General constructor for every other kind. Parameters are stored in the order secondArg,
     * thirdArg, firstArg, fourthArg, so the third parameter is what a case reads as firstArg.
     * Passing 5 or 8 here also selects those cases, and the four values must then have the types
     * those cases cast to.
     */
    public ScreenLambda(Object contentItem, Object dayItem, Object rowItem, Object content, byte kind) {
        this.kind = kind;
        this.secondArg = contentItem;
        this.thirdArg = dayItem;
        this.firstArg = rowItem;
        this.fourthArg = content;
    }

    /**
     * Returns Unit.INSTANCE from every case except the default one, which returns the modifier it builds.
     * In most cases the third argument is an Integer of change flags; case 8 instead takes a
     * String and a Boolean.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        // Each case returns on its own and none falls through. Every cast depends on kind matching
        // the constructor that filled the fields; a mismatch shows up as a ClassCastException at
        // the first cast.
        switch (kind) {
        // Draws an overlay header. A full-width column with a black-to-transparent gradient holds
        // a row with the close button and a text column (the participant name over a detail line),
        // and below the row an optional low-balance note.
        case 0: {
            VideoOverlayState uiState = (VideoOverlayState) secondArg;
            OverlayCloseKey closeKey = (OverlayCloseKey) thirdArg;
            Function0 onClose = (Function0) firstArg;
            Participant participant = (Participant) fourthArg;
            ColumnScopeInstance columnScope = (ColumnScopeInstance) scope;
            Composer composer = (Composer) composerArg;
            // Bit 0 of flags is passed as the first shouldExecute argument, and bits 0 and 4
            // together decide the second.
            int flags = ((Integer) changed).intValue();
            // The column scope is only null-checked here; nothing else in this case uses it.
            columnScope.getClass();
            // Worked numbers for the check: flags 16 gives false for the second argument, while 17
            // or 0 gives true. When shouldExecute returns false, the else branch only calls composer.skipToGroupEnd().
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                // The gradient list holds black at 0.6 alpha first and fully transparent second,
                // and verticalGradient receives them in that order.
                FillElement fillMaxWidth = SizeModifiers.FillMaxWidth;
                Color[] gradient = new Color[2];
                long fadedColor = Color.copyAlpha(Colors.Black, 0.6F);
                gradient[0] = new Color(fadedColor);
                long endColor = Color.TransparentColor;
                gradient[1] = new Color(endColor);
                // The wrapping order is: fill width, then gradient background, then system bar
                // padding, then padding of 32 in the fourth padding slot. The column therefore
                // paints behind the system bar inset as well.
                Modifier columnModifier = PaddingOps.padding(PlatformHelper.systemBarsPadding(ProfileParts.gradientBackground(fillMaxWidth, Brushes.verticalGradient(CollectionsKt.listOf(gradient)))), 0.0F, 0.0F, 0.0F, 32.0F, 7);
                HorizontalAlignment start = Alignments.Start;
                // The outer column stacks its children from the top and aligns them to the start.
                // The same start alignment is reused for the text column further down.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, start, composer, 0);
                int columnHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                // The modifier is materialized against the composer before the node exists. The
                // node receives it through SetModifier after the policy, locals and hash.
                Modifier columnMaterialized = ComposeSupport.materialize(composer, columnModifier);
                UiNodeCompanion.INSTANCE.getClass();
                // Opens the outer column node. On first insertion a node is created from
                // LayoutNodes.CONSTRUCTOR, otherwise the node already at this position is reused.
                // The final end(true) of this case closes it.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                // The four node setters are kept in locals so that each nested node below applies
                // policy, locals, key hash and modifier in this same order.
                NodeSetter setPolicy = ComposeUiNodeSetters.SetMeasurePolicy;
                Updater.set(setPolicy, composer, columnPolicy);
                NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
                Updater.set(setLocals, composer, columnLocals);
                NodeSetter setHash = ComposeUiNodeSetters.SetCompositeKeyHash;
                Updater.set(setHash, composer, Integer.valueOf(columnHash));
                Updater.finishCompositeKey(composer);
                NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
                Updater.set(setModifier, composer, columnMaterialized);
                ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                // The row gets padding of 16 and 8 in its first two padding slots. Its children
                // are spaced 8 apart and centred vertically.
                Modifier rowModifier = PaddingOps.padding(modifier, 16.0F, 8.0F, 0.0F, 0.0F, 12);
                VerticalAlignment centerVertically = Alignments.CenterVertically;
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignLambda((byte) 6)), centerVertically, composer, 54);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
                Modifier rowMaterialized = ComposeSupport.materialize(composer, rowModifier);
                // Opens the row node inside the column. Its close is the third of the three
                // end(true) calls further down.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                Updater.set(setPolicy, composer, rowPolicy);
                Updater.set(setLocals, composer, rowLocals);
                // For the nested nodes the hash step goes through
                // ComposeHelpers.setCompositeKeyHash instead of the separate set and
                // finishCompositeKey calls used for the outer column.
                ComposeHelpers.setCompositeKeyHash(rowHash, composer, setHash, composer);
                Updater.set(setModifier, composer, rowMaterialized);
                boolean stateChanged = composer.changed(closeKey);
                Object closeAction = composer.rememberedValue();
                // closeAction is rebuilt only when closeKey changes or nothing has been stored
                // yet; otherwise the stored OverlayClose is reused.
                if (stateChanged || closeAction == Composer.EMPTY) {
                    closeAction = new OverlayClose(onClose, closeKey, (byte) 16);
                    composer.updateRememberedValue(closeAction);
                }

                // The close button is emitted first in the row, before the text column, and
                // receives the remembered OverlayClose as its click action.
                VideoOverlayParts.closeButton((Function0) closeAction, composer, 0);
                MeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, start, composer, 0);
                int textHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap textLocals = composer.currentCompositionLocalMap();
                Modifier textMaterialized = ComposeSupport.materialize(composer, modifier);
                // Opens the text column inside the row. It stacks the name above the detail row.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                Updater.set(setPolicy, composer, textPolicy);
                Updater.set(setLocals, composer, textLocals);
                ComposeHelpers.setCompositeKeyHash(textHash, composer, setHash, composer);
                Updater.set(setModifier, composer, textMaterialized);
                String name = participant.name;
                CompositionLocal typography = MaterialTypography.LocalTypography;
                // The name uses titleLarge from the current typography and the fixed overlay text
                // color.
                TextStyle nameStyle = ((MaterialTypography) composer.consume(typography)).titleLarge;
                TextKt.Text(name, null, VideoOverlayParts.TEXT_COLOR, 0L, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 384, 0, 131066);
                // The detail row spaces its texts 6 apart and centres them vertically.
                MeasurePolicy detailPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(6.0F, true, new AlignLambda((byte) 6)), centerVertically, composer, 54);
                int detailHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap detailLocals = composer.currentCompositionLocalMap();
                Modifier detailMaterialized = ComposeSupport.materialize(composer, modifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                Updater.set(setPolicy, composer, detailPolicy);
                Updater.set(setLocals, composer, detailLocals);
                ComposeHelpers.setCompositeKeyHash(detailHash, composer, setHash, composer);
                Updater.set(setModifier, composer, detailMaterialized);
                // When reconnecting is true, the label comes from the string resource. Otherwise it is
                // produced by ElapsedTime.format from uiState.elapsedSeconds, with an empty group so both branches leave
                // the same group structure.
                boolean useResourceLabel = uiState.reconnecting;
                // minutesLeft controls two things below: whether the detail text ends with a
                // separator, and whether a second text follows after a spacer. Any value of zero
                // or less shows the label alone.
                int count = uiState.minutesLeft;
                String label;
                if (useResourceLabel) {
                    label = ComposeHelpers.stringResourceInGroup(composer, 426848204, 2131755113, composer, false);
                } else {
                    composer.startReplaceGroup(426849730);
                    composer.end(false);
                    label = ElapsedTime.format(uiState.elapsedSeconds);
                }

                // For a label L and a count of 5, the text is L followed by a space and a middle
                // dot. For a count of 0 or less it is just L.
                String detailText = label + (count > 0 ? " \u00b7" : "");
                TextStyle detailStyle = ((MaterialTypography) composer.consume(typography)).bodyMedium;
                long detailColor = VideoOverlayParts.DETAIL_COLOR;
                TextKt.Text(detailText, null, detailColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composer, 384, 0, 131066);
                // When the count is positive, a 16-wide Box spacer and the minutes-left text are
                // added, styled like the detail text. Each branch opens a replace group with its
                // own key, so the two layouts are kept apart across recompositions.
                if (count > 0) {
                    composer.startReplaceGroup(347610554);
                    BoxKt.Box(ModifierOps.width(modifier, 16.0F), composer, 6);
                    TextKt.Text(VideoOverlayParts.minutesLeft(uiState, composer), null, detailColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((MaterialTypography) composer.consume(typography)).bodyMedium, composer, 384, 0, 131066);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(347770080);
                    composer.end(false);
                }

                // These three end(true) calls match, in reverse order, the startReusableNode calls for the detail
                // row, the text column and the outer row. Line 185 matches the outer column.
                composer.end(true);
                // Together with its neighbours, this closes the nested nodes innermost first.
                // After the third call only the outer column node is still open.
                composer.end(true);
                composer.end(true);
                // The low-balance note sits after the row but still inside the outer column, and
                // is drawn only while lowBalance is true. Both branches open one replace group,
                // which the end(false) after the if closes.
                if (uiState.lowBalance) {
                    composer.startReplaceGroup(926809772);
                    // The note gets padding with 144 in the third padding slot, so it does not
                    // span the full width on that side.
                    VideoOverlayParts.lowBalanceNote(PaddingOps.padding(modifier, 16.0F, 12.0F, 144.0F, 0.0F, 8), composer, 0);
                } else {
                    composer.startReplaceGroup(-1333595102);
                }

                composer.end(false);
                // Closes the outer column node opened at the start of this case.
                composer.end(true);
            } else {
                // Skipped path: no nodes are built, and the composer moves past everything this
                // lambda emitted before.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Draws a scrollable profile page inside the scaffold padding. A column spaced 24 apart
        // holds the header, which receives both call handlers, followed by two sections whose
        // bodies come from ProfileSectionContent for the same peer.
        case 1: {
            PeerDetails peer = (PeerDetails) secondArg;
            ProfileStats stats = (ProfileStats) thirdArg;
            Function0 onAudioCall = (Function0) firstArg;
            Function0 onVideoCall = (Function0) fourthArg;
            PaddingValues padding = (PaddingValues) scope;
            Composer composer = (Composer) composerArg;
            int flags = ((Integer) changed).intValue();
            // The padding scope is null-checked first, since it is later passed to
            // composer.changed and to the padding modifier.
            padding.getClass();
            if ((flags & 6) == 0) {
                // Fills bits 1 and 2 when the caller left them unset: 4 if composer.changed(padding) is
                // true, otherwise 2. The later test (flags & 19) != 18 is false only for exactly
                // bit 1 plus bit 4.
                flags |= composer.changed(padding) ? 4 : 2;
            }

            // A worked example: flags 18 (bits 1 and 4) gives false for the second argument; flags
            // 19 or flags 4 gives true.
            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                // A null peer draws nothing inside the shouldExecute branch; no group is opened here.
                if (peer != null) {
                    // The scaffold padding is applied inside a fill-max-size modifier before
                    // scrolling is added. The horizontal and vertical paddings below are applied
                    // on the scrolled modifier, so they scroll with the content.
                    Modifier scrolled = LayoutExtras.verticalScroll(Paddings.padding(SizeModifiers.FillMaxSize, padding), LayoutExtras.rememberScrollState(composer));
                    CompositionLocal dimensions = SpacingLocals.LocalSpacing;
                    ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                    // The spacing local is consumed for a null check, and the padding values
                    // themselves are literals: 16 horizontally here, then 8 and 24 in the second
                    // and fourth slots of the next call.
                    Modifier horizontalPadded = PaddingOps.paddingHorizontal(scrolled, 16.0F, 0.0F, 2);
                    ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                    ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                    Modifier columnModifier = PaddingOps.padding(horizontalPadded, 0.0F, 8.0F, 0.0F, 24.0F, 5);
                    ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(24.0F, true, new AlignLambda((byte) 6)), Alignments.Start, composer, 0);
                    int columnHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                    Modifier columnMaterialized = ComposeSupport.materialize(composer, columnModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    // Opens the page column node. The end(true) inside the peer check closes it,
                    // so the node exists only for a non-null peer.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }

                    Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, columnPolicy);
                    Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, columnLocals);
                    Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, Integer.valueOf(columnHash));
                    Updater.finishCompositeKey(composer);
                    Updater.set(ComposeUiNodeSetters.SetModifier, composer, columnMaterialized);
                    // The header is drawn first, then the two sections in fixed order. Each
                    // section takes a title from a string resource and a content lambda built
                    // under its own fixed key.
                    ProfileParts.header(peer, stats, onAudioCall, onVideoCall, composer, 0);
                    // The two ProfileSectionContent lambdas differ only in their kind byte, 0 or
                    // 1, which selects which part of the peer each section shows.
                    ProfileParts.section(StringResources.stringResource(2131755263, composer), RuntimeSupport.composableLambda(-565819906, new ProfileSectionContent(peer, (byte) 0), composer), composer, 48);
                    ProfileParts.section(StringResources.stringResource(2131755269, composer), RuntimeSupport.composableLambda(-1516470297, new ProfileSectionContent(peer, (byte) 1), composer), composer, 48);
                    // Closes the column node while still inside the non-null peer branch, matching
                    // the startReusableNode above.
                    composer.end(true);
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Draws a help page: a scrollable column with a heading, the topics from HelpTopics.TOPICS
        // separated by dividers, and a padded contact card that receives the four captured values.
        case 2: {
            int changedFlag = 4;
            String title = (String) secondArg;
            String body = (String) thirdArg;
            Context context = (Context) firstArg;
            String address = (String) fourthArg;
            PaddingValues padding = (PaddingValues) scope;
            Composer composer = (Composer) composerArg;
            int flags = ((Integer) changed).intValue();
            // The padding scope is null-checked before its use in composer.changed and
            // Paddings.padding.
            padding.getClass();
            if ((flags & 6) == 0) {
                // Same rule as case 1: 4 when composer.changed(padding) is true, otherwise 2, applied
                // only when bits 1 and 2 are both unset.
                flags |= !composer.changed(padding) ? 2 : changedFlag;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                // Unlike case 1, the scaffold padding is applied to the bare modifier without
                // fill-max-size before vertical scrolling is added.
                Modifier scrolled = LayoutExtras.verticalScroll(Paddings.padding(ModifierCompanion.INSTANCE, padding), LayoutExtras.rememberScrollState(composer));
                CompositionLocal dimensions = SpacingLocals.LocalSpacing;
                ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                // Only the fourth padding slot is set, to 24, so the last content keeps that gap
                // after it.
                Modifier columnModifier = PaddingOps.padding(scrolled, 0.0F, 0.0F, 0.0F, 24.0F, 7);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.Start, composer, 0);
                int columnHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                Modifier columnMaterialized = ComposeSupport.materialize(composer, columnModifier);
                UiNodeCompanion.INSTANCE.getClass();
                // Opens the help column node. The end(true) near the end of this case closes it
                // after the contact card.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, columnPolicy);
                Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, columnLocals);
                Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, Integer.valueOf(columnHash));
                Updater.finishCompositeKey(composer);
                Updater.set(ComposeUiNodeSetters.SetModifier, composer, columnMaterialized);
                String heading = StringResources.stringResource(2131755312, composer);
                TextStyle headingStyle = ((MaterialTypography) composer.consume(MaterialTypography.LocalTypography)).titleMedium;
                long headingColor = ((MaterialColorScheme) composer.consume(MaterialColorScheme.LocalColorScheme)).onSurface;
                ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                // The heading is padded 16 and 12 through ValueEncoder.padding, then wrapped in
                // the semantics modifier.
                Modifier headingModifier = ValueEncoder.padding(ModifierCompanion.INSTANCE, 16.0F, 12.0F);
                // The heading semantics has no keys. It is created once and then read back
                // unchanged on every later composition.
                Object semantics = composer.rememberedValue();
                if (semantics == Composer.EMPTY) {
                    semantics = new HelpHeadingSemantics((byte) 14);
                    composer.updateRememberedValue(semantics);
                }

                TextKt.Text(heading, Semantics.semantics(headingModifier, false, (Function1) semantics), headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 131064);
                // The whole topic loop sits in one replace group, which the end(false) after the
                // loop closes. The loop may emit a different number of items each time.
                composer.startReplaceGroup(-826364168);
                Iterator iterator = HelpTopics.TOPICS.iterator();
                int index = 0;

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // index counts items as an int. If it ever wrapped past the int range and
                    // turned negative, throwIndexOverflow would throw before that item is drawn.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    HelpTopic item = (HelpTopic) next;
                    // The separator is drawn before every item except the first, so three items
                    // get two separators. The startReplaceGroup call in each branch is matched by the end(false)
                    // after the if.
                    if (index > 0) {
                        composer.startReplaceGroup(665870006);
                        ((VibeBudSpacing) composer.consume(SpacingLocals.LocalSpacing)).getClass();
                        // The divider is padded 16 horizontally and coloured with the scheme's
                        // outlineVariant. The remaining arguments, 0.0F, 0, 2, are passed as
                        // given.
                        WithdrawParts.divider(PaddingOps.paddingHorizontal(ModifierCompanion.INSTANCE, 16.0F, 0.0F, 2), 0.0F, ((MaterialColorScheme) composer.consume(MaterialColorScheme.LocalColorScheme)).outlineVariant, composer, 0, 2);
                    } else {
                        composer.startReplaceGroup(-832748089);
                    }

                    composer.end(false);
                    // Each topic is drawn after its optional divider, so the list starts directly
                    // with the first topic.
                    HelpTopics.topic(item, composer, 0);
                    index = nextIndex;
                }

                // Closes the topic-loop group; an empty TOPICS list opens and closes it with
                // nothing inside.
                composer.end(false);
                FillElement fillMaxWidth = SizeModifiers.FillMaxWidth;
                ((VibeBudSpacing) composer.consume(SpacingLocals.LocalSpacing)).getClass();
                // The card content captures all three texts and the context. It is built with
                // RuntimeSupport.composableLambda under a fixed key.
                Surfaces.surface(ValueEncoder.padding(fillMaxWidth, 16.0F), Corners.rounded(16.0F), ((MaterialColorScheme) composer.consume(MaterialColorScheme.LocalColorScheme)).surfaceContainer, 0L, 0.0F, 0.0F, null,
                        RuntimeSupport.composableLambda(-61461179, new ContactCardContent(title, body, context, address, (byte) 9), composer), composer, 12582912, 120);
                // Closes the help column node opened before the heading.
                composer.end(true);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Sets up a lazy layout. It remembers an item content factory and a subcompose layout
        // state, wires a prefetch scheduler through a disposable effect when prefetchState is
        // present, and finally passes the state, the modifier and a remembered measure policy to
        // SubcomposeLayout.
        case 3: {
            LazyLayoutPrefetchState prefetchState = (LazyLayoutPrefetchState) secondArg;
            Modifier modifier = (Modifier) thirdArg;
            LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) firstArg;
            ReadOnlyState state = (ReadOnlyState) fourthArg;
            SaveableStateHolder stateHolder = (SaveableStateHolder) scope;
            Composer composer = (Composer) composerArg;
            ((Integer) changed).getClass();
            // The flags argument is only null-checked, and this case has no shouldExecute test, so
            // its body runs on every call. The two remembered values below have no keys; each is
            // created once and then read back.
            Object cached = composer.rememberedValue();
            if (cached == Composer.EMPTY) {
                // Keeps the stateHolder and state from the first composition, because this slot is
                // filled only while it is still EMPTY.
                cached = new LazyLayoutItemContentFactory(stateHolder, new ItemProviderLambda(state, (byte) 9));
                composer.updateRememberedValue(cached);
            }

            LazyLayoutItemContentFactory handle = (LazyLayoutItemContentFactory) cached;
            Object cachedHolder = composer.rememberedValue();
            if (cachedHolder == Composer.EMPTY) {
                // The layout state is built around a reuse policy that wraps the same factory
                // handle, so item reuse and item content share one factory.
                cachedHolder = new SubcomposeLayoutState(new LazyLayoutItemReusePolicy(handle));
                composer.updateRememberedValue(cachedHolder);
            }

            SubcomposeLayoutState holder = (SubcomposeLayoutState) cachedHolder;
            // With a prefetch state, two nested replace groups wrap the choice of scheduler.
            // Without one, an empty group with its own key takes the same place.
            if (prefetchState != null) {
                composer.startReplaceGroup(1743490539);
                composer.startReplaceGroup(887527095);
                String fingerprint = Build.FINGERPRINT;
                PrefetchScheduler viewProvider;
                // Under Robolectric, Build.FINGERPRINT is "robolectric", so tests use a NoPrefetchScheduler kept
                // across recompositions instead of reading the current View.
                if (fingerprint != null && fingerprint.equals("robolectric")) {
                    composer.startReplaceGroup(1345548711);
                    Object testProvider = composer.rememberedValue();
                    if (testProvider == Composer.EMPTY) {
                        testProvider = new NoPrefetchScheduler();
                        composer.updateRememberedValue(testProvider);
                    }

                    viewProvider = (NoPrefetchScheduler) testProvider;
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1345729441);
                    // The scheduler is tied to the View from the ViewLocals.LocalView local. A new
                    // View triggers a new lookup through the changed check.
                    View view = (View) composer.consume(ViewLocals.LocalView);
                    boolean viewChanged = composer.changed(view);
                    Object provider = composer.rememberedValue();
                    if (viewChanged || provider == Composer.EMPTY) {
                        // The provider is stored on the View under this tag id. Later compositions
                        // on the same View reuse it, and a new AndroidPrefetchScheduler is made only when the tag is
                        // absent or not a PrefetchScheduler.
                        Object tag = view.getTag(2131296423);
                        PrefetchScheduler existing;
                        // A tag of any other type is treated as absent and overwritten with a new
                        // scheduler.
                        if (tag instanceof PrefetchScheduler) {
                            existing = (PrefetchScheduler) tag;
                        } else {
                            existing = null;
                        }

                        if (existing == null) {
                            provider = new AndroidPrefetchScheduler(view);
                            view.setTag(2131296423, provider);
                        } else {
                            provider = existing;
                        }

                        composer.updateRememberedValue(provider);
                    }

                    viewProvider = (PrefetchScheduler) provider;
                    composer.end(false);
                }

                // Closes the inner group that wrapped the scheduler choice; the outer prefetch
                // group stays open until the disposable effect is registered.
                composer.end(false);
                // The key array and the changed checks below use the same four objects, so the
                // effect and its keys stay in step.
                Object[] keys = {prefetchState, handle, holder, viewProvider};
                // The effect below is rebuilt when any of the four keys changes. The same four
                // objects are passed to ProfileParts.disposableEffect as its key array.
                boolean keysChanged = composer.changed(prefetchState) | composer.changedInstance(handle) | composer.changedInstance(holder) | composer.changedInstance(viewProvider);
                Object effect = composer.rememberedValue();
                if (keysChanged || effect == Composer.EMPTY) {
                    // The new effect captures all four key objects, so it never runs with a
                    // scheduler, handle or holder other than the current ones.
                    PrefetchSchedulerEffect created = new PrefetchSchedulerEffect(prefetchState, handle, holder, viewProvider, (byte) 5);
                    composer.updateRememberedValue(created);
                    effect = created;
                }

                // Registers the effect under the four keys. The end(false) that follows closes the
                // outer prefetch group.
                ProfileParts.disposableEffect(keys, (Function1) effect, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1744076749);
                composer.end(false);
            }

            int ignored = PrefetchDefaults.NONE;
            // The prefetch modifier is appended after the caller's modifier only when
            // prefetchState is present; without it the caller's modifier is passed through
            // unchanged.
            if (prefetchState != null) {
                // When then returns null, the caller's modifier is kept unchanged.
                Modifier combined = modifier.then(new PrefetchStateModifier(prefetchState));
                if (combined != null) {
                    modifier = combined;
                }
            }

            boolean measureKeysChanged = composer.changed(handle) | composer.changed(itemProvider);
            Object measurePolicy = composer.rememberedValue();
            // measurePolicy is rebuilt when handle or itemProvider changes, and is passed to SubcomposeLayout
            // along with the possibly extended modifier.
            if (measureKeysChanged || measurePolicy == Composer.EMPTY) {
                // The measure policy captures the factory handle and the item provider, so
                // rebuilding it on either change keeps measurement using the current items.
                measurePolicy = new DetailsOrMeasureLambda(handle, itemProvider, (byte) 2);
                composer.updateRememberedValue(measurePolicy);
            }

            // SubcomposeLayout receives the remembered layout state, the modifier extended above
            // when prefetching applies, and the measure policy cast to Function2.
            SubcomposeLayouts.SubcomposeLayout(holder, modifier, (Function2) measurePolicy, composer, 8);
            return Unit.INSTANCE;
        }
        // Draws the withdraw page from WithdrawState. It draws nothing while loading and a
        // verification form when verification is needed. Otherwise it draws a balance card, an
        // amount field checked against the limits, payout details, a submit button with a
        // footnote, and a history list when there are past withdrawals.
        case 4: {
            WithdrawViewModel viewModel = (WithdrawViewModel) secondArg;
            TextFieldState amountField = (TextFieldState) thirdArg;
            ReadOnlyState state = (ReadOnlyState) firstArg;
            ReadOnlyState revealPan = (ReadOnlyState) fourthArg;
            PaddingValues padding = (PaddingValues) scope;
            Composer composer = (Composer) composerArg;
            int flags = ((Integer) changed).intValue();
            // The padding scope is null-checked before it is used for change tracking and for
            // padding.
            padding.getClass();
            if ((flags & 6) == 0) {
                flags |= composer.changed(padding) ? 4 : 2;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                // When loading is true, nothing is drawn and no group is opened. When needsVerification() is true,
                // only the retry view is shown instead of the form.
                if (!((WithdrawState) state.getValue()).loading) {
                    // state.getValue() is read again for each field instead of once, so every
                    // field comes from whatever value the state holds at that read.
                    if (((WithdrawState) state.getValue()).needsVerification()) {
                        composer.startReplaceGroup(-875098676);
                        boolean verifying = ((WithdrawState) state.getValue()).verifying;
                        VerificationField fieldError = ((WithdrawState) state.getValue()).fieldError;
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object verify = composer.rememberedValue();
                        if (viewModelChanged || verify == Composer.EMPTY) {
                            // The reference to verify(String, String) is recreated only when
                            // viewModel changes, as checked by composer.changedInstance.
                            VerifyReference verifyReference = new VerifyReference(2, viewModel, WithdrawViewModel.class, "verify",
                                    "verify(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte) 8);
                            composer.updateRememberedValue(verifyReference);
                            verify = verifyReference;
                        }

                        // The form gets the verifying flag, the field error, the remembered verify
                        // reference cast to Function2, and the scaffold padding as its modifier.
                        WithdrawParts.verificationForm(verifying, fieldError, (Function2) verify, Paddings.padding(ModifierCompanion.INSTANCE, padding), composer, 0);
                        composer.end(false);
                    } else {
                        // This empty group pairs with the verification branch's group, so both
                        // branches leave the same number of replace groups at this position.
                        composer.startReplaceGroup(-874947799);
                        composer.end(false);
                        // The field text is parsed with toIntOrNull, so empty text, non-digits or
                        // a number beyond the int range all give null.
                        Integer amount = StringsKt.toIntOrNull(amountField.getText().text.toString());
                        int maximum = ((WithdrawState) state.getValue()).balance;
                        AmountError limitError;
                        // Limits: null or below 500 gives TOO_LOW, above the balance gives
                        // TOO_HIGH, anything else gives no error. With a balance of 2000, 499
                        // gives TOO_LOW, 500 and 2000 pass, and 2001 gives TOO_HIGH. With a
                        // balance below 500, every amount fails one of the two checks.
                        if (amount != null && amount.intValue() >= 500) {
                            if (amount.intValue() > maximum) {
                                limitError = AmountError.TOO_HIGH;
                            } else {
                                limitError = null;
                            }
                        } else {
                            limitError = AmountError.TOO_LOW;
                        }

                        Modifier scrolled = LayoutExtras.verticalScroll(Paddings.padding(ModifierCompanion.INSTANCE, padding), LayoutExtras.rememberScrollState(composer));
                        CompositionLocal dimensions = SpacingLocals.LocalSpacing;
                        ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                        ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                        // Padding of 16 and 8 is applied after scrolling, so it scrolls with the
                        // content.
                        Modifier columnModifier = ValueEncoder.padding(scrolled, 16.0F, 8.0F);
                        ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                        SpacedArrangement columnSpacing = new SpacedArrangement(24.0F, true, new AlignLambda((byte) 6));
                        HorizontalAlignment start = Alignments.Start;
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, start, composer, 0);
                        int columnHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                        Modifier columnMaterialized = ComposeSupport.materialize(composer, columnModifier);
                        UiNodeCompanion.INSTANCE.getClass();
                        // Opens the page column node. Its close is the end(true) at the very end
                        // of this branch, after the optional history list.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }

                        NodeSetter setPolicy = ComposeUiNodeSetters.SetMeasurePolicy;
                        Updater.set(setPolicy, composer, columnPolicy);
                        NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
                        Updater.set(setLocals, composer, columnLocals);
                        NodeSetter setHash = ComposeUiNodeSetters.SetCompositeKeyHash;
                        Updater.set(setHash, composer, Integer.valueOf(columnHash));
                        Updater.finishCompositeKey(composer);
                        NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
                        Updater.set(setModifier, composer, columnMaterialized);
                        FillElement fillMaxWidth = SizeModifiers.FillMaxWidth;
                        RoundedShape cardShape = Corners.rounded(16.0F);
                        CompositionLocal cardColors = HighlightedCardColors.LocalCardColors;
                        // The balance card takes its container and content colours from
                        // HighlightedCardColors. Its body reads the balance from the same state
                        // through BalanceCardContent.
                        Surfaces.surface(fillMaxWidth, cardShape, ((HighlightedCardColors) composer.consume(cardColors)).containerColor, ((HighlightedCardColors) composer.consume(cardColors)).contentColor, 0.0F, 0.0F, null,
                                RuntimeSupport.composableLambda(1498959882, new BalanceCardContent(state, (byte) 6), composer), composer, 12582918, 112);
                        boolean hasText;
                        // hasText is true only when the field has text and that text fails a
                        // limit. An empty field is not flagged even though its limitError is
                        // TOO_LOW. The same flag goes to the supporting-text lambda and to
                        // TextField alongside it.
                        if (amountField.getText().text.length() > 0 && limitError != null) {
                            hasText = true;
                        } else {
                            hasText = false;
                        }

                        TextFieldLineLimits lineLimits = TextFieldLineLimits.SingleLine;
                        KeyboardOptions imeOptions = new KeyboardOptions(0, 3, 123);
                        ImeAction actionKind = ImeAction.Done;
                        // The Done action has no keys, so one AmountDoneAction is created on first
                        // composition and reused afterwards.
                        Object cachedAction = composer.rememberedValue();
                        if (cachedAction == Composer.EMPTY) {
                            cachedAction = new AmountDoneAction((byte) 12);
                            composer.updateRememberedValue(cachedAction);
                        }

                        Function2 action = (Function2) cachedAction;
                        // The remembered action is wrapped in a new handler and KeyboardActions on
                        // every composition; only the inner action is remembered.
                        KeyboardActionHandler actionWrapper = new KeyboardActionHandler(action);
                        KeyboardActions keyboardActions = new KeyboardActions(actionKind, actionWrapper);
                        // The field edits amountField directly, is limited to one line and fills
                        // the width. Its supporting text receives the error flag, the limit error,
                        // the parsed amount and the state.
                        StateTextFields.TextField(amountField, fillMaxWidth, false, null, null, null, null, null,
                                RuntimeSupport.composableLambda(1241434134, new AmountSupportingText(hasText, limitError, amount, state), composer), hasText, keyboardActions, null, imeOptions, null, lineLimits, null,
                                null, null, null, composer, 1572912, 102261120, 33198012);
                        ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                        // The payout column stacks its heading and card 8 apart. It is closed by
                        // the first end(true) after the card.
                        MeasurePolicy payoutPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignLambda((byte) 6)), start, composer, 0);
                        int payoutHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap payoutLocals = composer.currentCompositionLocalMap();
                        Modifier payoutMaterialized = ComposeSupport.materialize(composer, ModifierCompanion.INSTANCE);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }

                        Updater.set(setPolicy, composer, payoutPolicy);
                        Updater.set(setLocals, composer, payoutLocals);
                        ComposeHelpers.setCompositeKeyHash(payoutHash, composer, setHash, composer);
                        Updater.set(setModifier, composer, payoutMaterialized);
                        String payoutHeading = StringResources.stringResource(2131755780, composer);
                        CompositionLocal typography = MaterialTypography.LocalTypography;
                        TextStyle headingStyle = ((MaterialTypography) composer.consume(typography)).titleMedium;
                        CompositionLocal colors = MaterialColorScheme.LocalColorScheme;
                        long headingColor = ((MaterialColorScheme) composer.consume(colors)).onSurface;
                        // The heading semantics is created once, without keys, like the heading
                        // semantics in case 2.
                        Object headingSemantics = composer.rememberedValue();
                        if (headingSemantics == Composer.EMPTY) {
                            headingSemantics = new WithdrawHeadingSemantics((byte) 18);
                            composer.updateRememberedValue(headingSemantics);
                        }

                        TextKt.Text(payoutHeading, Semantics.semantics(ModifierCompanion.INSTANCE, false, (Function1) headingSemantics), headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer,
                                0, 0, 131064);
                        // The payout card's body captures revealPan and state, so it can read both
                        // when it draws.
                        Surfaces.surface(fillMaxWidth, Corners.rounded(16.0F), ((MaterialColorScheme) composer.consume(colors)).surfaceContainer, 0L, 0.0F, 0.0F, null,
                                RuntimeSupport.composableLambda(2025502592, new DetailsOrMeasureLambda(revealPan, state, (byte) 21), composer), composer, 12582918, 120);
                        // Closes the payout column. The button column below is a sibling inside
                        // the page column.
                        composer.end(true);
                        HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
                        ((VibeBudSpacing) composer.consume(dimensions)).getClass();
                        // The button column fills the width and centres its children horizontally,
                        // with a gap of 8 between them.
                        MeasurePolicy buttonPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, true, new AlignLambda((byte) 6)), centerHorizontally, composer, 48);
                        int buttonHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap buttonLocals = composer.currentCompositionLocalMap();
                        Modifier buttonMaterialized = ComposeSupport.materialize(composer, fillMaxWidth);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }

                        Updater.set(setPolicy, composer, buttonPolicy);
                        Updater.set(setLocals, composer, buttonLocals);
                        ComposeHelpers.setCompositeKeyHash(buttonHash, composer, setHash, composer);
                        Updater.set(setModifier, composer, buttonMaterialized);
                        // The button is enabled only with no limit error, a non-null upi and submitting
                        // false. An amount that failed to parse keeps it disabled through TOO_LOW.
                        boolean buttonEnabled = limitError == null && ((WithdrawState) state.getValue()).upi != null && !((WithdrawState) state.getValue()).submitting;
                        // The button fills the width and is 56 high.
                        Modifier buttonModifier = ModifierOps.height(fillMaxWidth, 56.0F);
                        // onSubmit captures amount, so it is rebuilt when the parsed amount or
                        // viewModel changes.
                        boolean submitChanged = composer.changed(amount) | composer.changedInstance(viewModel);
                        Object onSubmit = composer.rememberedValue();
                        if (submitChanged || onSubmit == Composer.EMPTY) {
                            onSubmit = new SubmitAmount(amount, viewModel, (byte) 12);
                            composer.updateRememberedValue(onSubmit);
                        }

                        // The button label comes from SubmitLabelContent, which receives the
                        // parsed amount and the state.
                        Buttons.Button((Function0) onSubmit, buttonModifier, buttonEnabled, null, null, null, null, null,
                                RuntimeSupport.composableLambda(-1046271988, new SubmitLabelContent(amount, state, (byte) 9), composer), composer, 805306416, 504);
                        // The footnote uses bodySmall and onSurface and sits under the button
                        // inside the same column.
                        String footnote = StringResources.stringResource(2131755778, composer);
                        TextStyle footnoteStyle = ((MaterialTypography) composer.consume(typography)).bodySmall;
                        TextKt.Text(footnote, null, ((MaterialColorScheme) composer.consume(colors)).onSurface, 0L, null, 0L, null, 0L, 0, false, 0, 0, footnoteStyle, composer, 0, 0,
                                131066);
                        // Closes the button column node.
                        composer.end(true);
                        // The list section and its heading appear only when withdrawals is non-empty. Each
                        // element is drawn by WithdrawParts.payoutRow in iteration order.
                        if (!((WithdrawState) state.getValue()).withdrawals.isEmpty()) {
                            composer.startReplaceGroup(295296372);
                            MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, start, composer, 0);
                            int listHash = Long.hashCode(composer.compoundKeyHash);
                            CompositionLocalMap listLocals = composer.currentCompositionLocalMap();
                            Modifier listMaterialized = ComposeSupport.materialize(composer, ModifierCompanion.INSTANCE);
                            // Opens the history column node. The end(true) after the row loop
                            // closes it.
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(LayoutNodes.CONSTRUCTOR);
                            } else {
                                composer.useNode();
                            }

                            Updater.set(setPolicy, composer, listPolicy);
                            Updater.set(setLocals, composer, listLocals);
                            ComposeHelpers.setCompositeKeyHash(listHash, composer, setHash, composer);
                            Updater.set(setModifier, composer, listMaterialized);
                            String listHeading = StringResources.stringResource(2131755784, composer);
                            TextStyle listStyle = ((MaterialTypography) composer.consume(typography)).titleMedium;
                            long listColor = ((MaterialColorScheme) composer.consume(colors)).onSurface;
                            Object listSemantics = composer.rememberedValue();
                            if (listSemantics == Composer.EMPTY) {
                                // This semantics object uses kind 19 where the payout heading uses
                                // 18. It lives in its own remembered slot and is created once.
                                listSemantics = new WithdrawHeadingSemantics((byte) 19);
                                composer.updateRememberedValue(listSemantics);
                            }

                            TextKt.Text(listHeading, Semantics.semantics(ModifierCompanion.INSTANCE, false, (Function1) listSemantics), listColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                    listStyle, composer, 0, 0, 131064);
                            // The row loop gets its own replace group, so the number of rows can
                            // change between compositions. Rows are drawn in the list's iteration
                            // order.
                            composer.startReplaceGroup(-160088647);
                            Iterator iterator = ((WithdrawState) state.getValue()).withdrawals.iterator();
                            while (iterator.hasNext()) {
                                WithdrawParts.payoutRow((WithdrawalItem) iterator.next(), composer, 8);
                            }
                            composer.end(false);
                            composer.end(true);
                            // end(true) above closes the history column node, and this end(false)
                            // closes the group opened when the list was found non-empty.
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(295572179);
                            composer.end(false);
                        }
                        // Closes the page column node opened before the balance card.
                        composer.end(true);
                    }
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Wraps LabelledItems.LabelledItem. It evaluates the label function to get the text,
        // checks that the text is not blank, and passes the text, the scope, the content and the
        // click handler on.
        case 5: {
            Function2 label = (Function2) secondArg;
            SelectionState state = (SelectionState) thirdArg;
            Function3 content = (Function3) fourthArg;
            Function0 onClick = (Function0) firstArg;
            LabelledItemScope itemScope = (LabelledItemScope) scope;
            Composer composer = (Composer) composerArg;
            int flags = ((Integer) changed).intValue();
            if ((flags & 6) == 0) {
                // Here the item scope itself is the tracked value: bit 2 is set when
                // composer.changed reports it changed, otherwise bit 1.
                flags |= composer.changed(itemScope) ? 4 : 2;
            }

            if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                // The label function is called with the composer and 0, and its result is cast to
                // String. A non-String result throws ClassCastException.
                String text = (String) label.invoke(composer, 0);
                // A blank label is reported through MisuseReports.report before the item is passed on. The text
                // is still forwarded afterwards.
                if (StringsKt.isBlank(text)) {
                    MisuseReports.report("Label must not be blank");
                }

                // state is only null-checked and is not passed on.
                state.getClass();
                // The expression flags << 9 & 7168 moves bits 1 to 3 of flags up to bits 10 to 12.
                // For example, flags 4 becomes 2048. Boolean.TRUE is always passed as the second
                // argument.
                LabelledItems.INSTANCE.LabelledItem(text, Boolean.TRUE, itemScope, content, onClick, composer, flags << 9 & 7168);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Draws the profile action row for a non-null peer. It passes a friendship flag, the
        // message handler and two handlers built from onAction with kinds 4 and 5.
        case 6: {
            PeerDetails peer = (PeerDetails) secondArg;
            ProfileStats stats = (ProfileStats) thirdArg;
            Function0 onMessage = (Function0) firstArg;
            Function1 onAction = (Function1) fourthArg;
            RowScopeInstance rowScope = (RowScopeInstance) scope;
            Composer composer = (Composer) composerArg;
            int flags = ((Integer) changed).intValue();
            // The row scope is null-checked only; the row content does not use it.
            rowScope.getClass();
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                if (peer != null) {
                    composer.startReplaceGroup(-515301852);
                    // friendsOnly is true only when stats.friendship equals Friendship.FRIENDS.
                    boolean friendsOnly = stats.friendship == in.ixsara.vibebud.data.friends.Friendship.FRIENDS;
                    // Both handlers depend only on onAction. Each has its own changed check and
                    // remembered slot, so each is rebuilt separately when onAction changes.
                    boolean followChanged = composer.changed(onAction);
                    // Both handlers wrap the same onAction with different kinds (4 and 5). Each is
                    // recreated independently when onAction changes.
                    Object addFriend = composer.rememberedValue();
                    if (followChanged || addFriend == Composer.EMPTY) {
                        addFriend = new ProfileAction(onAction, (byte) 4);
                        composer.updateRememberedValue(addFriend);
                    }

                    Function0 onAddFriend = (Function0) addFriend;
                    boolean followChangedAgain = composer.changed(onAction);
                    Object report = composer.rememberedValue();
                    if (followChangedAgain || report == Composer.EMPTY) {
                        report = new ProfileAction(onAction, (byte) 5);
                        composer.updateRememberedValue(report);
                    }

                    // The second handler is cast to Function0 at the call, where the first one was
                    // cast into a local.
                    ProfileActions.actionRow(friendsOnly, onMessage, onAddFriend, (Function0) report, composer, 0);
                } else {
                    // The null-peer branch opens an empty group so that the end(false) after the
                    // if stays balanced.
                    composer.startReplaceGroup(1205681871);
                }
                // Closes whichever group the peer check opened.
                composer.end(false);
            } else {
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
        // Draws one dropdown item for each number in the captured list, using each number's int
        // value as the item index.
        case 7: {
            Iterable indices = (List) secondArg;
            Function1 action = (Function1) thirdArg;
            ReadOnlyState menuOpen = (ReadOnlyState) firstArg;
            kotlin.enums.EnumEntries entries = (kotlin.enums.EnumEntries) fourthArg;
            ColumnScopeInstance itemScope = (ColumnScopeInstance) scope;
            Composer composer = (Composer) composerArg;
            int flags = ((Integer) changed).intValue();
            // The column scope is null-checked only; items are emitted directly into the caller's
            // menu.
            itemScope.getClass();
            if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                // Elements are read through Number.intValue, so any numeric element type works; a
                // null element throws NullPointerException. An empty list draws no items.
                for (Number number : (Iterable<Number>) indices) {
                    int index = number.intValue();
                    // The label lambda is built on each pass under the same key and captures the
                    // current index.
                    Function2 itemContent = RuntimeSupport.composableLambda(-554745259, new MenuItemLabel(index, (byte) 1), composer);
                    // onClick is rebuilt when action, index, menuOpen or entries changes. Including
                    // index keeps each item's handler tied to its own position.
                    boolean changedKeys = composer.changed(action) | composer.changedInt(index) | composer.changed(menuOpen) | composer.changedInstance(entries);
                    Object onClick = composer.rememberedValue();
                    if (changedKeys || onClick == Composer.EMPTY) {
                        onClick = new MenuItemClick(action, index, entries, menuOpen);
                        composer.updateRememberedValue(onClick);
                    }

                    // Items use MenuDefaults.DropdownMenuItemContentPadding. The remaining nulls
                    // and flags are passed through as given.
                    DropdownMenuItems.DropdownMenuItem(itemContent, (Function0) onClick, null, false, null, MenuDefaults.DropdownMenuItemContentPadding, composer, 6, 380);
                }
            } else {
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
        // Handles a report submission. The three invoke arguments carry the reason, the details
        // text and a Boolean block choice, not a scope, composer and flags.
        case 8: {
            Function0 callback = (Function0) firstArg;
            ReportViewModel viewModel = (ReportViewModel) secondArg;
            ReportTarget entry = (ReportTarget) thirdArg;
            ReportRepository repository = (ReportRepository) fourthArg;
            ReportReason reason = (ReportReason) scope;
            String details = (String) composerArg;
            // Unboxing a null Boolean here throws NullPointerException before any null check on
            // reason or details.
            boolean block = ((Boolean) changed).booleanValue();
            // getClass() throws NullPointerException for a null reason or details, before callback runs
            // and before anything is launched.
            reason.getClass();
            details.getClass();
            // callback runs first, on the calling thread, then the work is launched with entry.userId
            // as its id.
            callback.invoke();
            String entryId = entry.userId;
            // viewModel and entryId are null-checked after the callback. A null userId therefore
            // throws after the callback has already run, and nothing is launched.
            viewModel.getClass();
            entryId.getClass();
            // The task runs in the view model's scope with an empty context and the default start,
            // so it ends when that scope is cancelled. invoke returns Unit right away without
            // waiting for it. ReportTask gets the repository, view model, id, reason, details,
            // block choice and null.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportTask(repository, viewModel, entryId, reason, details, block, null));
            return Unit.INSTANCE;
        }
        // Builds a cursor modifier for a text field. It returns the passed modifier with a cursor
        // draw block only when the window and the field both have focus, the selection is
        // collapsed and the brush check passes. Otherwise it returns the empty modifier, not the
        // one passed in.
        default: {
            CursorBrush cursorBrush = (CursorBrush) secondArg;
            TextFieldFocus fieldState = (TextFieldFocus) thirdArg;
            TextFieldValue value = (TextFieldValue) firstArg;
            // The selection is kept as a packed long. It is tested with SelectionRange.isCollapsed
            // and later wrapped into a SelectionRange for the effect key.
            long selection = value.selection;
            OffsetMapping offsetMapping = (OffsetMapping) fourthArg;
            Modifier modifier = (Modifier) scope;
            Composer composer = (Composer) composerArg;
            ((Integer) changed).getClass();
            // Falls back to the empty modifier when the text behaviour does not apply.
            Modifier result = ModifierCompanion.INSTANCE;
            // This group wraps the whole body and is closed by the last end(false) before the
            // return.
            composer.startReplaceGroup(-84507373);
            // The CursorAnimationState holder is recreated whenever this blinkEnabled value changes, and only then.
            boolean blinkEnabled = (Boolean) composer.consume(CursorLocals.LocalCursorBlinkEnabled);
            boolean blinkChanged = composer.changedBoolean(blinkEnabled);
            Object cachedHolder = composer.rememberedValue();
            if (blinkChanged || cachedHolder == Composer.EMPTY) {
                cachedHolder = new CursorAnimationState(blinkEnabled);
                composer.updateRememberedValue(cachedHolder);
            }

            CursorAnimationState holder = (CursorAnimationState) cachedHolder;
            // brushSpecified is false only when the brush color equals exactly 16.
            boolean brushSpecified = cursorBrush.color != 16L;
            // All four conditions must hold for the text modifier. If any fails, result stays
            // ModifierCompanion.INSTANCE.
            if (((FocusedWindowInfo) (WindowInfo) composer.consume(CursorLocals.LocalWindowInfo)).isWindowFocused() && fieldState.hasFocus() && SelectionRange.isCollapsed(selection) && brushSpecified) {
                composer.startReplaceGroup(-707487962);
                AnnotatedString text = value.text;
                // A new SelectionRange is built on each pass to serve as an effect key next to the
                // text.
                SelectionRange selectionRange = new SelectionRange(selection);
                boolean holderChanged = composer.changedInstance(holder);
                Object effect = composer.rememberedValue();
                if (holderChanged || effect == Composer.EMPTY) {
                    // The blink effect captures the animation state and is rebuilt only when a new
                    // CursorAnimationState instance is remembered.
                    effect = new CursorBlinkEffect(holder, null, (byte) 7);
                    composer.updateRememberedValue(effect);
                }

                // The effect is registered with the text and the selection range as its keys.
                ModifierExt.launchedEffectWithKeys(text, selectionRange, (Function2) effect, composer);
                // The factory is rebuilt when any of the five captured values changes, so the
                // returned modifier never keeps a stale offsetMapping or cursorBrush.
                boolean keysChanged = composer.changedInstance(holder) | composer.changedInstance(offsetMapping) | composer.changed(value) | composer.changedInstance(fieldState) | composer.changed(cursorBrush);
                Object modifierFactory = composer.rememberedValue();
                if (keysChanged || modifierFactory == Composer.EMPTY) {
                    modifierFactory = new CursorDrawBlock(holder, offsetMapping, value, fieldState, cursorBrush, (byte) 6);
                    composer.updateRememberedValue(modifierFactory);
                }

                // drawWithContent wraps the caller's modifier, so on this path the result keeps
                // everything the caller had already applied.
                result = DrawModifiers.drawWithContent(modifier, (Function1) modifierFactory);
                composer.end(false);
            } else {
                // The off path opens and closes an empty group with its own key, so both paths
                // leave one group here.
                composer.startReplaceGroup(-705473241);
                composer.end(false);
            }

            composer.end(false);
            // result is either the extended modifier from the focused path or
            // ModifierCompanion.INSTANCE.
            return result;
        }
        }
    }
}
