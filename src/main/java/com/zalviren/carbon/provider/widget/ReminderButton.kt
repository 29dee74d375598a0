/*
 * Builds a checkable button from an inflated image and text view, configured from the
 * ReminderButton XML attributes. The init block reads an optional icon and label, then uses a
 * smaller text size when an icon is present. It then applies a shared background and gives both
 * children one tint color state list, so they recolor together.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.LayoutReminderButtonBinding
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.CheckedConstraintLayout

class ReminderButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : CheckedConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout's views are attached directly under this view.
     */
    private val binding = LayoutReminderButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        val checkedImageView = binding.checkedImageView
        val checkedTextView = binding.checkedTextView

        // With no default style attribute or resource, only the XML attrs and the theme supply
        // values.
        val styled = context.theme.obtainStyledAttributes(attrs, R.styleable.ReminderButton, 0, 0)

        val image = styled.getDrawable(R.styleable.ReminderButton_icon)
        if (image != null) {
            checkedImageView.setImageDrawable(image)
            checkedImageView.show()
            // The size unit is pixels because getDimension already converts the dimen to pixels.
            checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_with_icon))
        } else {
            checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_default))
        }
        checkedTextView.text = styled.getText(R.styleable.ReminderButton_text)
        // Recycle only after every attribute is read, since the array cannot be used afterward.
        styled.recycle()

        background = ResourceHelper.getDrawable(R.drawable.bg_reminder_button)

        val tintColor = R.color.reminder_button_tint
        checkedImageView.imageTintList = ResourceHelper.getColorStateList(tintColor)
        checkedTextView.setTextColor(ResourceHelper.getColorStateList(tintColor))

    }
}
