/*
 * Drives the settings screen's logout, app-review feedback and account deletion, where deletion
 * first re-authenticates through the provider the account uses. checkDelete picks a
 * provider-specific path that yields the email just signed in with. Google results return through
 * onActivityResult into the stored singleEmitter, while providers handed to AuthHelper resume
 * through the two event-bus handlers. Every deletion path ends in continueWithDeletion, which
 * compares that email with the session's and deletes the Firebase user; on success,
 * createDeletionObserver runs deleteAccount to remove the server user and clear the session.
 * attachView must run first, because it creates the Firebase interactor that most flows use.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.Intent
import com.zalviren.carbon.R
import com.zalviren.carbon.model.event.ExternalSSOLoginEvent
import com.zalviren.carbon.model.event.ExternalWebexLoginEvent
import com.zalviren.carbon.provider.helper.AuthHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.android.gms.common.api.ApiException
import com.google.common.eventbus.Subscribe
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.FrameReviewManager
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SettingsPresenterImpl(
    private val sessionManager: SessionManager,
    private val userInteractor: UserInteractor,
    private val linkedInAuthInteractor: LinkedInAuthInteractor,
    private val singleSignOnInteractor: SingleSignOnInteractor,
    private val webexAuthInteractor: WebexAuthInteractor,
    private val eventInteractor: EventInteractor,
    private val reviewManager: CarbonReviewManager,
    private val telemetry: CarbonTelemetryListener
) : BaseToolbarFragmentPresenterImpl<SettingsView>(), SettingsPresenter {

    /**
     * Emitter of the pending Google re-sign-in Single. It is stored when the sign-in intent is
     * launched and resolved by onActivityResult. It stays set after use, and a disposed emitter is
     * skipped.
     */
    private var singleEmitter: SingleEmitter<String>? = null
    
    /**
     * Created in attachView, so calling any flow that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor

    /**
     * Shared last step of every deletion path: it checks the emails, then deletes the current
     * Firebase user. Any error, including the mismatch, first fires the auth-state listener event
     * with true, the counterpart of the false sent in checkDelete. The original error is then
     * passed on to the observer.
     */
    private fun continueWithDeletion(localEmail: String, loggedInEmail: String): Completable {
        return Completable.create {
            checkEmailMatch(
                localEmail,
                loggedInEmail,
                it
            )
        }.andThen(firebaseAuthInteractor.deleteCurrentUser()).onErrorResumeNext {
            SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBus, true)
                .andThen(Completable.error(it))
        }
    }

    private fun checkEmailMatch(
        localEmail: String,
        loggedInEmail: String,
        emitter: CompletableEmitter
    ) {
        Logger.debug(tag, "loggedInEmail: $loggedInEmail")

        view.showLoadingState()

        // A mismatch is reported as NullPointerException, which maps to the wrong-account message
        if (localEmail == loggedInEmail) {
            emitter.onComplete()
        } else {
            emitter.onError(NullPointerException())
        }
    }

    /**
     * Second deletion stage, reached only after the Firebase user is deleted. It resolves the
     * session user asynchronously, deletes that user on the server by id, then clears the local
     * session. Results are observed on the main thread, and a failure in showLoading is logged
     * instead of escaping the observer.
     */
    @Synchronized
    private fun deleteAccount() {
        Logger.debug(tag, "deleteAccount() called")
        val disposable = sessionManager.userAsync.flatMapCompletable {
            userInteractor.deleteUser(it.id)
        }.andThen(clearSessionTask())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : WorkerDisposableCompletableObserver(view, true, true, false) {
                    override fun onComplete() {
                        super.onComplete()

                        try {
                            view.showLoading()
                        } catch (e: Exception) {
                            Logger.errorWithThrowable(tag, "deleteAccount: onComplete: ", e)
                        }
                    }
                })

        addDisposable(disposable)
    }

    /**
     * Shared session teardown for logout and deletion, handing every collaborator to
     * SessionManager's static task.
     */
    private fun clearSessionTask(): Completable {
        return SessionManager.clearSessionTask(
            firebaseAuthInteractor,
            eventBus,
            reviewManager,
            sessionManager,
            telemetry
        )
    }

    /**
     * Common observer for every deletion chain. Success moves on to deleteAccount. Errors other
     * than OnPurposeException become a user message built with the session email, or an empty
     * string when there is none, so deliberate stops such as the external-login hand-off stay
     * silent.
     */
    private fun createDeletionObserver(): WorkerDisposableCompletableObserver {
        return object : WorkerDisposableCompletableObserver(view, true, false, false) {
            override fun onComplete() {
                super.onComplete()

                deleteAccount()
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                if (e !is OnPurposeException) {
                    view.showMessage(
                        buildErrorMessage(
                            e,
                            sessionManager.user?.email ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps a deletion failure to text. Firebase credential errors show their own localized
     * message, and NullPointerException (which includes the email mismatch) and ApiException get
     * the O4 string formatted with the email. Anything else gets the plain E3 string.
     */
    private fun buildErrorMessage(e: Throwable, email: String): String? {
        return when (e) {
            is OnPurposeException -> {
                e.message
            }
            is FirebaseAuthInvalidCredentialsException -> {
                e.localizedMessage
            }
            is NullPointerException, is ApiException -> {
                ResourceHelper.getFormattedString(R.string.O4, email)
            }
            else -> {
                ResourceHelper.getString(R.string.E3)
            }
        }
    }

    /**
     * Needs view.baseActivity2, so it can only run once a view is attached.
     */
    private fun initFirebaseAuthInteractor() {
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.baseActivity2)
    }

    /**
     * Posts the rating choice with the "rate-us" tag and the current time. The Play Store opens
     * only after the submission completes, and only when value is true.
     */
    override fun sendAppReview(value: Boolean, feedback: String) {
        val submitFeedback =
            eventInteractor.submitFeedback(value, feedback, "rate-us", DateHelper.nowMillis())

        submitFeedback.subscribeWith(object : WorkerDisposableCompletableObserver(view, true, true, false) {
            override fun onComplete() {
                super.onComplete()

                if (value) {
                    FrameReviewManager.openGooglePlayStore()
                }
            }
        }).run { addDisposable(this) }
    }

    override fun attachView(view: SettingsView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        initFirebaseAuthInteractor()
    }

    /**
     * Ends the session on the server first and clears local state only if that succeeds, so an
     * error from userInteractor.logout skips clearSessionTask.
     */
    override fun logout() {
        Logger.debug(tag, "logout() called")

        val disposable = userInteractor.logout().andThen(
            clearSessionTask()
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                object : WorkerDisposableCompletableObserver(view, true, true, false) {
                    override fun onComplete() {
                        super.onComplete()

                        try {
                            view.showLoading()
                        } catch (e: Exception) {
                            Logger.errorWithThrowable(tag, "logout: onComplete: ", e)
                        }
                    }
                })

        addDisposable(disposable)
    }

    /**
     * Starts deletion by re-authenticating with the account's provider. With no session user it
     * falls back to logout, and with a user but no email it does nothing. The auth-state listener
     * event is fired with false before the token Single is read, and that Single's value is
     * treated as the provider id.
     */
    @Synchronized
    override fun checkDelete() {
        val user = sessionManager.user

        if (user == null) {
            logout()
            return
        }

        val email = user.email

        if (email != null) {
            val disposable = SessionManager.fireUpdateFirebaseAuthStateListenerEvent(eventBus, false).andThen(
                userInteractor.token
            ).flatMap {
                // Each branch must emit the email the user has just proved, which
                // continueWithDeletion then compares with the session email.
                Logger.debug(tag, "provider: $it")

                // Provider ids are compared without their ".com" suffix
                when (it) {
                    "password" -> {
                        // The value from view.getAppVersion supplies the second argument. The
                        // branch then emits the session email itself, so the later match check
                        // always passes here.
                        view.getAppVersion().flatMap { password ->
                            // Signs the existing account in again, as the welcome screen's login does.
                            firebaseAuthInteractor.createAccountWithEmail(
                                email,
                                password
                            )
                        }.map {
                            email
                        }
                    }
                    "google.com".replace(".com", "") -> {
                        val completable = firebaseAuthInteractor.signOutFromGoogle()

                        completable.andThen(
                            Single.create<String> {
                                // The Single does not complete here; it waits until
                                // onActivityResult resolves this stored emitter with the chosen
                                // account's email.
                                singleEmitter = it
                                view.startActivityIntent(firebaseAuthInteractor.googleSignInClient.signInIntent)
                            }
                        )
                    }
                    "linkedin.com".replace(".com", "") -> {
                        view.showContentState()

                        // Logs out of LinkedIn before reading linkedInUser. It then exchanges the
                        // uid, email and access token for a custom token, signs Firebase in with
                        // it and emits the LinkedIn email for the match check.
                        linkedInAuthInteractor.logout().andThen(linkedInAuthInteractor.linkedInUser)
                            .flatMap { linkedInUser ->
                                val linkedInEmail = linkedInUser.email

                                userInteractor.requestAuthToken(
                                    linkedInUser.uid,
                                    linkedInEmail,
                                    "linkedin",
                                    linkedInAuthInteractor.accessToken
                                ).flatMap {
                                    firebaseAuthInteractor.signInWithCustomToken2(it)
                                }.flatMap {
                                    Single.just(linkedInEmail)
                                }
                            }
                    }
                    else -> {
                        view.showContentState()

                        AuthHelper.startAuth(
                            view.baseActivity2,
                            it,
                            true,
                            email
                        )

                        // The chain stops here with OnPurposeException, which the deletion
                        // observer does not show. Deletion resumes only if one of the bus handlers
                        // below receives a login event.
                        Single.error<String>(OnPurposeException("$it provider is using external login"))
                    }
                }
            }.flatMapCompletable {
                continueWithDeletion(email, it)
            }.subscribeWith(
                createDeletionObserver()
            )

            addDisposable(disposable)
        }
    }

    /**
     * Resumes deletion after an external SSO login. The SSO user is registered to obtain a custom
     * token, Firebase signs in with it, and the SSO email is matched against the session email.
     * This runs for any such event while a session email exists; without one, the event is
     * ignored.
     */
    @Subscribe
    internal fun handleExternalSSOLoginEventReceived(externalSSOLoginEvent: ExternalSSOLoginEvent) {
        Logger.debug(
            tag,
            "handleExternalSSOLoginEventReceived() called with: externalSSOLoginEvent = $externalSSOLoginEvent"
        )

        val ssoUser = externalSSOLoginEvent.ssoUser
        val email = sessionManager.user?.email

        if (email != null) {
            val disposable = userInteractor.register(ssoUser.uid, ssoUser.email, ssoUser.idToken).flatMap {
                firebaseAuthInteractor.signInWithCustomToken2(it)
            }.flatMap {
                Single.just(ssoUser.email)
            }.flatMapCompletable {
                continueWithDeletion(email, it)
            }.subscribeWith(
                createDeletionObserver())

            addDisposable(disposable)
        }
    }

    /**
     * Works like the SSO handler, except the event already carries a custom token, so Firebase
     * signs in directly without registering.
     */
    @Subscribe
    internal fun handleExternalWebexLoginEventReceived(externalWebexLoginEvent: ExternalWebexLoginEvent) {
        Logger.debug(
            tag,
            "handleExternalWebexLoginEventReceived() called with: externalWebexLoginEvent = $externalWebexLoginEvent"
        )

        val webexUser = externalWebexLoginEvent.webexUser
        val email = sessionManager.user?.email

        if (email != null) {
            val disposable = firebaseAuthInteractor.signInWithCustomToken2(webexUser.customToken)
                .flatMap {
                    Single.just(webexUser.email)
                }
                .flatMapCompletable {
                    continueWithDeletion(email, it)
                }.subscribeWith(
                    createDeletionObserver())

            addDisposable(disposable)
        }
    }

    /**
     * Completes the Google branch of checkDelete from the sign-in result. The Single is resolved
     * only when an emitter exists and is not disposed, and a successful sign-in whose user has no
     * email leaves it pending.
     */
    override fun onActivityResult(intent: Intent?) {
        val disposable = firebaseAuthInteractor.signInFirebaseWithData2(intent)
            .subscribeWith(
                object : WorkerDisposableSingleObserver<FirebaseUser>(view, false, false, false) {
                    override fun onSuccess(firebaseUser: FirebaseUser) {
                        super.onSuccess(firebaseUser)

                        if (singleEmitter?.isDisposed == false) {
                            val email = firebaseUser.email

                            if (email != null) {
                                singleEmitter?.onSuccess(email)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if (singleEmitter?.isDisposed == false) {
                            singleEmitter?.onError(e)
                        }
                    }
                }
            )

        addDisposable(disposable)
    }
}
