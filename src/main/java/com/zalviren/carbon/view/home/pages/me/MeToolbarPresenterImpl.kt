/*
 * Loads the profile of the newest session and keeps the view updated with it. attachView opens a
 * Realm instance, queries the sessions, and registers a change listener on the live results. It
 * then takes the last session, resolves its profile asynchronously, and copies it with its
 * accounts attached before handing it to view.showProfile. Each later change to the sessions runs
 * the same chain again. detachView removes the listener and closes the Realm, and event-bus
 * handlers either turn on edit mode or drop the listener early.
 */
package com.zalviren.carbon.view.home.pages.me

import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.OpenEditModeInMePageEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults

import org.apache.commons.beanutils.BeanUtils

class MeToolbarPresenterImpl(
		private val userInteractor: UserInteractor,
		private val accountInteractor: AccountInteractor
) : BaseToolbarFragmentPresenterImpl<MeToolbarView>(), MeToolbarPresenter {

	/**
	 * Live results from the latest getSessions call, kept so their listener can be removed on a
	 * re-fetch, on detach or on RemoveChangeListenerEvent.
	 */
	private var sessionManagers: RealmResults<SessionManager>? = null

	/**
	 * Opened in attachView and closed in detachView; every query here runs against it.
	 */
	private lateinit var realm: Realm

	private fun checkProfileAccountList(profile: Profile): Single<Profile> {
		return accountInteractor
				.getAccountsByProfileId(realm, profile.id)
				.map { accounts -> ArrayList(accounts) }
				.flatMap { accounts ->

					val newProfile = Profile()
					// Copies the bean properties onto a new Profile, so the accounts are set on
					// the copy and not on the profile that profileAsync returned.
					BeanUtils.copyProperties(newProfile, profile)
					newProfile.setAccounts(accounts)

					return@flatMap Single.just(newProfile)
				}
	}

	private fun fetchSessionManagerList(): Single<RealmResults<SessionManager>> {
		return userInteractor
				.getSessions(realm)
				.map { sessionManagers ->
					RealmInteractorImpl.removeResultsChangeListeners(this.sessionManagers)
					this.sessionManagers = sessionManagers
					this.sessionManagers?.addChangeListener { results: RealmResults<SessionManager>? ->
						Logger.debug(tag, "onChange() called with: sessionManagers = [$results]")
						// Each change rebuilds the chain from the changed results and adds the new
						// disposable alongside the earlier ones.
						addDisposable(createSessionSingle(results!!)
								.flatMap { sessionManager -> sessionManager.profileAsync }
								.flatMap { profileAsync ->
									return@flatMap checkProfileAccountList(profileAsync)
								}.subscribeWith(UserUpdateSingleObserver()))
					}

					sessionManagers
				}
	}

	private fun createSessionSingle(results: RealmResults<SessionManager>): Single<SessionManager> {

		return Single.create { emitter -> emitLastSession(results, emitter) }
	}

	/**
	 * With three sessions, the third is emitted. An empty list or a null last entry ends in
	 * onError, so showProfile is not called.
	 */
	private fun emitLastSession(sessionManagerList: RealmResults<SessionManager>, input: SingleEmitter<SessionManager>) {
		if (ListUtils.isNotEmpty(sessionManagerList)) {
			val manager = sessionManagerList.last()

			if (null != manager) {
				input.onSuccess(manager)
				return
			}
		}

		input.onError(NullPointerException("Session is null"))
	}

	override fun attachView(view: MeToolbarView, compositeDisposable: CompositeDisposable) {
		// The Realm is opened before the fetch below, because every query in the chain uses it.
		realm = Realm.getDefaultInstance()

		super.attachView(view, compositeDisposable)

		// get sessions
		addDisposable(fetchSessionManagerList()
				.flatMap(this::createSessionSingle)
				.flatMap { sessionManager -> sessionManager.profileAsync }
				.flatMap { profileAsync -> checkProfileAccountList(profileAsync) }
				.subscribeWith(UserUpdateSingleObserver())
		)
	}

	override fun detachView(retainInstance: Boolean) {
		// The listener is removed before the Realm that owns its results is closed.
		RealmInteractorImpl.removeResultsChangeListeners(sessionManagers)
		RealmInteractorImpl.closeRealmInstance2(realm)

		super.detachView(retainInstance)
	}

	//region Event Handler

	@Subscribe
	@Synchronized
	protected fun handleOpenEditModeInMePageEvent(openEditModeInMePageEvent: OpenEditModeInMePageEvent) {
		Logger.debug(tag, "handleOpenEditModeInMePageEvent() called with: openEditModeInMePageEvent = [$openEditModeInMePageEvent]")
		// Forwarded to the fragment, which ignores the request when edit mode is already on.
		view.enableEditMode()
	}

	@Subscribe
	@Synchronized
	protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
		Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")

		RealmInteractorImpl.removeResultsChangeListeners(sessionManagers)
	}

	//endregion

	private inner class UserUpdateSingleObserver : WorkerDisposableSingleObserver<Profile>(view, true) {

		/**
		 * The base observer handles the result first, and then the profile is pushed to the view.
		 */
		override fun onSuccess(profile: Profile) {
			super.onSuccess(profile)
			this@MeToolbarPresenterImpl.view.showProfile(profile)
		}
	}
}
