/*
 * Hosts the announcements screen for one event component. The Builder writes a component id and
 * timezone into the launch intent, and initExtras2 reads them back. onRestoreState then either
 * places an AnnouncementsToolbarFragment in the container or closes the activity. Both values are
 * also registered as variable holders, each with a setter that writes back into its field.
 */
package com.zalviren.carbon.view.home.pages.events.announcements

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityAnnouncementBinding
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

@StabilityInferred(parameters = 0)
class AnnouncementActivity : SimpleActivity<ActivityAnnouncementBinding>() {
    /**
     * -1 marks a missing id, and onRestoreState treats any value not above zero as invalid.
     */
    private var componentId: Long = -1

    private var timezone = ""

    override fun createVariableHolders(): MutableList<VariableHolder> {
        val variables = super.createVariableHolders()!!
        addVariable(
            variables, componentId
        ) { value: Long ->
            componentId = value
        }
        addVariable(variables, timezone) { input: String ->
            timezone = input
        }
        return variables
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAnnouncementBinding {
        return ActivityAnnouncementBinding.inflate(inflater)
    }

    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        // These keys must match the ones written in Builder.configureIntent. A missing id reads as
        // -1 and a missing timezone as an empty string.
        componentId = extras.getLong("componentId", -1)
        timezone = extras.getString("timezone", "")
    }

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        // Both values are required. For example, a launch without the componentId extra leaves -1,
        // so the activity finishes instead of showing a list.
        if (
            componentId > 0 &&
            TextUtilsFrame.isNotEmptyString(
                timezone,
            )
        ) {
            // The toolbar fragment reuses the event landing sub-component and is not kept in the
            // back stack.
            replaceFragment(
                R.id.fragment_container, AnnouncementsToolbarFragment.Builder()
                    .setSubComponent(EventLandingFragment.getComponent())
                    .setKeepInBackStack(false)
                    .setComponentId(componentId)
                    .setTimezone(timezone)
                    .build2()
            )
        } else {
            finishSelf()
        }
    }


    @StabilityInferred(parameters = 0)
    class Builder : BaseActivity.CoreBuilder<Builder, AnnouncementActivity>() {
        private var componentId: Long = -1

        private var timezone = ""

        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        override fun getActivityClass(): Class<AnnouncementActivity> {
            return AnnouncementActivity::class.java
        }

        /**
         * Writes the same two keys that initExtras2 reads.
         */
        override fun configureIntent(extras: Intent): Intent {
            val intent = super.configureIntent(extras)
            intent.putExtra("componentId", componentId)
            intent.putExtra("timezone", timezone)
            return extras
        }
    }
}
