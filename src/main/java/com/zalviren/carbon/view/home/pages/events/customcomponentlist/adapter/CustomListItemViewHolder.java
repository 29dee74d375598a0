/*
 * Row holder for the custom item list that adds an info line, bookmark and note markers, and a
 * horizontal tag strip to the common item holder. The tag RecyclerView gets its own TagAdapter and
 * horizontal layout once per holder, and bindTags refreshes it on each bind.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.view.base.adapter.CommonItemViewHolder;
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomListItemViewHolder extends CommonItemViewHolder {
    public TextView titleView;

    public ImageView bookmarkIcon, noteIcon;

    protected RecyclerView tagList;

    private final TagAdapter tagAdapter;

    public CustomListItemViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.na);

        bookmarkIcon = itemView.findViewById(R.id.s3);
        noteIcon = itemView.findViewById(R.id.I3);

        tagList = itemView.findViewById(R.id.D7);
        tagAdapter = new TagAdapter(ResourceHelper.getDimensionPixelSize2(R.dimen.D), true,
                ResourceHelper.getDimensionPixelSize2(R.dimen.o));

        Context context = itemView.getContext();
        tagList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tagList.setAdapter(tagAdapter);
    }

    /**
     * Gives the tag adapter a fresh copy of the categories, so later changes to the item's list do
     * not reach it; with no categories the strip is hidden and emptied so a recycled row shows no
     * stale tags.
     */
    public void bindTags(List<Category> categories) {
        if (ListUtils.isNotEmpty(categories)) {
            tagAdapter.setItems(new ArrayList<>(categories));
            tagList.setVisibility(View.VISIBLE);
        } else {
            tagList.setVisibility(View.GONE);
            tagAdapter.setItems(new ArrayList<>());
        }
    }
}
