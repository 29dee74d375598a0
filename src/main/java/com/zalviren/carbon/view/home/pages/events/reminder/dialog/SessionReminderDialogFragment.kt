/*
 * Shows a dialog where the user picks how long before a session to be reminded, and passes the
 * choice to a listener. The Builder hands the option list, the listener and a preselected option
 * to the fragment through the companion setters. Picking a timed option on Android 12 or later
 * first needs exact-alarm permission. If it is missing, the choice is parked in pendingOption and
 * the user is sent to system settings, whose result resumes the flow. finishWithOption locks the
 * buttons and leaves only the chosen one checked. After a 500 ms main-thread timer it notifies the
 * listener and dismisses.
 */
package com.zalviren.carbon.view.home.pages.events.reminder.dialog

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.FragmentDialogReminderBinding
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.widget.ReminderButton
import com.drarerex.frame.extension.hide
import com.drarerex.frame.extension.show
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class SessionReminderDialogFragment : SimpleDialogFragment<ViewBinding, BaseDialogFragmentView, BaseDialogFragmentPresenter<BaseDialogFragmentView>>() {

    /**
     * Set only through setSelectionListener, which the Builder calls; it may be null, in which
     * case a selection is dropped silently.
     */
    private var selectionListener: ReminderSelectionListener? = null
    private var reminderOptions: List<ReminderOption>? = null
    /**
     * The preselected option. A non-null value makes the dialog cancelable, and finishWithOption
     * dismisses early when the user picks this same option again.
     */
    private var checkedOption: ReminderOption? = null
    /**
     * Holds a timed option while the user is away in the exact-alarm settings screen; only the
     * launcher callback reads it.
     */
    private var pendingOption: ReminderOption? = null

    /**
     * The launcher is registered when the fragment is constructed, so it exists before any click.
     * The callback ignores the ActivityResult and asks AlarmManager again, because the settings
     * screen's result is not inspected for a grant.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private val exactAlarmLauncher: ActivityResultLauncher<Intent> =
        ActivityResultHelper.registerLauncher(this, null, object : OnAsyncSetter<ActivityResult> { override fun onValue(result: ActivityResult) {
            // Nothing was waiting for permission, so there is nothing to resume.
            val pending = pendingOption ?: return
            if (hasExactAlarmPermission()) {
                finishWithOption(pending)
            } else {
                uncheckAllButtons()
            }
        } })

    /**
     * Delegates to the typed inflater, so the stored binding is a FragmentDialogReminderBinding,
     * which every cast in this class relies on.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewBinding = inflateViewBinding(inflater, container, attachToParent)

    protected fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentDialogReminderBinding =
        FragmentDialogReminderBinding.inflate(inflater, container, attachToParent)

    /**
     * Without an option list there are no buttons to show. This happens when the Builder got none
     * or a restored list was rejected in getVariableHolders, and the dialog then closes at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = reminderOptions
        if (options != null) {
            setupButtons(options, checkedOption)
        } else {
            Logger.warning(logTag, "onViewCreated: reminderOptions is null")
            dismiss()
        }
    }

    /**
     * Values are kept here until build, then copied onto the new fragment through the companion
     * setters.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, SessionReminderDialogFragment>() {

        private var reminderOptions: List<ReminderOption>? = null
        private var selectionListener: ReminderSelectionListener? = null
        private var reminderOption: ReminderOption? = null

        override fun getFragmentClass() = SessionReminderDialogFragment::class.java

        override fun build() = super.build().apply {
            setReminderOptions(this, this@Builder.reminderOptions)
            setSelectionListener(this, this@Builder.selectionListener)
            setCheckedOption(this, this@Builder.reminderOption)
        }

        fun reminderOption(reminderOption: ReminderOption) = apply {
            this.reminderOption = reminderOption
        }

        fun selectionListener(selectionListener: ReminderSelectionListener) = apply {
            this.selectionListener = selectionListener
        }

        fun reminderOptions(reminderOptions: List<ReminderOption>) = apply {
            this.reminderOptions = reminderOptions
        }
    }

    fun interface ReminderSelectionListener {
        fun onReminderSelected(reminderOption: ReminderOption)
    }

    /**
     * Shows or hides the three timed buttons by option, wires all four to onOptionSelected, and
     * checks the preselected one. The fourth button's visibility is left to the layout.
     */
    private fun setupButtons(reminderOptions: List<ReminderOption>, checkedOption: ReminderOption?) {
        fun setButtonVisible(button: ReminderButton, visible: Boolean) {
            if (visible) button.show()
            else button.hide()
        }

        val firstReminder = (binding as FragmentDialogReminderBinding).firstReminder
        val secondReminder = (binding as FragmentDialogReminderBinding).secondReminder
        val thirdReminder = (binding as FragmentDialogReminderBinding).thirdReminder
        val fourthReminder = (binding as FragmentDialogReminderBinding).fourthReminder

        // Each timed button is visible only if its option is in the list. For example,
        // listOf(FIFTEEN_MIN, SIXTY_MIN) hides the second button.
        setButtonVisible(firstReminder, reminderOptions.contains(ReminderOption.FIFTEEN_MIN))
        setButtonVisible(secondReminder, reminderOptions.contains(ReminderOption.THIRTY_MIN))
        setButtonVisible(thirdReminder, reminderOptions.contains(ReminderOption.SIXTY_MIN))

        // Every click goes through onOptionSelected, which decides whether permission is needed
        // first.
        firstReminder.setOnClickListener { onOptionSelected(ReminderOption.FIFTEEN_MIN) }
        secondReminder.setOnClickListener { onOptionSelected(ReminderOption.THIRTY_MIN) }
        thirdReminder.setOnClickListener { onOptionSelected(ReminderOption.SIXTY_MIN) }
        fourthReminder.setOnClickListener { onOptionSelected(ReminderOption.NO_REMINDER) }

        // Set up selected option if provided
        when (checkedOption) {
            ReminderOption.FIFTEEN_MIN -> firstReminder.isChecked = true
            ReminderOption.THIRTY_MIN -> secondReminder.isChecked = true
            ReminderOption.SIXTY_MIN -> thirdReminder.isChecked = true
            ReminderOption.NO_REMINDER -> fourthReminder.isChecked = true
            else -> {}
        }

        // Handle cancelable state based on initial selection
        isCancelable = checkedOption != null

    }


    /**
     * Asks the user to grant the exact alarm permission in the system settings.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun showExactAlarmPermissionDialog() {
        // setCancelable(false) forces a choice of one of the two buttons, so the selection always
        // ends either checked and pending or cleared.
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        val appName = ResourceHelper.getString(R.string.u0)
        builder.setTitle(ResourceHelper.getFormattedString(R.string.a4, appName))
        builder.setMessage(ResourceHelper.getFormattedString(R.string.Z3, appName))

        // Closes the prompt, then opens the system screen for exact alarms; its return lands in
        // exactAlarmLauncher.
        builder.setPositiveButton(ResourceHelper.getString(com.drarerex.frame.R.string.m)) { dlg, _ ->
            dlg.dismiss()
            exactAlarmLauncher.launch(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        }

        // Declining only clears the check marks, and the buttons stay enabled so the user can
        // choose again.
        builder.setNegativeButton(com.drarerex.frame.R.string.h) { _, _ ->
            uncheckAllButtons()
        }
        builder.show()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun hasExactAlarmPermission(): Boolean {
        // canScheduleExactAlarms exists only from API 31, hence the RequiresApi annotation.
        val alarmManager = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return alarmManager.canScheduleExactAlarms()
    }

    /**
     * Used when permission is refused, so no option looks chosen while nothing was saved.
     */
    private fun uncheckAllButtons() {
        (binding as FragmentDialogReminderBinding).apply {
            firstReminder.isChecked = false
            fourthReminder.isChecked = false
            thirdReminder.isChecked = false
            secondReminder.isChecked = false
        }
    }

    /**
     * Disabling all buttons first stops a second click from starting another timer during the 500
     * ms delay.
     */
    private fun finishWithOption(option: ReminderOption) {
        disableButtons()
        // if the checkedOption is the same as the selected option, dismiss the dialog
        if (checkedOption == option) {
            dismissAllowingStateLoss()
        }
        // Update button states based on single selection
        if (option != ReminderOption.FIFTEEN_MIN) (binding as FragmentDialogReminderBinding).firstReminder.isChecked = false
        // Only the chosen button keeps its check. For example, THIRTY_MIN unchecks the first,
        // third and fourth buttons.
        if (option != ReminderOption.THIRTY_MIN) (binding as FragmentDialogReminderBinding).secondReminder.isChecked = false
        if (option != ReminderOption.SIXTY_MIN) (binding as FragmentDialogReminderBinding).thirdReminder.isChecked = false
        if (option != ReminderOption.NO_REMINDER) (binding as FragmentDialogReminderBinding).fourthReminder.isChecked = false

        // The delay lets the checked state show before the listener runs and the dialog closes.
        // addDisposable hands the subscription to the fragment's disposable handling.
        Completable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : FrameCompletableObserver() {
                override fun onComplete() {
                    super.onComplete()
                    notifySelectionAndDismiss(option)
                }
            }).also { addDisposable(it) }
    }

    private fun disableButtons() {
        (binding as FragmentDialogReminderBinding).apply {
            firstReminder.isEnabled = false
            fourthReminder.isEnabled = false
            thirdReminder.isEnabled = false
            secondReminder.isEnabled = false
        }
    }

    /**
     * NO_REMINDER, and any option below API 31, skip the permission check. For example, THIRTY_MIN
     * on API 33 without permission is parked and the prompt is shown.
     */
    private fun onOptionSelected(option: ReminderOption) {
        if (option != ReminderOption.NO_REMINDER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasExactAlarmPermission()) {
                // permission already granted – just finish
                finishWithOption(option)
            } else {
                // need to show dialog prompting user to grant permission
                pendingOption = option       // remember user’s choice
                showExactAlarmPermissionDialog()
            }
            return
        }
        finishWithOption(option)
    }

    /**
     * Dismisses first, then calls the listener. An exception thrown by the listener is logged and
     * not rethrown into the timer callback.
     */
    fun notifySelectionAndDismiss(option: ReminderOption) {
        dismissAllowingStateLoss()
        try {
            selectionListener?.onReminderSelected(option)
        } catch (e: Exception) {
            Logger.errorWithThrowable(logTag, "retrieveReminderOption: ", e)
        }
    }

    /**
     * Registers reminderOptions for restore. A restored list is accepted only if every element is
     * a ReminderOption. For example, three elements with one foreign item give two converted ones,
     * and 2 ≠ 3 stores null, so onViewCreated dismisses. Non-list values are ignored.
     */
    override fun getVariableHolders() = super.getVariableHolders().apply {
        add(VariableHolder(reminderOptions, object : OnAsyncSetter<Any> {
            override fun onValue(value: Any) {
                if (value is List<*>) {
                    // Safely convert the list with type checking
                    val convertedOptions = value.filterIsInstance<ReminderOption>()
                    setReminderOptions(
                        this@SessionReminderDialogFragment,
                        if (convertedOptions.size == value.size) convertedOptions else null
                    )
                }
            }
        }))
    }

    /**
     * The setters write private fields from the Builder and from the restore callback.
     */
    companion object {

        fun setReminderOptions(
            reminderDialogFragment: SessionReminderDialogFragment,
            value: List<ReminderOption>?
        ) {
            reminderDialogFragment.reminderOptions = value
        }

        fun setSelectionListener(
            reminderDialogFragment: SessionReminderDialogFragment,
            value: ReminderSelectionListener?
        ) {
            reminderDialogFragment.selectionListener = value
        }

        fun setCheckedOption(
            reminderDialogFragment: SessionReminderDialogFragment,
            value: ReminderOption?
        ) {
            reminderDialogFragment.checkedOption = value
        }
    }
}
