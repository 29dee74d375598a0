/*
 * Recycler adapter for a component's items that adds text search plus a lane filter driven by
 * bookmark state and selected categories. matchesFilter combines a case-insensitive text match
 * with checkLaneCondition, whose outcome depends on the flags and lane list set through the
 * LaneFilterAdapterCallback setters. View types separate navigable items (1) from the rest (2),
 * which decides click handling and background when holders are created. Binding fills picture,
 * texts, tags and bookmark and note markers, and for premium holders the plain text of the HTML
 * overview.
 */
package com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback;
import com.zalviren.carbon.model.entity.Category;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.adapter.premium.PremiumCustomListViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.provider.adapter.BaseFilterRecyclerAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class CustomListAdapter extends BaseFilterRecyclerAdapter<Item, CustomListItemViewHolder> implements LaneFilterAdapterCallback<Item, Category> {
    private final BaseRecyclerAdapter.ItemClickListener<Item> itemClickListener9;
    /**
     * Lanes start unavailable with noLaneActive true, so until a caller changes the flags every
     * item passes the lane check.
     */
    private boolean favoriteEnabled, laneAvailable,
            noLaneActive, selectAllActive, premiumEnabled;

    /**
     * Holds only selected categories, filled by setLaneList; checkLaneCondition tests membership
     * with contains, so Category equality decides a match.
     */
    private final ArrayList<Category> laneCategories;

    /**
     * Defaults premiumEnabled to true.
     */
    public CustomListAdapter(BaseRecyclerAdapter.ItemClickListener<Item> itemClickListener9) {
        this(itemClickListener9, true);
    }

    public CustomListAdapter(BaseRecyclerAdapter.ItemClickListener<Item> itemClickListener9, boolean premiumEnabled) {
        this.itemClickListener9 = itemClickListener9;
        this.premiumEnabled = premiumEnabled;
        this.laneCategories = new ArrayList<>();

        laneAvailable = false;
        noLaneActive = true;
    }

    /**
     * Favourite mode wins over lanes: only bookmarked items pass. With lanes available and
     * select-all off, an item passes if any of its categories is selected, and an item with no
     * categories passes only while noLaneActive is set. In every other case the item passes. With
     * lanes {A} selected, an item tagged {B, A} passes and one tagged {B} fails.
     */
    @Override
    public boolean checkLaneCondition(Item item) {
        if (favoriteEnabled) {
            ItemExchange itemExchange = item.getItemExchange();
            return itemExchange != null && itemExchange.isBookmark();
        } else if (laneAvailable && !selectAllActive) {
            List<Category> categories = item.getCategories();
            if (ListUtils.isEmpty(categories)) {
                return noLaneActive;
            }

            for (int i = 0, categoriesSize = categories.size(); i < categoriesSize; i++) {
                Category category = categories.get(i);
                if (laneCategories.contains(category)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The query must appear, ignoring case, in the name, info or note, and the lane check must
     * pass as well; "talk" matches an item named "Keynote Talk" only if that item's lane check is
     * true too.
     */
    @Override
    protected synchronized boolean matchesFilter(Item item, String query) {
        return (TextUtilsFrame.containsIgnoreCase(item.getName(), query)
                || TextUtilsFrame.containsIgnoreCase(item.getInfo(), query)
                || TextUtilsFrame.containsIgnoreCase(ListItemHelper.getItemNote(item), query))
                && checkLaneCondition(item);
    }

    /**
     * premiumEnabled picks the layout: when set, the plain holder with layout w1; when cleared,
     * PremiumCustomListViewHolder with layout x1, which onBindViewHolder fills with overview text.
     * Because holders are reused per view type, click and background are fixed here: type 1 gets
     * the item click listener and drawable background, type 2 no listener and a flat colour.
     */
    @Override
    protected CustomListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CustomListItemViewHolder viewHolder;

        if (isPremiumEnabled()) {
            viewHolder = new CustomListItemViewHolder(inflateItemView(parent, R.layout.w1));

            ImageView iconView = viewHolder.iconView;
            // The icon view may be absent from the layout; when present it is shown only for
            // navigable rows.
            if (iconView != null) {
                iconView.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
            }
        } else {
            viewHolder = new PremiumCustomListViewHolder(inflateItemView(parent, R.layout.x1));
        }

        if (viewType == 1) {
            ListUtils.setClickListener(viewHolder.itemView, viewHolder, itemClickListener9, items);
            viewHolder.itemView.setBackground(ResourceHelper.getDrawable(R.drawable.P0));
        } else {
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setBackgroundColor(ResourceHelper.getColor(R.color.x));
        }
        return viewHolder;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    /**
     * Without premium every row is type 1 and so clickable; with premium,
     * ListItemHelper.isNavigableItem sorts rows into 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isPremiumEnabled()) {
            return 1;
        } else {
            Item item = items.get(position);
            return ListItemHelper.isNavigableItem(item) ? 1 : 2;
        }
    }

    /**
     * Returns the internal list itself, not a copy, so changes made by the caller alter filtering
     * directly.
     */
    @Override
    public ArrayList<Category> getLaneList() {
        return laneCategories;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomListItemViewHolder holder, int position) {
        Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        final Item item = items.get(position);

        AccessibilityHelper.loadImageWithAltText(holder.pictureView.getContext(), holder.pictureView,
                new AccessibilityImageUrlHolder(item.getPictureUrl(), item.getPictureAltText(), item.getPictureIsDecorative()),
                RequestOptions.placeholderOf(R.drawable.r0), GlideProvider.getDefaultBorderOptions());

        holder.nameView.setText(item.getName());
        TextUtilsFrame.setPlainTextOrHide(item.getInfo(), holder.titleView);
        holder.bindTags(item.getCategories());

        // Both markers are reset first because holders are recycled; without this a row could keep
        // icons from an item bound earlier.
        holder.bookmarkIcon.setVisibility(View.GONE);
        holder.noteIcon.setVisibility(View.GONE);

        ItemExchange itemExchange = item.getItemExchange();
        if (itemExchange != null) {
            if (itemExchange.isBookmark()) {
                holder.bookmarkIcon.setVisibility(View.VISIBLE);
            }

            if (TextUtilsFrame.hasVisibleText(itemExchange.getNote())) {
                holder.noteIcon.setVisibility(View.VISIBLE);
            }
        }

        // Only a non-premium adapter holding the premium holder shows the overview; the text view
        // stays hidden until non-empty plain text is found.
        if (!isPremiumEnabled() && holder instanceof PremiumCustomListViewHolder) {
            PremiumCustomListViewHolder viewHolder = (PremiumCustomListViewHolder) holder;
            viewHolder.premiumText.setVisibility(View.GONE);

            String overview = item.getOverview();
            if (TextUtilsFrame.isNotEmptyString(overview)) {
                // Jsoup reduces HTML to its text, so "<p>Hi <b>all</b></p>" becomes "Hi all"; an
                // overview that is only markup gives empty text and stays hidden.
                Element document = Jsoup.parse(overview);
                if (document != null) {
                    String overviewText = document.text();
                    if (TextUtilsFrame.isNotEmptyString(overviewText)) {
                        viewHolder.premiumText.setText(overviewText);
                        viewHolder.premiumText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    @Override
    public boolean isLaneAvailable() {
        return laneAvailable;
    }

    @Override
    public boolean isNoLaneActive() {
        return noLaneActive;
    }

    @Override
    public boolean isSelectAllActive() {
        return selectAllActive;
    }

    @Override
    public void setFavoriteEnabled(boolean favoriteEnabled) {
        this.favoriteEnabled = favoriteEnabled;
    }

    @Override
    public void setLaneAvailable(boolean laneAvailable) {
        this.laneAvailable = laneAvailable;
    }

    /**
     * Rebuilds the selection from scratch, keeping only categories whose isNotSelected is false;
     * null input leaves no lanes selected.
     */
    @Override
    public void setLaneList(ArrayList<Category> newlaneCategories) {
        laneCategories.clear();

        if (newlaneCategories != null) {
            for (int i = 0, lanesSize = newlaneCategories.size(); i < lanesSize; i++) {
                Category category = newlaneCategories.get(i);
                if (!category.isNotSelected()) {
                    laneCategories.add(category);
                }
            }
        }
    }

    @Override
    public void setNoLaneActive(boolean noLaneActive) {
        this.noLaneActive = noLaneActive;
    }

    @Override
    public void setSelectAllActive(boolean selectAllActive) {
        this.selectAllActive = selectAllActive;
    }
}
