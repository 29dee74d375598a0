/*
 * Shows a profile page under a toolbar menu and opens child screens from it. onPreInit injects the
 * presenter through a sub-component that is built once and cached, and createPresenter hands that
 * presenter to the base class. The presenter then calls back through showProfile and
 * enableEditMode. Menu items and tapped text rows add child fragments into fragment_container and
 * pass them the same sub-component. editMode controls the edit icon and two edit rows, while
 * accountListAdded and accountListTag record whether an account-list child is attached, so
 * showProfile adds it only once and removes it when accounts become empty.
 */
package com.zalviren.carbon.view.home.pages.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent
import com.zalviren.carbon.dagger.controller.home.me.MeModule
import com.zalviren.carbon.dagger.controller.home.me.MeSubComponent
import com.zalviren.carbon.databinding.FragmentMeBinding
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment
import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment
import com.zalviren.carbon.view.welcome.info.UserInfoFragment
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

class MeToolbarFragment : BaseToolbarFragment<FragmentMeBinding, MeToolbarView, MeToolbarPresenter>(),
		MeToolbarView {

	/**
	 * Filled by meComponent.inject in onPreInit and returned by createPresenter; being lateinit,
	 * reading it before injection throws.
	 */
	@Inject
	lateinit var presenterMe: MeToolbarPresenter

	/**
	 * Built on the first read of meComponent and then reused; the child fragment builders receive
	 * this same instance.
	 */
	private var subComponent: MeSubComponent? = null

	/**
	 * Flipped only by updateEditMode; enableEditMode reads it so that turning edit mode on never
	 * switches it back off.
	 */
	private var editMode = false

	/**
	 * True while the AccountListFragment added by showProfile is attached, so repeated profile
	 * updates do not add a second copy.
	 */
	private var accountListAdded = false

	/**
	 * Tag of that attached list fragment, used to remove it; reset to empty once it is removed.
	 */
	private var accountListTag = ""

	//region LifeCycle

	override fun onPreInit() {
		// Injection fills presenterMe, which createPresenter returns.
		super.onPreInit()
		// init dagger component
		meComponent.inject(this)
	}

	override fun getMenuRes(): Int {
		return R.menu.menu_me
	}

	override fun getTitle(): String {
		return ResourceHelper.getStringRes(R.string.me_title)
	}

	override fun createMultiStateLayout(): MultiStateFrameLayout {
		return binding.multiStateLayout
	}

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentMeBinding {
		return FragmentMeBinding.inflate(inflater, container, attachToParent)
	}

	override fun getPresenterView(): MeToolbarView {
		return this
	}

	override fun createPresenter(): MeToolbarPresenter {
		return presenterMe
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The fourth and first rows both lead to onAccountActionClick, and the second row opens
		// the bio screen.
		binding.fifthTextView.setOnClickListener { v -> onProfileClick(v) }
		binding.secondTextView.setOnClickListener { v -> onBioClick(v) }
		binding.fourthTextView.setOnClickListener { v -> onAccountEditClick(v) }
		binding.firstTextView.setOnClickListener { v -> onAccountAddClick(v) }
	}

	//endregion

	//region Dagger

	private val homeComponent: HomeControllerComponent
		get() = HomeActivity.getHomeControllerComponent()

	/**
	 * Builds the sub-component from the home activity's component on first access and caches it,
	 * so later reads return the same instance.
	 */
	private val meComponent: MeSubComponent
		get() {
			if (subComponent == null) {
				subComponent = homeComponent
						.me(MeModule())
			}
			return subComponent!!
		}

	//endregion

	//region Event Handler

	override fun onMenuItemClick(item: MenuItem): Boolean {
		val itemId = item.itemId
		if (itemId == R.id.action_settings) {
			Logger.debug(tag, "onMenuItemClick: action_settings has been clicked")
			val resId = R.id.fragment_container
			// Passes the cached subComponent field directly; onPreInit has already set it by
			// reading meComponent.
			addChildFragment(resId, SettingsFragment.Builder()
					.setSavedViewState(resId)
					.withMeSubComponent(subComponent)
					.build2())
			return true
		} else if (itemId == R.id.action_edit) {
			Logger.debug(tag, "onMenuItemClick: action_edit has been clicked")
			updateEditMode(item)

			return true
		}
		return super.onMenuItemClick(item)
	}

	private fun onProfileClick(view: View) {
		openProfileInfo()
	}

	private fun onBioClick(view: View) {
		openBioInfo()
	}

	private fun onAccountEditClick(view: View) {
		onAccountActionClick()
	}

	private fun onAccountAddClick(view: View) {
		onAccountActionClick()
	}

	//endregion

	private fun runScrollToTop() {
		// Errors are logged here and not rethrown, because this runs later from a posted runnable.
		try {
			binding.scrollView.scrollTo(0, 0)
		} catch (e: Exception) {
			Logger.errorWithThrowable(tag, "scrollToTop: run: ", e)
		}
	}

	/**
	 * Called from the menu click and from enableEditMode. Starting from false, the first call sets
	 * true, shows ic_edit_mode_on and makes the fifth and fourth rows visible, and a second call
	 * reverses all three.
	 */
	@Synchronized
	private fun updateEditMode(item: MenuItem) {
		Logger.debug(tag, "updateEditMode() called with: item = [$item]")

		editMode = !editMode

		item.setIcon(if (editMode) R.drawable.ic_edit_mode_on else R.drawable.ic_edit_mode_off)
		binding.fifthTextView.visibility = if (editMode) View.VISIBLE else View.GONE
		binding.fourthTextView.visibility = if (editMode) View.VISIBLE else View.GONE
	}

	//region Logic

	fun onAccountActionClick() {
		Logger.debug(tag, "onAccountActionClick() called")
		val resId = R.id.fragment_container
		addChildFragment(resId, EditAccountsFragment.Builder()
				.setComponent(subComponent)
				.build2())
	}

	fun openProfileInfo() {
		val resId = R.id.fragment_container
		addChildFragment(resId, UserInfoFragment.Builder()
				.setMode(2)
				.build2())
	}

	fun openBioInfo() {
		val resId = R.id.fragment_container
		addChildFragment(resId, UserInfoFragment.Builder()
				.setMode(2)
				.build2())
	}

	/**
	 * post queues the scroll behind work already on the view's message queue instead of scrolling
	 * at once.
	 */
	fun scrollToTop() {
		try {
			binding.scrollView.post { this.runScrollToTop() }
		} catch (e: Exception) {
			Logger.errorWithThrowable(tag, "scrollToTop: ", e)
		}
	}

	//endregion

	//region View

	override fun showProfile(profile: Profile) {
		Logger.debug(tag, "updateProfileView() called with: profile = [$profile]")
		// The picture is circle-cropped, and placeholder_profile is shown while it loads.
		GlideProvider.loadUrlDefault(
				baseActivity2,
				profile.pictureUrl,
				binding.imageView,
				RequestOptions.circleCropTransform(),
				RequestOptions.placeholderOf(R.drawable.placeholder_profile)
		)

		// Each text field goes through setPlainTextOrHide, so an empty value such as a missing
		// company affects only its own row.
		TextUtilsFrame.setPlainTextOrHide(profile.fullName, binding.sixthTextView)

		TextUtilsFrame.setPlainTextOrHide(profile.title, binding.eighthTextView)
		TextUtilsFrame.setPlainTextOrHide(profile.company, binding.thirdTextView)
		TextUtilsFrame.setPlainTextOrHide(profile.placeAddress, binding.seventhTextView)
		// The bio text and the second row never show together. With a bio, the expandable text
		// shows and the row hides; without one, the text is cleared and the row is shown so it can
		// be tapped.
		val bio = profile.bio
		if (TextUtilsFrame.isNotEmptyString(bio)) {
			binding.expandableTextView.text = bio
			binding.expandableTextView.visibility = View.VISIBLE
			binding.secondTextView.visibility = View.GONE
		} else {
			binding.expandableTextView.text = ""
			binding.expandableTextView.visibility = View.GONE
			binding.secondTextView.visibility = View.VISIBLE
		}

		if (ListUtils.isNotEmpty(profile.getAccounts())) {
			binding.secondFrameLayout.visibility = View.VISIBLE
			binding.firstTextView.visibility = View.GONE

			// Adding happens only on the change from no list to a list, so later updates with
			// accounts keep the fragment that already exists.
			if (!accountListAdded) {

				accountListAdded = true
				val fragment = AccountListFragment.Builder()
						.setRetainState(true)
						.withSubComponent(subComponent)
						.build2()
				// The tag is stored so the empty-accounts branch can find and remove this
				// fragment.
				accountListTag = BaseActivity.fragmentTag(fragment)

				addFragment(R.id.frame_layout_accounts, fragment)

			}

		} else {

			// When accounts go from present to empty, the child is removed by tag and both fields
			// are reset, so a later non-empty profile adds a new list.
			if (accountListAdded) {

				// remove account list
				accountListAdded = false
				FragmentHelper.removeFragmentByTag(childFragmentManager, accountListTag)

				accountListTag = ""
			}

			binding.secondFrameLayout.visibility = View.GONE
			binding.firstTextView.visibility = View.VISIBLE
		}

	}

	override fun enableEditMode() {
		// Returns early when there is no toolbar or edit mode is already on, so a repeated request
		// never toggles edit mode back off.
		if (toolbar == null || editMode) {
			return
		}
		val menu = (toolbar as Toolbar).menu ?: return

		// switch to the edit mode
		val item = menu.findItem(R.id.action_edit)
		if (item != null) {
			updateEditMode(item)
		}
	}

	override fun getDefaultResId(): Int {
		// The value follows accountListAdded, so it changes as showProfile adds or removes the
		// list.
		return if (accountListAdded) 1 else 0
	}

	//endregion

	//region Builder

	class Builder : BaseFragment.CoreBuilder<MeToolbarFragment.Builder, MeToolbarFragment>() {

		override fun getFragmentClass(): Class<MeToolbarFragment> {
			return MeToolbarFragment::class.java
		}

	}

	//endregion

}
