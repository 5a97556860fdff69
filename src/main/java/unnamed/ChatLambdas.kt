package unnamed

// The chat rows' lambdas: what a restart group runs again (the same call, its changed flags
// marked forced), the unread badge's semantics and content.

private fun again(changed: Int) = Composer.updateChangedFlags(changed or 1)

/** Kind 3: the semantics block that gives the badge its description. */
class StringLambda(@JvmField val text: String, @JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsReceiver).contentDescription = text
        return Unit
    }
}

/** Kind 4: the badge's content, the conversation's unread count. */
class ItemLambda(@JvmField val item: ConversationItem, @JvmField val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        TextKt.Text(item.unreadCount.toString(), null, Color.of(android.graphics.Color.WHITE), 0L, null, 0L, null, 0L, 0, false, 0, 0,
            (c.consume(TypographyLocals.LocalTypography) as Typography).labelStyle, c, 0, 0, 0)
        return Unit
    }
}

/** Kind 12: renderItem again. */
class RestartLambda(@JvmField val kind: Byte, @JvmField val changed: Int, @JvmField val item: ChatItem, @JvmField val onClick: Function0<*>) :
    (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ChatBubbles.renderItem(item, onClick, c as Composer, again(changed))
}

class MessageRowRestart(
    @JvmField val participant: Participant,
    @JvmField val direction: RequestDirection,
    @JvmField val busy: Boolean,
    @JvmField val onClick: Function0<*>,
    @JvmField val onDecline: Function0<*>,
    @JvmField val onAccept: Function0<*>,
    @JvmField val onWithdraw: Function0<*>,
    @JvmField val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? =
        ChatBubbles.renderMessage(participant, direction, busy, onClick, onDecline, onAccept, onWithdraw, c as Composer, again(changed))
}
