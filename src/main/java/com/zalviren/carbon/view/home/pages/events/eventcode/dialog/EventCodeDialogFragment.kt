/*
 * A dialog that collects an event code. The title depends on alternateLabel. The confirm button
 * follows whether the input has visible text, and typed letters are forced to upper case.
 * Submitting, either from the button or from the keyboard's done or enter action, dismisses the
 * dialog and passes the text to the JoinButtonListener. The Builder copies the label flag and the
 * listener straight onto the instance it builds; they are plain fields, not fragment arguments, so
 * a fragment the system recreates has the defaults: the standard title and no listener.
 */
package com.zalviren.carbon.view.home.pages.events.eventcode.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentDialogAccessCodeBinding
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment
import io.intercom.android.sdk.utilities.SimpleTextWatcher

class EventCodeDialogFragment : SimpleDialogFragment<FragmentDialogAccessCodeBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>>() {
    // Whether the title shows the alternate label.
    private var alternateLabel = false
    /**
     * When this is null, submitting only dismisses the dialog.
     */
    private var joinListener: JoinButtonListener? = null

    override fun getThemeRes(): Int {
        return R.style.EventCodeDialogTheme
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDialogAccessCodeBinding {
        return inflateBinding(inflater, container, attachToParent)
    }

    protected fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDialogAccessCodeBinding {
        return FragmentDialogAccessCodeBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Runs from onViewCreated, so alternateLabel must already be set, which Builder.build does
     * before the fragment is shown.
     */
    private fun initViews() {
        (binding as FragmentDialogAccessCodeBinding).titleText.setText(
            ResourceHelper.getString(
                if (alternateLabel) R.string.event_code_title_alternate else R.string.event_code_title
            )
        )
        (binding as FragmentDialogAccessCodeBinding).confirmButton.setOnClickListener(this::onJoinClicked)
        (binding as FragmentDialogAccessCodeBinding).cancelButton.setOnClickListener(this::onCancelClicked)
        val input = (binding as FragmentDialogAccessCodeBinding).codeInput
        // Only text changes update the button, so its state before the first edit comes from the
        // layout.
        input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                (binding as FragmentDialogAccessCodeBinding).confirmButton.setEnabled(TextUtilsFrame.hasVisibleText(s))
            }
        })
        input.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // This is the keyboard path into submitCode; see onEditorAction for which actions count.
        input.setOnEditorActionListener { view, actionId, event -> onEditorAction(view, actionId, event) }
        // setFilters replaces any filters set on the view in the layout. AllCaps turns typed or
        // pasted "ab12" into "AB12" before it reaches the text.
        input.setFilters(arrayOf<InputFilter>(InputFilter.AllCaps()))
    }

    /**
     * Attempt to submit code entered by the user for approval.
     */
    private fun submitCode() {
        // Dismiss the dialog.
        dismissAllowingStateLoss()
        // The code is sent as it stands in the input, with no trimming, so surrounding spaces
        // reach the listener.
        val eventCode: String = (binding as FragmentDialogAccessCodeBinding).codeInput.getText().toString()

        // Notify listeners.
        try {
            // A failure thrown by the listener is logged under logTag and swallowed, so the click
            // or editor handler never sees it; the dialog is already dismissed by then.
            val listener = joinListener
            if (listener != null) {
                listener.onCodeSubmitted(eventCode)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(logTag, "join: ", e)
        }
    }

    // Trigger the join procedure.
    private fun onJoinClicked(view: View?) {
        submitCode()
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
    }

    // Submits on the keyboard's done action or the enter key.
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            // IME_NULL is the action id the enter key reports, so both the hardware enter key and
            // the soft keyboard's done button submit. Returning true marks the action as handled.
            EditorInfo.IME_NULL, EditorInfo.IME_ACTION_DONE -> {
                submitCode()
                true
            }
            else -> false
        }
    }

    /**
     * submitCode always passes a non-null string, even though the parameter is nullable.
     */
    interface JoinButtonListener {
        fun onCodeSubmitted(code: String?)
    }

    class Builder : BaseDialogFragment.CoreBuilder<Builder, EventCodeDialogFragment>() {
        private var alternateLabel = false
        private var joinListener: JoinButtonListener? = null
        fun setAlternateLabel(alternateLabel: Boolean): Builder {
            this.alternateLabel = alternateLabel
            return this
        }

        fun setJoinListener(listener: JoinButtonListener): Builder {
            joinListener = listener
            return this
        }

        override fun getFragmentClass(): Class<EventCodeDialogFragment> {
            return EventCodeDialogFragment::class.java
        }

        override fun build(): EventCodeDialogFragment {
            // The !! throws if the base builder returns null; only then are the two values copied
            // over.
            val fragment: EventCodeDialogFragment = super.build()!!
            fragment.alternateLabel = alternateLabel
            fragment.joinListener = joinListener
            return fragment
        }
    }
}
