/*
 * Hosts the liker list under a toolbar whose title shows the number of likers. onViewCreated adds
 * a LikerListFragment built from this fragment's ids, query text and component, and gives it a
 * setter. The list calls the setter's onProgress with each total count, and the setter turns that
 * count into a plural title. The Builder writes its values into the fragment after the base build,
 * and collectVariables keeps them for a recreated screen.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent
import com.zalviren.carbon.databinding.FragmentLikerToolbarBinding
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class LikerListToolbarFragment : SimpleToolbarFragment<FragmentLikerToolbarBinding>() {

    private var component: WallPostDetailSubComponent? = null
    /**
     * Passed to the liker list as its query; empty by default.
     */
    private var timezone: String = ""
    /**
     * -1 until set by the Builder or restored from the saved variables.
     */
    private var postId: Long = -1
    private var wallId: Long = -1
    private var eventId: Long = -1

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentLikerToolbarBinding = FragmentLikerToolbarBinding.inflate(inflater, container, attachToParent)

    /**
     * Empty until the list reports its first count through the setter.
     */
    override fun getTitle(): String = ""

    /**
     * A successful request closes the screen by pressing back, after the base handling has run.
     */
    override fun showRequestSuccess() {
        super.showRequestSuccess()
        pressActivityBack()
    }

    /**
     * Sets the navigation button's content description as a side effect, each time the base class
     * asks for the icon.
     */
    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun getDefaultResId(): Int = 1

    /**
     * onViewCreated builds the liker list again from these values, so they are saved for a
     * recreated screen. The component is not: the list builds its own when it has none.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        return super.collectVariables().apply {
            addVariable(timezone) { value: String -> timezone = value }
            addVariable(postId) { value: Long -> postId = value }
            addVariable(wallId) { value: Long -> wallId = value }
            addVariable(eventId) { value: Long -> eventId = value }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation; the child gets this fragment's current values, R.id.M1 for
        // its saved view state, and retained state.
        addFragment(
            R.id.L1,
            LikerListFragment.Builder().setSavedViewState(R.id.M1)
                .withComponent(component)
                .setEventId(postId)
                .withPostId(wallId)
                .withWallId(eventId)
                .setRetainState(true)
                .setQuery(timezone)
                .withSetter(object : OnAsyncSetter<Int> {
                    // Example: a count of 3 is logged, then picks the quantity-3 form of
                    // R.plurals.i with 3 filled in, and that string becomes the toolbar title.
                    override fun onProgress(result: Int) {
                        Logger.debug(
                            tag,
                            "onIntegerResult() called with: input = [$result]"
                        )
                        setToolbarTitle2(
                            ResourceHelper.getQuantityStringFormatted(
                                R.plurals.i,
                                result,
                                result
                            )
                        )
                    }
                })
                .build2()
        )
    }


    /**
     * Holds the values until build2, which lets the base builder create the fragment and then
     * copies all five into its private fields; a null component is allowed, and the list fragment
     * then builds its own.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class Builder : BaseFragment.CoreBuilder<Builder, LikerListToolbarFragment>() {
        private var component: WallPostDetailSubComponent? = null
        private var timezone: String = ""

        private var postId = -1L
        private var wallId = -1L
        private var eventId = -1L

        override fun getFragmentClass(): Class<LikerListToolbarFragment> = LikerListToolbarFragment::class.java

        override fun build2(): LikerListToolbarFragment {
            return super.build2().also {
                it.timezone = timezone
                it.component = component
                it.postId = postId
                it.wallId = wallId
                it.eventId = eventId
            }
        }

        fun withWallId(wallId: Long) = apply { this.wallId = wallId }
        fun withPostId(postId: Long) = apply { this.postId = postId }
        fun withEventId(eventId: Long) = apply { this.eventId = eventId }
        fun withTimezone(timezone: String) = apply { this.timezone = timezone }
        fun withComponent(component: WallPostDetailSubComponent?) = apply { this.component = component }

    }
}
