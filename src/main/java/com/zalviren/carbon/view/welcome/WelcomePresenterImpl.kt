/*
 * Runs the welcome screen's sign-in flows: email, LinkedIn, Google and deep-linked SSO or Webex
 * logins each start by asking the user interactor whether the account is new, then converge on
 * dispatchProviderSignIn. For a new account that method runs the provider-specific login and hands
 * the ProviderInfo to the view. For an existing account it signs into Firebase, refreshes the
 * token, logs in with it, stores the user and session, and records telemetry. attachView must run
 * first, because it creates the lateinit Firebase interactor that getIntent, the Google flow and
 * the Firebase sign-in depend on. Every subscription is registered through addDisposable.
 */
package com.zalviren.carbon.view.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.ContinueResultHolder
import com.zalviren.carbon.model.entity.DeepLinkParamsHolder
import com.zalviren.carbon.model.entity.ExternalLoginParamsHolder
import com.zalviren.carbon.model.entity.LinkedInUser
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.SSOUser
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.WebexUser
import com.zalviren.carbon.model.event.ExternalSSOLoginEvent
import com.zalviren.carbon.model.event.ExternalWebexLoginEvent
import com.zalviren.carbon.model.event.FirebaseEmailEvent
import com.zalviren.carbon.provider.helper.AuthHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.CryptoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver

import java.io.UnsupportedEncodingException

/**
 * Holds no per-flow state of its own beyond the Firebase interactor; each flow carries its data
 * through its Rx chain and the holders it builds.
 */
