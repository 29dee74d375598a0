/*
 * Drives the user-info screen of the welcome flow. On attach it loads the terms and privacy
 * details, shows them with the session profile, and then builds the Firebase auth helper that
 * provider sign-up needs. Photo actions either fetch a LinkedIn picture URL or open an image
 * picker, whose chosen image is uploaded and its URL shown. Submitting a profile copies the edited
 * fields onto the stored profile, saves it through userInteractor and the session, and syncs
 * telemetry. Provider sign-up also signs in through Firebase, links the provider and tracks the
 * sign-up. Each async chain is registered through addDisposable.
 */
package com.zalviren.carbon.view.welcome.info

import android.content.Intent
import android.net.Uri
import android.util.Log

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.AccessToken
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ProviderInfo
import com.zalviren.carbon.model.entity.TosDetail
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.zalviren.carbon.provider.helper.TosHelper
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor
import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractorImpl
import com.zalviren.carbon.provider.manager.linkedin.LinkedInAuthInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor
import com.google.firebase.auth.FirebaseUser
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import com.drarerex.imagepicker.PickerBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.Pair

class UserInfoFragmentPresenterImpl(
    val sessionManager: SessionManager,
    val userInteractor: UserInteractor,
    private val linkedInAuthInteractor: LinkedInAuthInteractor,
    val telemetry: CarbonTelemetryListener,
    private var uploadInteractor: UploadInteractor,
) : BaseToolbarFragmentPresenterImpl<UserInfoFragmentView>(), UserInfoFragmentPresenter {

    /**
     * Assigned at the end of attachView; signInWithProvider reads it, so a provider sign-up before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAuthInteractor: FirebaseAuthInteractor

    override fun attachView(baseView: UserInfoFragmentView?, compositeDisposable: CompositeDisposable?) {
        super.attachView(baseView, compositeDisposable)

        // Both outcomes show the session profile and switch to content; on failure the terms and
        // privacy slots are passed as null, so the form still renders without them.
        addDisposable(
            loadTosDetails()
                .subscribeWith(object : WorkerDisposableSingleObserver<Pair<TosDetail?, TosDetail?>>(baseView, false, false) {
                    override fun onSuccess(tos: Pair<TosDetail?, TosDetail?>) {
                        super.onSuccess(tos)
                        val user: User? = sessionManager.user
                        showProfileAndTos(user?.profile, tos.first, tos.second)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val user: User? = sessionManager.user
                        showProfileAndTos(user?.profile, null, null)
                    }
                })
        )
        // Runs after super.attachView because the interactor is built from the attached view's
        // activity.
        createFirebaseAuthInteractor()
    }

    /**
     * Kept as fields so every picker opened by openImagePicker reports to the same callbacks: a
     * picked image goes to upload, and a refused permission opens the permission dialog.
     */
    private val imageReceivedListener: PickerBuilder.OnImageReceivedListener =
        PickerBuilder.OnImageReceivedListener { imageUri -> onImagePicked(imageUri) }

    private val permissionRefusedListener: PickerBuilder.OnPermissionRefusedListener =
        PickerBuilder.OnPermissionRefusedListener { openAppSettings() }

    override fun onChoosePhoto() {
        // The picture URL is requested only after logout completes; a failure in either step shows
        // an import error naming LinkedIn instead of a photo.
        val providerInfo: Single<String> = linkedInAuthInteractor.logout()
            .andThen(linkedInAuthInteractor.pictureUrl)
        addDisposable(providerInfo.subscribeWith(object : WorkerDisposableSingleObserver<String>(view, true, false) {
            override fun onSuccess(pictureUrl: String) {
                super.onSuccess(pictureUrl)
                this@UserInfoFragmentPresenterImpl.view.showPhotoUrl(pictureUrl)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                this@UserInfoFragmentPresenterImpl.view.showMessage(ResourceHelper.getFormattedString(R.string.error_import_photo_from, "LinkedIn"))
            }
        }))
    }

    override fun onTakePhoto() {
        openImagePicker(1)
    }

    override fun onRemovePhoto() {
        openImagePicker(0)
    }

    override fun submitProfile(newProfile: Profile) {
        // The profile userInteractor returns, not the locally merged one, is what gets stored in
        // the session and synced to telemetry; the session is reloaded last so onProfileUpdated
        // runs after every earlier step has finished.
        val newSession: Completable = mergeWithSessionProfile(newProfile)
            .flatMap { profile: Profile -> userInteractor.updateProfile(profile) }
            .flatMap { profile: Profile -> sessionManager.setProfileAsync(profile) }
            .flatMapCompletable { profile: Profile -> telemetry.syncProfile(profile) }
            .andThen(sessionManager.loadSession())
        addDisposable(newSession.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()
                this@UserInfoFragmentPresenterImpl.view.onProfileUpdated()
            }
        }))
    }

    override fun submitProfileForProvider(newProfile: Profile, providerInfo: ProviderInfo) {
        // The user's token is replaced with the Firebase access token before linkProvider, so the
        // link call carries the new credential; the sign-up event is tracked only after the
        // session reload, and onSignUpComplete fires after both.
        val newSession: Completable = mergeWithSessionUser(newProfile)
            .flatMap { user: User ->
                signInWithProvider(user, providerInfo).flatMap { accessToken: AccessToken ->
                    user.token = accessToken.token
                    userInteractor.linkProvider(user, providerInfo)
                }
            }
            .flatMap { user: User -> sessionManager.setUserAsyncV2(user) }
            .flatMapCompletable { sessionManager.loadSession() }
            .concatWith(telemetry.trackSignUp(providerInfo.providerType))
        addDisposable(newSession.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
            override fun onComplete() {
                super.onComplete()
                this@UserInfoFragmentPresenterImpl.view.onSignUpComplete()
            }
        }))
    }

    private fun onImagePicked(imageUri: Uri) {
        uploadProfilePhoto(imageUri)
    }

    /**
     * Emits the terms detail first and the privacy detail second, matching the order
     * showProfileAndTos expects.
     */
    private fun loadTosDetails(): Single<Pair<TosDetail?, TosDetail?>> {
        // The terms load starts only after the terms are fetched; an error in either step reaches
        // the caller's onError.
        return userInteractor.loadTosDetails()
            .andThen(TosHelper.loadTosDetailsAsync())
    }


    private fun openAppSettings() {
        PermissionHelper.showPermissionDialog(view.baseActivity2)
    }

    /**
     * The non-null assertion means a missing old profile throws NullPointerException inside the Rx
     * chain, which ends the submission in the observer's onError.
     */
    private fun mergeProfile(oldProfile: Profile?, newProfile: Profile): Profile {
        return copyProfileFields(oldProfile!!, newProfile)
    }

    /**
     * The session profile passes through ListUtils.convertItem before the new fields are copied
     * onto it.
     */
    private fun mergeWithSessionProfile(newProfile: Profile): Single<Profile> {
        return sessionManager.getProfileAsync()
            .flatMap { oldProfile: Profile -> Single.just(ListUtils.convertItem(oldProfile, Profile::class.java)) }
            .flatMap { oldProfile: Profile -> Single.just(mergeProfile(oldProfile, newProfile)) }
    }

    /**
     * The merge result is ignored because copyProfileFields mutates user.profile in place, so the
     * returned user already carries the edited fields.
     */
    private fun mergeWithSessionUser(newProfile: Profile): Single<User> {
        return sessionManager.getUserAsync()
            .flatMap { oldUser: User -> Single.just(ListUtils.convertItem(oldUser, User::class.java)) }
            .flatMap { user: User ->
                mergeProfile(user.profile, newProfile)
                Single.just(user)
            }
    }

    /**
     * Only logs the result; images from the picker arrive through imageReceivedListener rather
     * than here.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug(tag, "onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
    }

    /**
     * Only these eight fields come from the new profile; any field not listed keeps the old
     * profile's value, and the old instance itself is returned.
     */
    private fun copyProfileFields(oldProfile: Profile, newProfile: Profile): Profile {
        oldProfile.pictureUrl = newProfile.pictureUrl
        oldProfile.firstName = newProfile.firstName
        oldProfile.lastName = newProfile.lastName
        oldProfile.title = newProfile.title
        oldProfile.company = newProfile.company
        oldProfile.bio = newProfile.bio
        oldProfile.placeId = newProfile.placeId
        oldProfile.placeAddress = newProfile.placeAddress
        return oldProfile
    }

    /**
     * The content state is switched on only after the profile and terms are bound.
     */
    private fun showProfileAndTos(profile: Profile?, tos: TosDetail?, privacy: TosDetail?) {
        view.showProfileAndTos(profile, tos, privacy)
        view.showContentState()
    }

    private fun createFirebaseAuthInteractor() {
        firebaseAuthInteractor = FirebaseAuthInteractorImpl(view.baseActivity2)
    }

    /**
     * Email/password accounts return the token from signInWithEmail directly, skipping the
     * password update and refresh below. "webex", "sso" and "linkedin.com" sign in with a custom
     * token, "google.com" with the Google account, and any other type fails with "Unknown Provider
     * Type". For these non-password types, a non-empty email is passed to updateUserPassword, then
     * the access token is force-refreshed and returned.
     */
    private fun signInWithProvider(user: User, providerInfo: ProviderInfo): Single<AccessToken> {
        if ("password" == providerInfo.providerType) {
            return firebaseAuthInteractor.signInWithEmail(user.email, providerInfo.commonProviderInfo)
        }
        val signIn: Single<FirebaseUser> = when (providerInfo.providerType) {
            "webex", "sso", "linkedin.com" -> {
                firebaseAuthInteractor.signInWithCustomToken2(providerInfo.commonProviderInfo)
            }
            "google.com" -> {
                firebaseAuthInteractor.signInFirebaseWithAccount(providerInfo.googleSignInAccount)
            }
            else -> {
                Single.error(RuntimeException("Unknown Provider Type"))
            }
        }
        return signIn
            .flatMap { user1: FirebaseUser ->
                if (TextUtilsFrame.isNotEmptyString(user.email)) {
                    firebaseAuthInteractor.updateUserPassword(user.email)
                } else {
                    Single.just(user1)
                }
            }
            .flatMap { firebaseAuthInteractor.forceRefreshAccessToken() }
    }

    private fun openImagePicker(pickerType: Int) {
        PickerBuilder(view.baseActivity2, pickerType)
            .setImageReceivedListener(imageReceivedListener)
            .setColor(R.color.image_picker_tint)
            .setPermissionRefusedListener(permissionRefusedListener)
            .start()
    }

    /**
     * Progress messages from the upload callback are passed to the view as they arrive; the final
     * URL is observed on the main thread, and an exception while showing it is logged rather than
     * reaching the observer.
     */
    private fun uploadProfilePhoto(uri: Uri) {
        val fileMetaData = FileUploadMetaDataHolder(34, "app", CarbonAppInfoHelper.getFirstIntegerRes().toLong(), null, null, "profile")
        val uploadObj: Single<String> = uploadInteractor.uploadFileWithCallback(view.baseActivity2, uri, fileMetaData, object : OnAsyncSetter<String> {
            override fun onMessage(s: String?) {
                super.onMessage(s)
                view.showMessage(s)
            }
        })
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            uploadObj.subscribeWith(object : UploadDisposableObserver(view) {
                override fun onSuccess(pictureUrl: String) {
                    super.onSuccess(pictureUrl)
                    try {
                        this@UserInfoFragmentPresenterImpl.view.showPhotoUrl(pictureUrl)
                    } catch (e: Exception) {
                        Log.e(tag, "uploadFileToS3: onSuccess: exception: ", e)
                    }
                }
            })
        )
    }

}
