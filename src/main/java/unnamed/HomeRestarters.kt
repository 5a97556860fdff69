package unnamed

import `in`.ixsara.vibebud.ui.home.HomeCategory

// What a restart group of the home and friends composables runs again: the same call with the
// same arguments, its changed flags marked forced.

private fun again(changed: Int) = Composer.updateChangedFlags(changed or 1)

class LoadingDotsRestarter(val color: Long, val modifier: Modifier, val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.LoadingDots(color, modifier, c as Composer, again(changed))
}

class ItemListRestarter(val categories: ArrayList<*>, val selected: HomeCategory, val onSelect: Function1<*, *>, val changed: Int,
                        val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.ItemList(categories, selected, onSelect, c as Composer, again(changed))
}

class AudioVideoRowRestarter(val peer: PeerDetails, val onClick: Function0<*>, val onCall: Function1<*, *>, val modifier: Modifier,
                             val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.AudioVideoRow(peer, onClick, onCall, modifier, c as Composer, again(changed))
}

class EmptyStateRestarter(val onAddFriend: Function0<*>, val modifier: Modifier, val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.EmptyState(onAddFriend, modifier, c as Composer, again(changed))
}

class CategoryEmptyStateRestarter(val category: HomeCategory, val actionAvailable: Boolean, val onAction: Function0<*>,
                                  val modifier: Modifier, val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? =
        ComposeSupport.CategoryEmptyState(category, actionAvailable, onAction, modifier, c as Composer, again(changed))
}

class ActionButtonRestarter(val peerName: String, val style: ButtonStyle, val enabled: Boolean, val onClick: Function0<*>,
                            val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.ActionButton(peerName, style, enabled, onClick, c as Composer, again(changed))
}

class CategoryScreenRestarter(val state: CategoryState, val onSelectCategory: Function1<*, *>, val onItemClick: Function1<*, *>,
                              val onItemCall: Function2<*, *, *>, val onNewCall: Function0<*>, val onTitleAction: Function0<*>,
                              val modifier: Modifier, val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.CategoryScreen(state, onSelectCategory, onItemClick, onItemCall, onNewCall,
        onTitleAction, modifier, c as Composer, again(changed))
}

/** 7 the home screen, 10 the friend list. */
class ScreenRestarter(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val changed: Int, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, f: Any?): Any? = if (kind.toInt() == 7) ComposeSupport.HomeScreen(a as Function1<*, *>,
        b as Function0<*>, c as Modifier, d as HomeViewModel, composer as Composer, again(changed))
    else ComposeSupport.FriendList(a as FriendsState, b as FriendActions, c as Function0<*>, d as Modifier, composer as Composer, again(changed))
}

class SectionTitleRestarter(val kind: Byte, val changed: Int, val titleRes: Int?, val onAction: Function0<*>) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.SectionTitle(titleRes, onAction, c as Composer, again(changed))
}

class FriendItemRestarter(val row: FriendRow, val callActive: Boolean, val toggleLocked: Boolean, val actions: FriendActions,
                          val changed: Int) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? =
        ComposeSupport.FriendItem(row, callActive, toggleLocked, actions, c as Composer, again(changed))
}

class FriendsScreenRestarter(val primaryAction: Function1<*, *>, val secondaryAction: Function1<*, *>, val onAddFriend: Function0<*>,
                             val onPendingCall: Function0<*>, val modifier: Modifier, val viewModel: FriendsViewModel, val changed: Int,
                             val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(c: Any?, f: Any?): Any? = ComposeSupport.FriendsScreen(primaryAction, secondaryAction, onAddFriend, onPendingCall,
        modifier, viewModel, c as Composer, again(changed))
}
