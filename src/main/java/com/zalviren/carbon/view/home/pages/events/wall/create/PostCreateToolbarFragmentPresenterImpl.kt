/*
 * Drives the post-creation screen: it starts the image picker, uploads the picked image, creates
 * the post and relays saved alt text back to the view. A picked image goes from onImageReceived to
 * an upload whose progress messages reach view.showError and whose resulting URL reaches
 * view.showError2. createPost sends the fragment's fields to WallInteractor; on success it
 * announces the new post on the event bus before telling the view to close. Each subscription is
 * registered with addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create

import android.net.Uri
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.FileUploadMetaDataHolder
import com.zalviren.carbon.model.entity.Post
import com.zalviren.carbon.model.event.AltTextSavedEvent
import com.zalviren.carbon.model.event.InsertPostItemEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.network.interactor.upload.UploadDisposableObserver
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.PermissionHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import com.drarerex.imagepicker.PickerBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PostCreateToolbarFragmentPresenterImpl constructor(private val wallInteractor: WallInteractor,
                                                         private val uploadInteractor: UploadInteractor
) : BaseToolbarFragmentPresenterImpl<PostCreateToolbarView>(), PostCreateToolbarPresenter  {

    private val imageReceivedListener = PickerBuilder.OnImageReceivedListener { imageUri -> onImageReceived(imageUri) }

   private val permissionRefusedListener = PickerBuilder.OnPermissionRefusedListener { onPermissionRefused() }

    /**
     * Runs when the picker is refused a permission, and shows the permission dialog on the view's
     * activity.
     */
    private fun onPermissionRefused() {
        Logger.debug(tag, "onPermissionRefused() called")
        PermissionHelper.showPermissionDialog(view.baseActivity2)
    }

    /**
     * takePhoto passes 1 and chooseFromLibrary passes 0 as the picker type.
     */
    private fun startPickerBuilder(type: Int) {
        Logger.debug(tag, "startPickerBuilder() called with: type = [$type]")
        PickerBuilder(view.baseActivity2, type)
                .setImageReceivedListener(imageReceivedListener)
                .setColor(R.color.x)
                .setPermissionRefusedListener(permissionRefusedListener)
                .start()
    }

    private fun onImageReceived(imageUri: Uri) {
        Logger.debug(tag, "onImageReceived() called with: imageUri = [" + imageUri + "]")
        uploadFileToS3(imageUri)
    }

    /**
     * The metadata names the upload's owner: "community" or "event" depending on the current
     * inside event, that event's id or 0 when there is none, and the view's component id as text.
     */
    private fun uploadFileToS3(imageUri: Uri) {
        val event = EventHelper.getInsideEvent()
        val metaDataHolder = FileUploadMetaDataHolder(35, if(EventHelper.isCommunityEvent(event)) "community" else "event",
                event?.id ?: 0L,"component", view.getComponentId().toString(),"post")

        val single = uploadInteractor
                .uploadFileInBackground(view.baseActivity2, imageUri, metaDataHolder, object : OnAsyncSetter<String> {
                    override fun onMessage(message: String?) {
                        super.onMessage(message)
                        view.showError(message)
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())

        // Results are observed on the main thread, so the view update in onSuccess runs on the UI
        // thread.
        val obs = single.subscribeWith(object : UploadDisposableObserver(view!!) {
            override fun onSuccess(photoUrl: String) {
                super.onSuccess(photoUrl)

                this@PostCreateToolbarFragmentPresenterImpl.view.showError2(photoUrl)
            }
        }
        )
        addDisposable(obs)
    }

    override fun createPost(eventId: Long, componentId: Long, caption: String, pictureUrl: String, altText: String) {
        val single = wallInteractor.createPost(eventId, componentId, caption, pictureUrl, altText)

        val obs = single.subscribeWith(object : WorkerDisposableSingleObserver<Post>(view, true) {

            // The new post is published on the event bus before showRequestSuccess sends the view
            // back.
            override fun onSuccess(post: Post) {
                super.onSuccess(post)
                eventBus.post(InsertPostItemEvent(post))
                this@PostCreateToolbarFragmentPresenterImpl.view.showRequestSuccess()
            }
        }
        )
        addDisposable(obs)
    }

    override fun takePhoto() {
        Logger.debug(tag, "takePhoto() called")
        startPickerBuilder(1)
    }

    /**
     * A Guava event bus subscriber, synchronized on the presenter. It passes the saved alt text to
     * view.showMessage, which only stores it for the next createPost.
     */
    @Subscribe
    @Synchronized
    protected fun handleAltTextSavedEventEvent(altTextSavedEvent: AltTextSavedEvent) {
        view.showMessage(altTextSavedEvent.altText)
    }

    override fun chooseFromLibrary() {
        Logger.debug(tag, "chooseFromLibrary() called")
        startPickerBuilder(0)
    }

}