class WelcomePresenterImpl(val sessionManager: SessionManager,
                           val userInteractor: UserInteractor,
                           val linkedInAuthInteractor: LinkedInAuthInteractor,
                           private val telemetry: CarbonTelemetryListener) : BaseActivityPresenterImpl<WelcomeView>(),
    WelcomePresenter {

    // Auth Providers
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor

    /**
     * super.attachView has to come first because initFirebaseAuth reads view.baseActivity; both
     * Google and LinkedIn sessions are signed out on every attach.
     */
    override fun attachView(view: WelcomeView, disposable: CompositeDisposable) {
        super.attachView(view, disposable)
        initFirebaseAuth()
        clearLinkedInSession()
    }

    /**
     * Reading the lateinit firebaseAuthInteractor before attachView throws
     * UninitializedPropertyAccessException.
     */
    override fun getIntent(): Intent = firebaseAuthInteractor.googleSignInClient.signInIntent

    override fun signInWithEmail(context: Context, email: String) {
        // Checks the email with the "password" provider type and no uid.
        val disposable = userInteractor.continueRegistration(email, "password", null)
            .subscribeWith(object : WorkerDisposableSingleObserver<ContinueResultHolder>(view, true) {
                override fun onSuccess(continueResultHolder: ContinueResultHolder) {
                    super.onSuccess(continueResultHolder)
                    // When the server reports the email belongs to the "webex" provider, sign-in
                    // is handed to AuthHelper instead of continuing here.
                    if ("webex" == continueResultHolder.providerType) {
                        AuthHelper.startAuth(context, continueResultHolder.providerType, email = email)
                    } else {
                        // Otherwise the loading state is set from isSignup, so it becomes visible
                        // only for a new account.
                        this@WelcomePresenterImpl.view.setLoadingVisible(continueResultHolder.isSignup)
                    }
                }
            })
        addDisposable(disposable)
    }

    override fun signInWithLinkedIn() {
        // onErrorResumeNext sits before the flatMap, so only failures fetching the LinkedIn user
        // become provider messages; later server errors pass through unchanged.
        val disposable = linkedInAuthInteractor.linkedInUser
            .onErrorResumeNext { Single.error(toProviderError(it, "linkedin.com")) }
            .flatMap { linkedInUser: LinkedInUser ->
                userInteractor.continueRegistration(linkedInUser.email, "linkedin.com", linkedInUser.uid)
                    .flatMap { isSignUp: ContinueResultHolder ->
                        userInteractor.requestAuthToken(linkedInUser.uid,
                            linkedInUser.email,
                            "linkedin",
                            linkedInAuthInteractor.accessToken).flatMap {
                            // Bundles the registration answer, the provider info and the LinkedIn
                            // user so onSuccess can pass the user on to the sign-up path.
                            Single.just(Triple(isSignUp,
                                ProviderInfo("linkedin.com", it, linkedInUser.uid),
                                linkedInUser))
                        }
                    }
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<Triple<ContinueResultHolder, ProviderInfo, LinkedInUser>>(view, false) {
                override fun onSuccess(result: Triple<ContinueResultHolder, ProviderInfo, LinkedInUser>) {
                    super.onSuccess(result)
                    result.let {
                        dispatchProviderSignIn(
                            isSignUp = it.first.isSignup,
                            info = it.second,
                            linkedInUser = it.third)
                    }
                }
            })
        addDisposable(disposable)
    }

    override fun signInGoogleWithData(data: Intent?) {
        // Same shape as the LinkedIn flow, but ProviderInfo is built from the Google account
        // itself and no extra token is requested.
        val disposable = firebaseAuthInteractor.getSignInAccount(data)
            .onErrorResumeNext { Single.error(toProviderError(it, "google.com")) }
            .flatMap { googleSignInAccount: GoogleSignInAccount ->
                userInteractor.continueRegistration(googleSignInAccount.email, "google.com", googleSignInAccount.id)
                    .flatMap { isSignUp: ContinueResultHolder ->
                        Single.just(Pair(isSignUp, ProviderInfo(googleSignInAccount, googleSignInAccount.id)))
                    }
            }
            .subscribeWith(object : WorkerDisposableSingleObserver<Pair<ContinueResultHolder, ProviderInfo>>(view, false) {
                override fun onSuccess(result: Pair<ContinueResultHolder, ProviderInfo>) {
                    super.onSuccess(result)
                    dispatchProviderSignIn(isSignUp = result.first.isSignup, info = result.second)
                }
            })
        addDisposable(disposable)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only logs; activity results are not otherwise handled here.
        Logger.info(tag, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
    }

    override fun handleIntent(intent: Intent?) {
        intent?.let { intent1: Intent ->
            intent1.data?.let { deepLinkUri: Uri ->
                if (deepLinkUri.scheme == ResourceHelper.getString(R.string.deep_link_scheme) && deepLinkUri.host == ResourceHelper.getString(R.string.deep_link_host)) {
                    handleDeepLink(deepLinkUri)
                }
            }
        }
    }

    @Synchronized
    private fun handleDeepLink(deepLinkUri: Uri) {
        // Pipeline: URI, then query params, then the decoded (intentKey, JSON) pair, then the
        // login holder. Any step's error ends the chain in the observer's error path.
        val disposable = Single.just(deepLinkUri)
            .flatMap { intentData -> buildDeepLinkParams(intentData) }
            .flatMap { parseDeepLinkParams(it) }
            .flatMap { handleExternalLogin(it.first, it.second) }
            .subscribeWith(object : WorkerDisposableSingleObserver<ExternalLoginParamsHolder>(view) {
                override fun onSuccess(externalLoginHolder: ExternalLoginParamsHolder) {
                    super.onSuccess(externalLoginHolder)
                    // Chooses between the deletion event path and the normal sign-in path.
                    handleExternalLoginResult2(externalLoginHolder)
                }
            })
        addDisposable(disposable)
    }

    /**
     * Parses the decoded JSON with the app's Gson. While AuthHelper.authFlag is set, the parsed
     * user is returned for deletion with no server calls. Otherwise the user is sent to the
     * server. A null parse result falls through to the error at the end.
     */
    private fun handleExternalLogin(intentKey: String, data: String): Single<ExternalLoginParamsHolder> {
        val gson = CarbonApp.getInstance().gson
        if ("webex" == intentKey) {
            val webexUser = gson.fromJson(data, WebexUser::class.java)
            if (webexUser != null) {
                return if (AuthHelper.authFlag) {
                    Single.just(ExternalLoginParamsHolder(isForDeletion = true, webexUser = webexUser))
                } else {
                    userInteractor.updateWebexUser(webexUser).flatMap {
                        // Example: continueFlow "sign-up" gives isSignUp true; any other value,
                        // including null, gives false.
                        val isSignUp = it.continueFlow == "sign-up"
                        // The custom token returned by the server becomes the provider token later
                        // used for Firebase custom-token sign-in.
                        val providerInfo = ProviderInfo("webex", it.customToken, it.id)
                        Single.just(ExternalLoginParamsHolder(isForDeletion = false, isSignUp = isSignUp, providerInfo = providerInfo, webexUser = it))
                    }
                }
            }
        } else if ("sso" == intentKey) {
            val ssoUser = gson.fromJson(data, SSOUser::class.java)
            if (ssoUser != null) {
                return if (AuthHelper.authFlag) {
                    Single.just(ExternalLoginParamsHolder(isForDeletion = true, ssoUser = ssoUser))
                } else {
                    // register supplies the JWT, which continueRegistration does not return, so
                    // the two calls are nested to keep both results.
                    userInteractor.register(ssoUser.uid, ssoUser.email, ssoUser.idToken).flatMap { jwt ->
                        userInteractor.continueRegistration(ssoUser.email, "sso", ssoUser.uid).flatMap { continueHolder ->
                            val isSignup = continueHolder.isSignup
                            val providerInfo = ProviderInfo("sso", jwt, ssoUser.uid)
                            Single.just(ExternalLoginParamsHolder(isForDeletion = false, isSignUp = isSignup, providerInfo = providerInfo, ssoUser = ssoUser))
                        }
                    }
                }
            }
        } else {
            Logger.debug(tag, "handleIntentParams() called with unsupported deepLinkHolder.intentKey: $intentKey")
        }
        // intentKey reaching here is always "sso" or "webex", because buildDeepLinkParams rejects
        // the rest, so providerErrorMessage returns a message rather than throwing.
        return Single.error(OnPurposeException(providerErrorMessage(intentKey)))
    }

    private fun handleExternalLoginResult2(externalLoginHolder: ExternalLoginParamsHolder) {
        when {
            // The deletion flag takes precedence over providerInfo; only one of webexUser or
            // ssoUser is expected, with Webex checked first.
            externalLoginHolder.isForDeletion -> externalLoginHolder.run {
                when {
                    webexUser != null -> postEventAndExit(ExternalWebexLoginEvent(webexUser))
                    ssoUser != null -> postEventAndExit(ExternalSSOLoginEvent(ssoUser))
                    else -> Logger.debug(tag, "Unknown flow at handleExternalLoginResult() for externalLoginParams:$externalLoginHolder")
                }
            }
            // providerInfo is set only by the non-deletion branches of handleExternalLogin.
            externalLoginHolder.providerInfo != null -> {
                dispatchProviderSignIn(isSignUp = externalLoginHolder.isSignUp,
                    info = externalLoginHolder.providerInfo,
                    ssoUser = externalLoginHolder.ssoUser,
                    webexUser = externalLoginHolder.webexUser)
            }
            else -> Logger.debug(tag, "Unknown flow at handleExternalLoginResult() for externalLoginParams:$externalLoginHolder")
        }
    }

    /**
     * The LinkedIn, SSO and Webex user objects are only needed on the sign-up branch, where the
     * provider-specific login calls consume them.
     */
    private fun dispatchProviderSignIn(isSignUp: Boolean, info: ProviderInfo, linkedInUser: LinkedInUser? = null, ssoUser: SSOUser? = null, webexUser: WebexUser? = null) {
        if (isSignUp) {
            handleProviderLogin(
                info = info,
                linkedInUser = linkedInUser,
                ssoUser = ssoUser,
                webexUser = webexUser)
        } else {
            signInWithProvider(info)
        }
    }

    @Subscribe
    @Synchronized
    internal fun handleFirebaseEmailEvent(event: FirebaseEmailEvent) {
        if (event.isSignUp) {
            // For sign-up the password is passed to the view as the ProviderInfo's second
            // argument, with no uid.
            view.showProviderInfo(ProviderInfo("password", event.password, null))
        } else {
            // Otherwise the account is created in Firebase and its token goes through the same
            // token login as the provider flows.
            val disposable = firebaseAuthInteractor.createAccountWithEmail(event.email, event.password)
                .flatMapCompletable {
                    loginWithToken(it.token, "password")
                }
            addDisposable(observeCompletable(disposable))
        }
    }

    private fun observeCompletable(completable: Completable): DisposableCompletableObserver {
        // Errors are left to the base worker observer; only success is customised.
        return completable.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()
                // Progress is shown only after login, session load and telemetry have all
                // completed.
                this@WelcomePresenterImpl.view.showProgress()
            }
        })
    }

    private fun handleProviderLogin(info: ProviderInfo, linkedInUser: LinkedInUser? = null, ssoUser: SSOUser? = null, webexUser: WebexUser? = null) {
        // The providerType string picks the interactor call; an unknown type yields an error
        // Single, so the failure reaches the observer rather than being thrown.
        val disposable = when (info.providerType) {
            "google.com" -> userInteractor.loginWithGoogle(info.googleSignInAccount)
            "linkedin.com" -> userInteractor.loginWithLinkedIn(linkedInUser)
            "sso" -> userInteractor.loginWithSso(ssoUser)
            "webex" -> userInteractor.loginWithWebex(webexUser)
            else -> Single.error(RuntimeException("Unknown Provider Type"))
        }.subscribeWith(object : WorkerDisposableSingleObserver<User>(view, true) {
            override fun onSuccess(user: User) {
                super.onSuccess(user)
                // On success the view receives the ProviderInfo, not the returned User.
                this@WelcomePresenterImpl.view.showProviderInfo(info)
            }
        })
        addDisposable(disposable)
    }

    private fun loginWithToken(customToken: String, providerType: String): Completable {
        // Order matters: the user must be stored before loadSession runs. concatWith subscribes
        // the telemetry Completable only after the session completes, so a failed login is never
        // tracked.
        return userInteractor.loginWithEmail(customToken, providerType)
            .flatMap {
                sessionManager.setUserAsyncV2(it)
            }
            .flatMapCompletable {
                sessionManager.loadSession()
            }.concatWith(
                telemetry.trackLogin(providerType)
            )
    }

    private fun toProviderError(e: Throwable, providerId: String): Throwable {
        // Offline failures get the generic offline message; any other failure gets the
        // provider-named message, and both are wrapped as OnPurposeException.
        val message = if (OfflineErrorManager.isOfflineError(e)) {
            ResourceHelper.getString(R.string.error_offline)
        } else {
            providerErrorMessage(providerId)
        }
        return OnPurposeException(message)
    }

    private fun providerErrorMessage(providerId: String): String {
        // Example: "linkedin.com" maps to "LinkedIn", which is formatted into
        // error_provider_sign_in. An unlisted id throws synchronously instead of returning a
        // message.
        val providerName = when (providerId) {
            "google.com" -> "Google"
            "webex" -> "Webex"
            "linkedin.com" -> "LinkedIn"
            "sso" -> "SSO"
            else -> throw RuntimeException("Unknown Provider Type")
        }
        return ResourceHelper.getFormattedString(R.string.error_provider_sign_in, providerName)
    }

    private fun signInWithProvider(providerInfo: ProviderInfo) {
        // Clears any previous error before a new attempt.
        view.resetError()
        // Google signs in with its account object; the three custom-token providers share
        // commonProviderInfo.
        val auth = when (providerInfo.providerType) {
            "google.com" -> firebaseAuthInteractor.signInFirebaseWithAccount(providerInfo.googleSignInAccount)
            "webex", "sso", "linkedin.com" -> firebaseAuthInteractor.signInWithCustomToken2(providerInfo.commonProviderInfo)
            else -> Single.error(RuntimeException("Unknown Provider Type"))
        }
        val disposable = auth.flatMap {
            // The token passed to loginWithToken comes from this forced refresh, not from the
            // sign-in result.
            firebaseAuthInteractor.forceRefreshAccessToken()
        }.flatMapCompletable {
            loginWithToken(it.token, providerInfo.providerType)
        }

        addDisposable(observeCompletable(disposable))
    }


    private fun parseDeepLinkParams(deepLinkHolder: DeepLinkParamsHolder): Single<Pair<String, String>> {
        // A non-empty decoded data parameter wins even if an error parameter is also present.
        deepLinkHolder.data?.let {
            val data = decodeBase64(it)
            if (TextUtilsFrame.isNotEmptyString(data)) {
                return Single.just(Pair(deepLinkHolder.intentKey, data))
            }
        }
        // The error parameter is only logged; the caller always gets the provider error message in
        // that case.
        deepLinkHolder.error?.let {
            val deepLinkError = decodeBase64(it)
            if (TextUtilsFrame.isNotEmptyString(deepLinkError)) {
                Logger.debug(tag, deepLinkError)
            } else {
                Logger.debug(tag, "Deep link error string is empty.")
            }
        }
        // Also reached when both data and error are null or decode to empty.
        return Single.error(OnPurposeException(providerErrorMessage(deepLinkHolder.intentKey)))
    }

    private fun decodeBase64(data: String): String {
        // Starts empty so a decode failure yields an empty string, which parseDeepLinkParams
        // treats as missing data.
        var decodedBytes = byteArrayOf()
        try {
            decodedBytes = CryptoHelper.decodeBase64(data)
        } catch (error: UnsupportedEncodingException) {
            Logger.errorWithThrowable(tag, "decodeBase64 error:", error)
        }
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        return String(decodedBytes)
    }

    private fun buildDeepLinkParams(deepLinkUri: Uri): Single<DeepLinkParamsHolder> {
        // Only "sso" and "webex" are accepted; a missing intentKey or any other value ends the
        // chain with an error. data and error may each be null.
        deepLinkUri.getQueryParameter("intentKey")?.let {

            if ("sso" == it || "webex" == it) {
                val data = deepLinkUri.getQueryParameter("data")
                val error = deepLinkUri.getQueryParameter("error")
                return Single.just(DeepLinkParamsHolder(intentKey = it, data = data, error = error))
            }
        }
        return Single.error(RuntimeException("Unknown intentKey"))
    }

    private fun initFirebaseAuth() {
        // A new interactor is built on each attach, bound to the currently attached activity.
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.baseActivity)
        clearFirebaseSession()
    }

    private fun clearFirebaseSession() {
        // Sign-out runs in the background on attach and its result is not otherwise acted on.
        val disposable = firebaseAuthInteractor.signOutFromGoogle().subscribeWith(FrameCompletableObserver())
        addDisposable(disposable)
    }

    private fun clearLinkedInSession() {
        val disposable = linkedInAuthInteractor.logout().subscribeWith(FrameCompletableObserver())
        addDisposable(disposable)
    }

    /**
     * Clears AuthHelper.authFlag so the next deep link takes the login path instead of the
     * deletion path, then closes the screen.
     */
    private fun postEventAndExit(event: Any) {
        eventBus.post(event)
        AuthHelper.authFlag = false
        view.baseActivity.finishSelf()
    }

}
