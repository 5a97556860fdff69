/*
 * Draws two kinds of list rows with a composer-driven UI toolkit: renderItem shows a conversation
 * or placeholder entry, and renderMessage shows a participant with action buttons chosen by a
 * request direction. Both build the same outer row by hand: a full-width clickable area at least
 * 72 tall, a 56-size avatar, and a weighted middle column, followed by a trailing part. Every
 * start call on the composer (restart, replace or reusable node) is paired with a later end in
 * strict nesting order. Each branch opens its own keyed group so the composer can tell branches
 * apart between recompositions. Both functions store a restart block so they can be re-run with
 * the same arguments.
 */
package unnamed;

import android.util.Pair;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ChatBubbles {
    /**
     * Rounded-corner shape built from 12.0F; renderMessage passes it to both the filled and the
     * outlined icon buttons.
     */
    public static final Shape bubbleShape = LayoutUtils.roundedCorners(2, 12.0F);

    /**
     * Requires item to be a PlaceholderItem or a ConversationItem; any other type reaches
     * Errors.invalidBranch and throws. The Function0 named modifier is the handler given to
     * clickable for the whole row.
     */
    public static final void renderItem(ChatItem item, Function0 modifier, Composer composer, int changed) {
        composer.startRestartGroup(78338157);
        // Low bits record which arguments changed since the last composition.
        int dirty = changed | (composer.changed(item) ? 4 : 2) | (composer.changedInstance(modifier) ? 32 : 16);

        // Skipping is allowed only when bit 0 is clear and both arguments read as unchanged: 19
        // masks bits 1, 2 and 16, and 18 is the value with the unchanged bits 2 and 16 set and bit
        // 0 clear. Example: item unchanged and modifier changed gives 2|32, so dirty & 19 is 2,
        // not 18, and the body runs.
        if (!composer.shouldExecute(1 & dirty, (dirty & 19) != 18)) {
            composer.skipToGroupEnd();
        } else {
            Participant participant = item.getParticipant();
            // groupItem stays null for placeholder rows; it decides whether the preview comes from
            // the last message and whether the trailing column is drawn.
            ConversationItem groupItem = null;
            if (item instanceof ConversationItem) {
                groupItem = (ConversationItem) item;
            }

            // Unread state drives the bold preview, the preview and time colors, and the badge; it
            // is always false for placeholders.
            final boolean hasUnread = groupItem != null && groupItem.unreadCount > 0;

            // Outer chain: full width with modifier as the click handler, then a minimum height of
            // 72 with no maximum (NaN), then padding of 16.0F.
            Modifier clickableModifier = ComposeDefaults.clickable(SizeModifiers.FillMaxWidth, false, null, modifier, 15);
            Modifier sizedModifier = SizeModifiers.heightIn(clickableModifier, 72.0F, Float.NaN);
            CompositionLocal spacingKey = SpacingLocals.LocalSpacing;
            ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
            Modifier avatarModifier = LayoutUtils.padding(sizedModifier, 16.0F, 0.0F, 2);
            ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
            // Children are spaced 16 apart and centered vertically.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(16.0F, true, new CommonLambda((byte) 6)), Alignments.CenterVertically, composer, 48);
            // The key hash, local map and materialized modifier are read before the node is
            // entered, then written into it by the Updater calls; the same sequence repeats for
            // each nested layout below.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
            Modifier rowModifier = ComposeSupport.materialize(composer, avatarModifier);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            // A layout node is created only while the composer is inserting; on recomposition the
            // existing node is reused and the setters just update its values.
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }

            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, rowPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, rowLocalMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, boxedKeyHash);
            Updater.finishCompositeKey(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, rowModifier);
            Avatars.avatar(participant, 56.0F, null, composer, 48);

            // Middle column: name and message preview.
            WeightModifier weightModifier = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.Start, composer, 0);
            keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            // Materializing the weight modifier lets this column take the width left after the
            // avatar and the trailing part.
            Modifier columnModifier = ComposeSupport.materialize(composer, weightModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }

            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, columnPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, columnLocalMap);
            ComposeHelpers.setCompositeKeyHash(keyHash, composer, ComposeUiNodeSetters.SetCompositeKeyHash, composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, columnModifier);
            Texts.text(participant.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, Theme.typography(composer).titleStyle, composer, 0, 24960, 110590);
            // Both branches produce a Pair of preview text and color so that a single text call
            // below draws it.
            Pair textAndColor;
            // Placeholder rows show a fixed string resource in the primary color.
            if (item instanceof PlaceholderItem) {
                composer.startReplaceGroup(849886101);
                String placeholder = StringResources.stringResource(2131755181, composer);
                long contentColor = Theme.colors(composer).primary;
                textAndColor = new Pair(placeholder, new Color(contentColor));
                composer.end(false);
            } else {
                // Anything that is neither a placeholder nor a conversation item ends here with a
                // thrown error.
                if (groupItem == null) {
                    throw Errors.invalidBranch(composer, 849884865, false);
                }

                composer.startReplaceGroup(849890125);
                MessagePreview message = groupItem.lastMessage;
                String preview = message.text;
                // Both branches open a group so the shared end(false) below always closes exactly
                // one; dropping either start would unbalance the group stack. Own messages wrap
                // the text in a formatted string resource with it as the only argument.
                if (message.isOwn) {
                    composer.startReplaceGroup(849890912);
                    preview = StringResources.formattedStringResource(2131755190, new Object[]{preview}, composer);
                } else {
                    composer.startReplaceGroup(849893419);
                }

                composer.end(false);
                long contentColor;
                // Unread conversations use onSurface, read ones onSurfaceVariant.
                if (hasUnread) {
                    composer.startReplaceGroup(849895408);
                    contentColor = Theme.colors(composer).onSurface;
                } else {
                    composer.startReplaceGroup(849896727);
                    contentColor = Theme.colors(composer).onSurfaceVariant;
                }

                composer.end(false);
                Color color = new Color(contentColor);
                textAndColor = new Pair(preview, color);
                // Closes the conversation group opened before the last message was read.
                composer.end(false);
            }

            String text = (String) textAndColor.first;
            long contentColor = ((Color) textAndColor.second).value;
            TextStyle bodyStyle = Theme.typography(composer).bodyStyle;
            // Unread previews are drawn bold; otherwise no font weight is passed.
            Texts.text(text, null, contentColor, 0L, hasUnread ? FontWeights.BOLD : null, 0L, null, 0L, 2, false, 1, 0, bodyStyle, composer, 0, 24960, 110522);
            // end(true) closes the middle column node, so the trailing column becomes a sibling
            // within the row.
            composer.end(true);
            // Only conversation items get the trailing column; placeholders still open and close
            // an empty group so both paths keep a group in this slot.
            if (groupItem != null) {
                // Trailing column: time label and unread badge.
                composer.startReplaceGroup(1041938653);
                HorizontalAlignment endAlignment = Alignments.End;
                // Time label and badge stack end-aligned, 6 apart.
                ColumnMeasurePolicy trailingPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(6.0F, true, new CommonLambda((byte) 6)), endAlignment, composer, 54);
                keyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap trailingLocalMap = composer.currentCompositionLocalMap();
                ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
                Modifier trailingModifier = ComposeSupport.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, trailingPolicy);
                Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, trailingLocalMap);
                ComposeHelpers.setCompositeKeyHash(keyHash, composer, ComposeUiNodeSetters.SetCompositeKeyHash, composer);
                Updater.set(ComposeUiNodeSetters.SetModifier, composer, trailingModifier);
                MessageTime time = groupItem.time;
                // The label defaults to a string resource, and PreviousDayTime keeps that default.
                // SameDayTime formats its time, SameWeekTime formats its date with pattern EEE,
                // and EarlierTime uses dMMM. Any other MessageTime throws.
                String timeLabel = StringResources.stringResource(2131755189, composer);
                if (time instanceof SameDayTime) {
                    composer.startReplaceGroup(1918523241);
                    timeLabel = DateFormats.formatTime(((SameDayTime) time).time, composer);
                    composer.end(false);
                } else if (time instanceof PreviousDayTime) {
                    composer.startReplaceGroup(1918524768);
                    composer.end(false);
                } else if (time instanceof SameWeekTime) {
                    composer.startReplaceGroup(1918526002);
                    timeLabel = DateFormats.formatPattern(((SameWeekTime) time).date, "EEE", composer);
                    composer.end(false);
                } else {
                    if (!(time instanceof EarlierTime)) {
                        throw Errors.invalidBranch(composer, 1918522187, false);
                    }

                    composer.startReplaceGroup(1918527763);
                    timeLabel = DateFormats.formatPattern(((EarlierTime) time).date, "dMMM", composer);
                    composer.end(false);
                }

                TextStyle labelStyle = Theme.typography(composer).labelStyle;
                long timeColor;
                // Unread rows color the time primary, others onSurfaceVariant.
                if (hasUnread) {
                    composer.startReplaceGroup(359210921);
                    timeColor = Theme.colors(composer).primary;
                } else {
                    composer.startReplaceGroup(359212178);
                    timeColor = Theme.colors(composer).onSurfaceVariant;
                }

                composer.end(false);
                Texts.text(timeLabel, null, timeColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066);
                if (hasUnread) {
                    composer.startReplaceGroup(-1749269715);
                    int count = groupItem.unreadCount;
                    // The count is both the plural selector and the format argument, so 3 unread
                    // messages pick the plural form for 3 and insert 3.
                    String onUnreadDescription = Resources.pluralString(2131623936, count, new Object[]{count}, composer);
                    boolean descriptionChanged = composer.changed(onUnreadDescription);
                    // The semantics lambda is remembered: it is rebuilt only when the description
                    // string changes or nothing has been stored yet (Composer.EMPTY). Recomposing
                    // with the same count therefore reuses the same instance.
                    Object semanticsBlock = composer.rememberedValue();
                    if (descriptionChanged || semanticsBlock == Composer.EMPTY) {
                        semanticsBlock = new StringLambda(onUnreadDescription, (byte) 3);
                        composer.updateRememberedValue(semanticsBlock);
                    }

                    // The description is attached as semantics on the badge's modifier; the badge
                    // content is a remembered composable lambda that captures groupItem.
                    ChatComponents.badge(Semantics.semantics(emptyModifier, false, (Function1) semanticsBlock), 0L, 0L, ComposeFunctions.rememberComposableLambda(5947114, new ItemLambda(groupItem, (byte) 4), composer), composer, 3072);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1749036192);
                    composer.end(false);
                }

                // end(true) closes the trailing column node, and end(false) closes the replace
                // group around it.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1042517361);
                composer.end(false);
            }

            // Closes the outer row node opened before the avatar.
            composer.end(true);
        }

        // endRestartGroup may return null. When it does not, the block stores the original changed
        // value (not dirty) with both arguments so this row can be recomposed by itself.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda((byte) 12, changed, item, modifier);
        }

    }

    /**
     * Requires a direction whose ordinal is 0 or 1; any other ordinal throws. The Function0 named
     * modifier is the row's click handler. timeModifier and contentModifier go to the two icon
     * buttons, and retryModifier goes to the text button.
     */
    public static final void renderMessage(Participant participant, RequestDirection direction, boolean isSaved, Function0 modifier, Function0 contentModifier, Function0 timeModifier, Function0 retryModifier, Composer composer, int changed) {
        composer.startRestartGroup(1430663348);
        // Low bits record which arguments changed since the last composition.
        int dirty = changed | (composer.changed(participant) ? 4 : 2) | (composer.changedInt(direction.ordinal()) ? 32 : 16)
                | (composer.changedBoolean(isSaved) ? 256 : 128) | (composer.changedInstance(modifier) ? 2048 : 1024)
                | (composer.changedInstance(contentModifier) ? 16384 : 8192) | (composer.changedInstance(timeModifier) ? 131072 : 65536)
                | (composer.changedInstance(retryModifier) ? 1048576 : 524288);

        // Same skip test as renderItem over seven arguments. 599187 is bit 0 plus each argument's
        // unchanged bit (2, 16, 128, 1024, 8192, 65536, 524288), and 599186 is that sum without
        // bit 0, so any changed argument forces the body to run.
        if (!composer.shouldExecute(1 & dirty, (599187 & dirty) != 599186)) {
            composer.skipToGroupEnd();
        } else {
            Modifier clickableModifier = ComposeDefaults.clickable(SizeModifiers.FillMaxWidth, false, null, modifier, 15);
            Modifier sizedModifier = SizeModifiers.heightIn(clickableModifier, 72.0F, Float.NaN);
            CompositionLocal spacingKey = SpacingLocals.LocalSpacing;
            ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
            Modifier avatarModifier = LayoutUtils.padding(sizedModifier, 16.0F, 0.0F, 2);
            ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(16.0F, true, new CommonLambda((byte) 6)), Alignments.CenterVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocalMap = composer.currentCompositionLocalMap();
            Modifier rowModifier = ComposeSupport.materialize(composer, avatarModifier);
            UiNodeCompanion.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }

            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, rowPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, rowLocalMap);
            Integer boxedKeyHash = keyHash;
            Updater.set(ComposeUiNodeSetters.SetCompositeKeyHash, composer, boxedKeyHash);
            Updater.finishCompositeKey(composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, rowModifier);
            // This avatar is an image painted from the participant's avatar drawable, sized 56 and
            // clipped to a circle, rather than the Avatars helper.
            Painter painter = Painters.painterResource(ComposeFunctions.avatarDrawable(participant.avatar), 0, composer);
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            Images.Image(painter, null, ComposeSupport.clipTo(SizeModifiers.size(emptyModifier, 56.0F), RoundedCornerShapes.CIRCLE), null, null, 0.0F, null, composer, 56, 120);

            // Middle column: name and direction label.
            WeightModifier weightModifier = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.Start, composer, 0);
            keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composer.currentCompositionLocalMap();
            Modifier columnModifier = ComposeSupport.materialize(composer, weightModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }

            Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, columnPolicy);
            Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, columnLocalMap);
            ComposeHelpers.setCompositeKeyHash(keyHash, composer, ComposeUiNodeSetters.SetCompositeKeyHash, composer);
            Updater.set(ComposeUiNodeSetters.SetModifier, composer, columnModifier);
            String name = participant.name;
            CompositionLocal typographyKey = TypographyLocals.LocalTypography;
            Texts.text(name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((Typography) composer.consume(typographyKey)).titleStyle, composer, 0, 24960, 110590);
            // RECEIVED picks one label resource; every other direction gets the other.
            String directionLabel = StringResources.stringResource(direction == RequestDirection.RECEIVED ? 2131755188 : 2131755184, composer);
            TextStyle bodyStyle = ((Typography) composer.consume(typographyKey)).bodyStyle;
            Texts.text(directionLabel, null, ((VibeBudColors) composer.consume(ColorLocals.LocalColors)).onSurfaceVariant, 0L, null, 0L, null, 0L, 2, false, 1, 0, bodyStyle, composer, 0, 24960, 110586);
            // Closes the middle column before the action area, so the buttons sit as the row's
            // last child.
            composer.end(true);
            int ordinal = direction.ordinal();
            // Ordinal 0 shows two icon buttons, ordinal 1 shows one text button, and any other
            // ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw Errors.invalidBranch(composer, -2091875320, false);
                }

                composer.startReplaceGroup(-2091853347);
                // Enabled only while isSaved is false. dirty >> 18 & 14 moves retryModifier's bits
                // (524288 or 1048576) down to 2 or 4, the slot the button reads for its first
                // argument.
                Buttons.textButton(retryModifier, null, isSaved ^ true, null, null, null, ChatComponents.PENDING_BUTTON_CONTENT, composer, dirty >> 18 & 14 | 0x30000000, 506);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2091873537);
                ((VibeBudSpacing) composer.consume(spacingKey)).getClass();
                // Holds two 32-size buttons spaced 8 apart and top aligned, both using
                // bubbleShape.
                RowMeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0F, true, new CommonLambda((byte) 6)), Alignments.Top, composer, 0);
                int buttonRowKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap buttonRowLocalMap = composer.currentCompositionLocalMap();
                Modifier buttonRowModifier = ComposeSupport.materialize(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(LayoutNodes.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }

                Updater.set(ComposeUiNodeSetters.SetMeasurePolicy, composer, buttonRowPolicy);
                Updater.set(ComposeUiNodeSetters.SetResolvedCompositionLocals, composer, buttonRowLocalMap);
                ComposeHelpers.setCompositeKeyHash(buttonRowKeyHash, composer, ComposeUiNodeSetters.SetCompositeKeyHash, composer);
                Updater.set(ComposeUiNodeSetters.SetModifier, composer, buttonRowModifier);
                Modifier buttonSize = SizeModifiers.size(emptyModifier, 32.0F);
                Function2 primaryContent = ChatComponents.PRIMARY_BUTTON_CONTENT;
                Shape shape = bubbleShape;
                boolean enabled = isSaved ^ true;
                // timeModifier sits at bits 65536/131072, so shifting by 15 and masking with 14
                // gives 2 or 4 for the button's first argument. contentModifier on the next line
                // uses a shift of 12 for its bits 8192/16384.
                Buttons.iconButton(timeModifier, buttonSize, enabled, null, null, null, shape, primaryContent, composer, dirty >> 15 & 14 | 0x30c00030, 376);
                Buttons.outlinedIconButton(contentModifier, SizeModifiers.size(emptyModifier, 32.0F), enabled, null, null, null, shape, ChatComponents.SECONDARY_BUTTON_CONTENT, composer, dirty >> 12 & 14 | 0x30c00030, 376);
                // end(true) closes the button row node, and end(false) closes the replace group.
                composer.end(true);
                composer.end(false);
            }

            composer.end(true);
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures all seven arguments and the original changed value.
            scope.block = new MessageRowRestart(participant, direction, isSaved, modifier, contentModifier, timeModifier, retryModifier, changed);
        }

    }
}
