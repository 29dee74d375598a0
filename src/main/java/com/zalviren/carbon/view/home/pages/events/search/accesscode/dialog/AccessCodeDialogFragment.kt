/*
 * Dialog that reads an access code, hands it to its presenter and acts on the presenter's answers:
 * an inline error, an info dialog, opening the event overview or finishing the host activity. Its
 * Dagger subcomponents come from the Builder or are created lazily from HomeActivity's controller
 * component. The search subcomponent injects the presenter in onBeforeCreate, before the base
 * class asks for it through createPresenter. initViews runs after the base onViewCreated and wires
 * up the title, the buttons and the input. Both the confirm button and the keyboard action lead to
 * submitAccessCode.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent
import com.zalviren.carbon.databinding.FragmentDialogAccessCodeBinding
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.intercom.android.sdk.utilities.SimpleTextWatcher
import javax.inject.Inject

class AccessCodeDialogFragment :
    BaseDialogFragment<FragmentDialogAccessCodeBinding, AccessCodeDialogFragmentView, AccessCodeDialogFragmentPresenter>(),
    AccessCodeDialogFragmentView {
    /**
     * Chooses between the two title strings in initViews; it is set by the Builder and also handed
     * to the base class through getVariableHolders.
     */
    private var useAlternateTitle: Boolean = false

    /**
     * Both stay null until the Builder sets them or the lazy getters below first read them.
     */
    private var eventsSubComponent: EventsSubComponent? = null
    private var searchSubComponent: SearchSubComponent? = null

    /**
     * Filled by searchComponent.inject in onBeforeCreate; createPresenter returns it, so reading
     * it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenterAccessCode: AccessCodeDialogFragmentPresenter

    /**
     * Casts the base class's generic binding to this dialog's concrete binding type.
     */
    private val dialogBinding: FragmentDialogAccessCodeBinding
        get() = binding as FragmentDialogAccessCodeBinding

    override fun getBaseView(): AccessCodeDialogFragment = this

    override fun createPresenter(): AccessCodeDialogFragmentPresenter = presenterAccessCode

    override fun onBeforeCreate() {
        super.onBeforeCreate()
        // Reading searchComponent may first build eventsComponent, so this one call can create
        // both subcomponents.
        searchComponent.inject(this)
    }

    override fun getThemeRes(): Int = R.style.a

    override fun createStateLayout(): MultiStateFrameLayout = dialogBinding.container

    override fun getVariableHolders(): MutableList<VariableHolder> {
        return super.getVariableHolders().apply {
            // The base class gets the current flag together with a setter that casts a stored
            // value back to Boolean and writes it into the field.
            add(VariableHolder(useAlternateTitle, object : OnAsyncSetter<Any> { override fun onValue(input: Any) { useAlternateTitle = input as Boolean } }))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Boolean,
    ): FragmentDialogAccessCodeBinding = FragmentDialogAccessCodeBinding.inflate(inflater, container, savedInstanceState)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initViews reads useAlternateTitle and the binding, so it runs only after the base class
        // has handled the created view.
        initViews()
    }

    override fun showMessageDialog(
        title: String,
        message: String,
    ) {
        EventHelper.showInfoDialog(
            dialogManager,
            title,
            message,
        )
    }

    override fun openEventOverview(event: Event) {
        // The dialog is dismissed and the keyboard hidden before the overview fragment is added to
        // the parent's container. The overview receives the same events subcomponent, created here
        // if none was given, and is marked invite-only when the event is a community event.
        closeDialog()
        addFragmentToParent(
            containerId,
            EventOverviewFragment.Builder()
                .setEvent(event)
                .setEventId(event.id)
                .setInviteOnly(EventHelper.isCommunityEvent(event))
                .setEventsSubComponent(eventsComponent)
                .build2(),
        )
    }

    override fun closeDialog() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity)
        dismiss()
    }

    override fun showAccessCodeError(message: String) {
        dialogBinding.codeLayout.error = message
    }

    override fun onAccessGranted() {
        // Finishes the whole hosting activity, not just the dialog; the presenter posts the
        // landing event right after this call.
        baseActivity.finishSelf()
    }

    /**
     * This method initializes the views in the dialog layout.
     */
    private fun initViews() {
        val accessCodeTitle = if (useAlternateTitle) R.string.b else R.string.a
        dialogBinding.titleText.text = ResourceHelper.getString(accessCodeTitle)

        dialogBinding.confirmButton.setOnClickListener { onSubmitClick() }
        dialogBinding.cancelButton.setOnClickListener { onCancelClick() }

        dialogBinding.codeInput.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    text: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    super.onTextChanged(text, start, before, count)
                    // The button follows the text on every change: text with no visible characters
                    // leaves it disabled, and any visible character enables it. The keyboard
                    // action below does not make this check.
                    dialogBinding.confirmButton.isEnabled = TextUtilsFrame.hasVisibleText(text)
                }
            },
        )
        dialogBinding.codeInput.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener(
                TextView.OnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                        submitAccessCode()
                        return@OnEditorActionListener true
                    }
                    false
                },
            )
            // AllCaps upper-cases typed letters, so "ab12" is entered as "AB12" and sent to the
            // presenter in that form. Assigning a new array replaces any filters set earlier on
            // the field, such as a length limit from the layout.
            filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        }
    }

    private fun submitAccessCode() {
        KeyboardUtils.hideSoftKeyboardFromView(baseActivity, dialogBinding.codeInput)
        // Clearing the old error first keeps a message from a previous attempt from staying
        // visible while the new request runs; showAccessCodeError sets it again if this request
        // fails.
        dialogBinding.codeLayout.error = null
        // The raw text is passed without trimming; the presenter uses it as the slug for the event
        // lookup.
        presenterAccessCode.searchWithAccessCode(dialogBinding.codeInput.text.toString())
    }

    // Created on first use when no component was handed in through the Builder.
    private val eventsComponent: EventsSubComponent
        get() {
            if (eventsSubComponent == null) {
                eventsSubComponent = HomeActivity.getHomeControllerComponent().events(EventsModule())
            }
            return eventsSubComponent!!
        }

    private val searchComponent: SearchSubComponent
        get() {
            if (searchSubComponent == null) {
                // The search subcomponent is built from the events subcomponent, so the events one
                // is created first when neither was supplied.
                searchSubComponent = eventsComponent.addSearch(SearchModule())
            }
            return searchSubComponent!!
        }

    private fun onSubmitClick() {
        submitAccessCode()
    }

    private fun onCancelClick() {
        closeDialog()
    }

    class Builder : BaseDialogFragment.CoreBuilder<Builder, AccessCodeDialogFragment>() {
        private var useAlternateTitle = false

        private var eventsSubComponent: EventsSubComponent? = null
        private var searchSubComponent: SearchSubComponent? = null

        override fun getFragmentClass(): Class<AccessCodeDialogFragment> =
            AccessCodeDialogFragment::class.java

        fun withEventsSubComponent(eventsSubComponent: EventsSubComponent): Builder {
            this.eventsSubComponent = eventsSubComponent
            return this
        }

        fun withAlternateTitle(useAlternateTitle: Boolean): Builder {
            this.useAlternateTitle = useAlternateTitle
            return this
        }

        fun withSearchSubComponent(searchSubComponent: SearchSubComponent): Builder {
            this.searchSubComponent = searchSubComponent
            return this
        }

        /**
         * After the base build, the Builder values are written straight onto the fragment
         * instance, not into fragment arguments; only useAlternateTitle is also handed to the base
         * class through getVariableHolders.
         */
        override fun build(): AccessCodeDialogFragment {
            val fragment = super.build()
            fragment.useAlternateTitle = useAlternateTitle
            fragment.eventsSubComponent = eventsSubComponent
            fragment.searchSubComponent = searchSubComponent
            return fragment
        }
    }
}
