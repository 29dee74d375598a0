/*
 * Abstract fragment base for toolbar screens that list conversations. It ties a view binding, view
 * and presenter together through BaseToolbarFragment, and it also acts as the conversation-list
 * view. onCreate builds the ChatKit ImageLoader that subclasses read from imageLoader, and that
 * loader sends every image request to Glide through loadAvatar. conversationListAdapter starts as
 * null and is left for subclasses to assign.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base

import android.os.Bundle
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationListAdapter
import com.bumptech.glide.request.RequestOptions
import com.drarerex.frame.provider.manager.GlideProvider
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.stfalcon.chatkit.commons.ImageLoader

abstract class BaseConversationListToolbarFragment<
        ViewBindingType : ViewBinding,
        BaseToolbarFragmentViewT : BaseConversationListToolbarView,
        BaseToolbarFragmentPresenterT : BaseConversationListToolbarPresenter<BaseToolbarFragmentViewT>
        > : BaseToolbarFragment<
    ViewBindingType,
    BaseToolbarFragmentViewT,
    BaseToolbarFragmentPresenterT
    >(), BaseConversationListToolbarView {

    protected lateinit var imageLoader: ImageLoader
    protected var conversationListAdapter: ConversationListAdapter? = null


    companion object {

        private fun loadAvatar(
            fragment: BaseConversationListToolbarFragment<*, *, *>,
            imageView: ImageView,
            url: String?,
            payload: Any?
        ) {
            when (imageView.id) {
                // Views with id y0 or z0 get a circle crop with placeholder o0; any other
                // ImageView loads the url with Glide's default options, using the fragment's
                // baseActivity2.
                R.id.y0, R.id.z0 -> {
                    GlideProvider.loadUrlDefault(
                        fragment.baseActivity2, url, imageView,
                        RequestOptions.circleCropTransform(), RequestOptions().placeholder(R.drawable.o0)
                    )
                }

                else -> {
                    GlideProvider.loadUrlDefault(fragment.baseActivity2, url, imageView)
                }
            }
        }
    }

    override fun onDialogLongClick(conversation: Conversation) {
        // A long press only shows the conversation's dialogName as a toast.
        showToast(conversation.dialogName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // imageLoader is lateinit, so reading it before onCreate throws
        // UninitializedPropertyAccessException; the lambda captures this fragment so each load
        // uses its baseActivity2.
        imageLoader = ImageLoader { imageView: ImageView, url: String?, payload: Any? ->
            loadAvatar(this, imageView, url, payload)
        }
    }
}
