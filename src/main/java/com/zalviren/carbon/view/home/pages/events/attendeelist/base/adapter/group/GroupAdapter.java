/*
 * Shows a list of groups as colored chips, sorted by ascending id whenever a new list is set. Each
 * row uses one TextView for both the label and the chip. Its background is a GradientDrawable
 * tinted with the group's hex color. The constructor flags fix the mode for every row. With names
 * on and a non-empty name, the chip wraps the text. Otherwise it becomes a square of the
 * group_color_size dimension.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.group;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Group;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.Collections;

public class GroupAdapter extends BaseRecyclerAdapter<Group, GroupViewHolder> {
    /**
     * Pixel edge of the square swatch, read once from resources in the constructor and used
     * whenever no name is shown.
     */
    private final int defaultSize;
    private final boolean showName;
    /**
     * -1 keeps the text size from the layout; any other value is applied as raw pixels through
     * COMPLEX_UNIT_PX.
     */
    private final int nameTextSize;

    public GroupAdapter() {
        // Names off, so every row renders as a square swatch.
        this(false, -1);
    }

    public GroupAdapter(boolean showName, int nameTextSize) {
        this.showName = showName;
        this.nameTextSize = nameTextSize;
        defaultSize = ResourceHelper.getDimensionPixelSize2(R.dimen.group_color_size);
    }

    @Override
    public void setItems(ArrayList<Group> resources) {
        if (ListUtils.isNotEmpty(resources)) {
            // Sorts the caller's list in place before handing it to the base adapter, so the
            // caller sees the new order too; empty lists skip the sort.
            Collections.sort(resources, GroupAdapter::compareGroupIds);
        }
        super.setItems(resources);
    }

    private static int compareGroupIds(Group group1, Group group2) {
        // Long.compare avoids the overflow that subtracting two longs could cause; ids 3 and 10
        // give -1, so group 3 comes first.
        return Long.compare(group1.getId(), group2.getId());
    }

    @Override
    protected GroupViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflateItemView(parent, R.layout.f_group));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        Group group = items.get(position);
        // The same params object is edited below and set back before tinting, so the new size
        // takes effect on this bind.
        ViewGroup.LayoutParams params = holder.nameView.getLayoutParams();
        if (showName) {
            final String name = group.getName();
            if (TextUtilsFrame.isNotEmptyString(name)) {
                holder.nameView.setText(name);
                if (nameTextSize != -1) {
                    holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
                }
                // The background is reset on every bind because holders are recycled; the drawable
                // chosen here is the one tinted at the end.
                holder.nameView.setBackgroundResource(R.drawable.bg_group_name);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Clears text left over from a recycled holder that last showed a named group.
                holder.nameView.setText("");
                holder.nameView.setBackgroundResource(R.drawable.bg_group_color);
                params.height = params.width = defaultSize;
            }
        } else {
            // No background is set in this mode, so the layout's own background gets tinted; the
            // cast below throws if that is not a GradientDrawable.
            params.height = params.width = defaultSize;
        }
        holder.nameView.setLayoutParams(params);
        // Runs after the background is chosen, so the color lands on the current drawable.
        EventHelper.setGradientHexColor((GradientDrawable) holder.nameView.getBackground(), group.getColor());
    }
}
