/*
 * Turns search result events into rows that also show a join image, which is hidden for events
 * already in the user's own list. When built, the adapter opens the default Realm, queries all
 * RealmMyEvents, copies the events of the last result into myEventList and listens for changes.
 * Each change copies the list again and redraws every row. Binding first fills the shared row
 * fields through the base class, then sets the join image's visibility and description from
 * myEventList. onDataReset removes the listener and closes the Realm opened here.
 */
package com.zalviren.carbon.view.home.pages.events.search.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.list.adapter.BaseEventListAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.model.AccessibilityImageUrlHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.AccessibilityHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ListUtils
import io.realm.Realm
import io.realm.RealmResults

class SearchEventAdapter(
        itemClickListener: BaseRecyclerAdapter.ItemClickListener<Event>,
        private val joinClickListener: BaseRecyclerAdapter.ItemClickListener<Event>
) : BaseEventListAdapter<LineEventListViewHolder>(itemClickListener) {

    /**
     * Opened once per adapter instance and closed only in onDataReset; the live results below need
     * it to stay open.
     */
    private val realm = Realm.getDefaultInstance()
    private val myEvents = RealmInteractorImpl.findAllModels(realm, RealmMyEvents::class.java)
    private val myEventList: ArrayList<Event> = arrayListOf()

    private fun onRealmChanged(changedRealmEventList: RealmResults<RealmMyEvents>) {
        Logger.debug(logTag, "onChange() called with: changedRealmEventList = [$changedRealmEventList]")
        updateEventList(changedRealmEventList)
    }

    @Synchronized
    private fun updateEventList(results: RealmResults<RealmMyEvents>) {
        // The list is cleared first, so an empty result leaves no old entries and every event then
        // shows the join image.
        myEventList.clear()
        if (ListUtils.isNotEmpty(results)) {
            // Only the last RealmMyEvents row is read, and its events are copied into a plain
            // ArrayList, so later reads do not go through the live Realm collection.
            val events = results.last()?.events
            events?.apply { myEventList.addAll(ArrayList(this)) }
        }
        notifyDataSetChangedSafely()
    }

    @Synchronized
    private fun bindJoinState(event: Event, holder: LineEventListViewHolder) {
        // Membership uses Event.equals; this method and updateEventList lock the same adapter, so
        // the list is not cleared during the check.
        val containsEvent = myEventList.contains(event)
        if (containsEvent) {
            holder.imageView.visibility = View.GONE
        } else {
            holder.imageView.visibility = View.VISIBLE
            // A new listener on each bind ties the click to the event now bound to this reused
            // holder.
            holder.imageView.setOnClickListener { onJoinButtonClick(event, it) }
        }
        val descriptionRes = if (containsEvent) R.string.m else R.string.i
        holder.imageView.contentDescription = ResourceHelper.getString(descriptionRes)
    }

    private fun onJoinButtonClick(event: Event, view: View) {
        joinClickListener.onItemClicked2(event)
    }

    override fun onDataReset() {
        // Listeners are removed before the Realm is closed, and both happen before the base class
        // resets its data.
        RealmInteractorImpl.removeResultsChangeListeners(myEvents)
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.onDataReset()
    }

    override fun coverImageHolder(event: Event): AccessibilityImageUrlHolder {
        return AccessibilityImageUrlHolder(event.pictureUrl, event.pictureAltText, event.pictureIsDecorative)
    }

    @DrawableRes
    override fun getPlaceholderDrawable(): Int {
        return R.drawable.r0
    }

    override fun getLayoutRes(position: Int): Int {
        return R.layout.B1
    }

    override fun loadCoverImage(imageEvent: ImageView, accessibilityImageUrlHolder: AccessibilityImageUrlHolder) {
        imageEvent.context.apply {
            val globalOptions = RequestOptions.placeholderOf(getPlaceholderDrawable())
            val centerCrop = GlideProvider.createCenterCropOptions(R.dimen.u)
            AccessibilityHelper.loadImageWithAltText(this, imageEvent, accessibilityImageUrlHolder, globalOptions, centerCrop)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, position: Int): LineEventListViewHolder {
        val view = inflateItemView(parent, getLayoutRes(position))
        return LineEventListViewHolder(view)
    }

    override fun onBindViewHolder(holder: LineEventListViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        bindJoinState(item, holder)
    }

    /**
     * This block comes after the property declarations, so realm and myEvents are already set when
     * the list is filled and the listener is attached.
     */
    init {
        updateEventList(myEvents)
        myEvents.addChangeListener(::onRealmChanged)
    }
}
