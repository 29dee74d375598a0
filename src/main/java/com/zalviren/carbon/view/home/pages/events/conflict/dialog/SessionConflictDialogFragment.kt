/*
 * Shows a dialog with a title, a description, a list of conflicting sessions and one button that
 * closes it. Builder.build() creates the fragment through the base builder and copies its own
 * fields onto the new instance. onViewCreated calls initViews, which fills the recycler through
 * SessionConflictAdapter using timeZone and sets both texts. A button tap goes through
 * onDismissClicked to dismissDelayed, whose timer subscription is passed to addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentDialogSessionConflictBinding
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.provider.widget.SessionConflictItemDecoration
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.adapter.SessionConflictAdapter
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

/**
 * Dialog listing conflicting sessions under a title and description. Its fields are filled by
 * Builder.build() directly on the instance, not through arguments, and are registered in
 * getVariableHolders so a recreated dialog gets them back from its saved state.
 */
class SessionConflictDialogFragment : SimpleDialogFragment<ViewBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>>() {
    /**
     * When this is null, initViews skips setupRecycler, so the recycler gets no adapter or
     * decoration and shows nothing.
     */
    private var sessions: ArrayList<ConflictedSession>? = null
    /**
     * Starts empty and is changed only by Builder.setTimeZone or a restored value; it is handed
     * unchanged to SessionConflictAdapter for every date and time it formats.
     */
    private var timeZone = ""
    private var title: String? = null
    private var description: String? = null

    private fun initViews() {
        if (sessions != null) {
            // The !! cannot fail here because of the null check above; sessions is a mutable
            // property, so Kotlin will not smart-cast it.
            setupRecycler(sessions!!)
        }
        (binding as FragmentDialogSessionConflictBinding).subtitleText.text = title
        (binding as FragmentDialogSessionConflictBinding).textView.text = description
        (binding as FragmentDialogSessionConflictBinding).button.setOnClickListener { v: View? ->
            onDismissClicked(
                v
            )
        }
    }

    // Dismisses the dialog on the main thread after a short delay.
    private fun dismissDelayed() {
        addDisposable(
            Completable.timer(
                300,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribeWith(object : FrameCompletableObserver() {
                // super.onComplete() runs before dismiss(), so the base observer's completion
                // handling is kept.
                override fun onComplete() {
                    super.onComplete()
                    this@SessionConflictDialogFragment.dismiss()
                }
            })
        )
    }

    /**
     * Each call builds a new adapter from the current timeZone, so the timeZone value at view
     * creation decides how every row is formatted.
     */
    private fun setupRecycler(sessions: ArrayList<ConflictedSession>) {
        val adapter = SessionConflictAdapter(timeZone)
        adapter.setItems(sessions)
        val drawable = ResourceHelper.getDrawable(R.drawable.q)
        val itemDecoration = SessionConflictItemDecoration(drawable)
        val recyclerView = (binding as FragmentDialogSessionConflictBinding).recyclerView
        // setupRecycler runs once per onViewCreated on that view's recycler, so each created view
        // gets exactly one decoration.
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
    }

    private fun onDismissClicked(v: View?) {
        dismissDelayed()
    }

    /**
     * The parent's holders come first, then the four fields in a fixed order; each lambda writes a
     * restored value back into its field.
     */
    override fun getVariableHolders(): List<VariableHolder> {
        val holders: List<VariableHolder> = super.getVariableHolders()
        holders.addVariable(sessions) { value: ArrayList<ConflictedSession>? -> sessions = value }
        holders.addVariable(timeZone) { value: String -> timeZone = value }
        holders.addVariable(title) { value: String? -> title = value }
        holders.addVariable(description) { value: String? -> description = value }
        return holders
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attached: Boolean
    ): ViewBinding {
        // A dialog is inflated without a container (null), which inflateBinding accepts.
        return inflateBinding(inflater, container, attached)
    }

    protected fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attached: Boolean
    ): FragmentDialogSessionConflictBinding {
        return FragmentDialogSessionConflictBinding.inflate(inflater, container, attached)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The base onViewCreated runs first, and then initViews reads the binding that
        // createBinding inflated.
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Holds the values in its own fields until build(); nothing reaches a fragment before then.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, SessionConflictDialogFragment>() {
        private var sessions: ArrayList<ConflictedSession>? = null
        private var timeZone: String = ""
        private var title: String? = null
        private var description: String? = null
        override fun getFragmentClass(): Class<SessionConflictDialogFragment> =
                SessionConflictDialogFragment::class.java

        override fun build(): SessionConflictDialogFragment {
            // The !! turns a null from the base build into an exception. The fields are copied
            // after creation, so setters called after build() do not change the fragment.
            val fragment = super.build()!!
            fragment.sessions = sessions
            fragment.timeZone = timeZone
            fragment.title = title
            fragment.description = description
            return fragment
        }

        /**
         * Like the other setters, it takes a non-null value and returns this for chaining. A
         * setter that is never called leaves its fragment field null, or empty for timeZone.
         */
        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setSessions(sessionList: ArrayList<ConflictedSession>): Builder {
            this.sessions = sessionList
            return this
        }

        fun setTimeZone(timeZone: String): Builder {
            this.timeZone = timeZone
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
    }
}
