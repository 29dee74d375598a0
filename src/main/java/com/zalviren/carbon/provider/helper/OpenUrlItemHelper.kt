/*
 * Turns an internal link or an open-url item into a navigation action. openInternalLinkItem wraps
 * the link in a Completable. For the target types "session", "item" and "component", it opens a
 * Realm asynchronously, finds the inside event, fetches the target by targetId and hands the
 * result to one of the caller's OnAsyncSetter callbacks. A null or other target type falls back to
 * the item's url through openUrl. openUrl chooses between the in-app opener of OpenUriProvider,
 * the system resolver, or an error snackbar. Both public methods are @Synchronized on this object.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.InternalLinkItem
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.OpenUrlItem
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object OpenUrlItemHelper {

    /**
     * Looks up the event interactor through HomeActivity's controller component each time it is
     * called, with nothing cached here.
     */
    private fun getEventInteractor(): EventInteractor = HomeActivity.getHomeControllerComponent().eventInteractor()

    /**
     * Adapts the caller's fragment setter so that it accepts an Item: each item received is built
     * into a CustomDetailToolbarFragment carrying the given title and eventId, then passed on.
     */
    private fun createOpenItemAsyncSetter(
            setter: OnAsyncSetter<CustomDetailToolbarFragment>,
            title: String?, eventId: Long,
    ): OnAsyncSetter<Item> = object : OnAsyncSetter<Item> {
        override fun onValue(input: Item) {
            setter.onValue(CustomDetailToolbarFragment.Builder()
                    .item(input)
                    .title(title)
                    .eventId(eventId)
                    .build2())
        }
    }

    /**
     * Opens an internal link item by its target type, or by its url
     */
    @Synchronized
    @JvmStatic
    fun openInternalLinkItem(
            context: Context,
            openUriProvider: OpenUriProvider,
            inputInternalLinkItem: InternalLinkItem,
            itemDetailOpener: OnAsyncSetter<CustomDetailToolbarFragment>,
            agendaDetailOpener: OnAsyncSetter<AgendaDetailToolbarFragment>,
            componentOpener: OnAsyncSetter<Component>,
    ): Completable {
        // Starting from fromCallable defers all lookups and opening until the returned Completable
        // is subscribed; calling this method alone does nothing.
        return Single
                .fromCallable { inputInternalLinkItem }
                .flatMapCompletable { internalLinkItem: InternalLinkItem ->
                    // Open item by type
                    val targetType = internalLinkItem.targetType
                    // Each of the three known types returns from the lambda inside its branch. A
                    // null or unrecognised type drops through to the url fallback below.
                    if (targetType != null) {
                        when (targetType) {
                            "session",
                            "item",
                            "component" ->
                                return@flatMapCompletable RealmInteractorImpl.openRealmAsync()
                                    .flatMapCompletable { realm ->
                                        val event = EventHelper.getInsideEventFromRealm(realm)
                                                ?: return@flatMapCompletable Completable.error(RuntimeException("Couldn't find inside event"))

                                        // The same targetId is read as an item, session or
                                        // component id, depending on targetType.
                                        val linkedId: Long = internalLinkItem.targetId
                                        // Only the three outer types reach this point, so the else
                                        // branch below handles "component".
                                        when (targetType) {
                                            "item" ->
                                                return@flatMapCompletable ListItemHelper
                                                    .fetchItem(getEventInteractor(), event.id, linkedId)
                                                    .flatMapCompletable { linkedItem ->

                                                        val parent = linkedItem.getComponent(realm)
                                                        // The item is opened only when its parent component
                                                        // is found in this realm and the parent's event has
                                                        // a non-empty timezone. For example, a parent with
                                                        // eventId 7 and an empty timezone produces the error
                                                        // below, with the linked id in its message.
                                                        if (parent != null) {
                                                            val parentId = parent.eventId
                                                            val timezone = EventHelper.getTimezoneOfEventById(parentId)
                                                            if (TextUtilsFrame.isNotEmptyString(timezone)) {
                                                                // The item is opened synchronously and no result is
                                                                // awaited. The Completable completes right after
                                                                // this call returns.
                                                                ListItemHelper.openItemWithOutcome(
                                                                        context,
                                                                        openUriProvider,
                                                                        linkedItem,
                                                                        createOpenItemAsyncSetter(itemDetailOpener, timezone, parentId))

                                                                return@flatMapCompletable Completable.complete()
                                                            }
                                                        }
                                                        Completable.error(
                                                            RuntimeException("Couldn't open internal linked item by id: $linkedId")
                                                        )
                                                    }
                                            "session" ->
                                                return@flatMapCompletable SessionHelper
                                                    .getSession(getEventInteractor(), event.id, linkedId)
                                                    .flatMapCompletable {

                                                        // The detail fragment is looked up by linkedId
                                                        // alone. A null lookup yields an error instead of
                                                        // calling agendaDetailOpener.
                                                        val linkedSession = SessionHelper.getAgendaDetailFragment(linkedId)
                                                        if (linkedSession != null) {
                                                            agendaDetailOpener.onValue(linkedSession)
                                                            return@flatMapCompletable Completable.complete()
                                                        }
                                                        Completable.error(
                                                            RuntimeException("Couldn't open internal linked session by id: $linkedId")
                                                        )
                                                    }
                                            else ->
                                                return@flatMapCompletable ComponentHelper
                                                    .fetchComponentOrRemote(realm, getEventInteractor(), event.id, linkedId)
                                                    .flatMapCompletable { component ->
                                                        Completable.fromCallable { componentOpener.onValue(component) }
                                                    }
                                        }
                                    }
                        }
                    }
                    // Open url
                    if (TextUtilsFrame.isNotEmptyString(internalLinkItem.url)) {
                        // Uses the item's own url and webPlatform as defaults. openUrl reports a
                        // failure only through a snackbar, so this Completable completes even when
                        // no handler is found.
                        openUrl(context, openUriProvider, internalLinkItem)
                        return@flatMapCompletable Completable.complete()
                    }
                    // Reached when the type is null or unrecognised and the url is null or empty.
                    // The message reads from inputInternalLinkItem, which is the same object that
                    // fromCallable emitted.
                    return@flatMapCompletable Completable.error(
                        NullPointerException("Couldn't open internal internalLinkItem with type:${inputInternalLinkItem.targetType} targetId:${inputInternalLinkItem.targetId} targetUrl:${inputInternalLinkItem.url}")
                    )
                }
    }

    /**
     * Opens the url of an OpenUrlItem, in app or outside of it
     */
    @Synchronized
    @JvmOverloads
    @JvmStatic
    fun openUrl(context: Context?, openUriProvider: OpenUriProvider, item: OpenUrlItem, url: String? = item.url, webPlatForm: String? = item.webPlatform) {
        // A null url skips both branches and goes straight to the snackbar. @JvmOverloads lets
        // Java callers omit url and webPlatForm, which then default to the item's fields.
        if (url != null) {
            // The prefix check also matches "https". Only such urls whose platform equals "inApp"
            // exactly go to the provider's in-app opener. Other http urls, for example one with
            // any other platform, fall through to canResolveUrl.
            if (url.startsWith("http")) {
                if ("inApp" == webPlatForm) {
                    openUriProvider.openUrl(url)
                    return
                }
            }
            // Non-http schemes and http urls not marked inApp are opened by the system only if
            // canResolveUrl accepts them.
            if (OpenUriProvider.canResolveUrl(url)) {
                OpenUriProvider.openUriString(context, url)
                return
            }
        }
        // The dialog manager is nullable; when it is null, nothing is shown and the failure stays
        // silent.
        CarbonApp.getInstance().dialogManager?.showSnackbar(R.string.error_resolve_url)

    }

}
