/*
 * Full-screen filter popup built from a Builder, showing one checkable list section per
 * InnerFilterListHolder that has lanes. It also holds an optional favourites row, a count text,
 * and primary and secondary buttons. Each section gets its own FilterPopupAdapter over that
 * holder's lanes, so checkbox taps are written into the lanes and reported through the holder's
 * OnCheckStatusCallback. Select-all taps are only forwarded to the holder's callback, and the
 * window changes no state on that tap. setSelectAll, deselectOthers and resetHolder are the public
 * ways to change selection, and each keeps adapter, label text and holder flag in step.
 */
package com.zalviren.carbon.provider.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.databinding.LayoutFilterPopupBinding;
import com.zalviren.carbon.model.entity.FilterLane;
import com.zalviren.carbon.model.entity.FilterPopupItem;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.FilterHelper;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.utils.ViewUtils;
import com.drarerex.frame.provider.widget.BasePopupWindow;

import java.util.ArrayList;

public class FilterPopupWindow extends BasePopupWindow<LayoutFilterPopupBinding> {

    /**
     * This is the list the builder filled. Holders with empty lanes stay in it but get no views,
     * so their recyclerView, adapter, titleView and selectAllView remain null.
     */
    private final ArrayList<InnerFilterListHolder> holders;
    private final String title;
    /**
     * Read during each row bind. Changing it affects only rows bound afterwards, because
     * setShowTags does not refresh the adapters.
     */
    private boolean showTags = true;
    /**
     * Plural resource for the count text. The value -1 means no plural is set, and setItemCount2
     * then formats R.string.h2 with the title.
     */
    @PluralsRes
    private int itemCountPlural = -1;

    public FilterPopupWindow(Builder builder) {
        super(builder.context);
        final Context context = builder.context;
        title = builder.title;
        // The builder must have had addFilterList called at least once, because holders is
        // dereferenced on the next line.
        holders = builder.holders;
        binding.linearLayout.setVisibility(holders.isEmpty() ? View.GONE : View.VISIBLE);
        inflateFilterLists(context);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // Sets the initial count text. A count of 0 starts the window with the secondary button
        // disabled.
        setItemCount2(builder.itemCount);
        binding.textView1.setOnClickListener(view -> onPrimaryClick(builder, view));
        binding.textView2.setOnClickListener(view -> onSecondaryClick(builder, view));

        FavoriteFilterHolder favoriteHolder = builder.favoriteHolder;
        if (favoriteHolder != null) {
            final View.OnClickListener clickListener = favoriteHolder.clickListener;
            final int count = favoriteHolder.count;
            String favorites = ResourceHelper.getString(R.string.i2);
            final String text = ResourceHelper.getFormattedString(R.string.j2, favorites, count);
            Spannable word = new SpannableString(text);
            // Colours the characters from index favorites.length() to the end, which lines up with
            // the count only when R.string.j2 places the name at the very start.
            word.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.j)), favorites.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textView3.setText(word, TextView.BufferType.SPANNABLE);
            binding.radioButton.setChecked(favoriteHolder.checked);
            binding.radioButton.setOnClickListener(clickListener);
        }
        // The favourites row is shown only when the builder supplied a FavoriteFilterHolder.
        binding.constraintLayout.setVisibility(favoriteHolder == null ? View.GONE : View.VISIBLE);
    }

    private void inflateFilterLists(Context context) {
        // Existing sections are cleared first so that running this again does not add duplicates.
        binding.linearLayout.removeAllViews();
        for (InnerFilterListHolder holder : holders) {
            // Holders with empty lanes get no section and keep null view and adapter fields, which
            // the null checks in resetHolder and updateSelectAllText rely on.
            if (ListUtils.isNotEmpty(holder.lanes)) {
                final View view = LayoutInflater.from(context)
                        .inflate(R.layout.L2, null);

                holder.recyclerView = view.findViewById(R.id.o7);
                holder.titleView = view.findViewById(R.id.ub);
                holder.selectAllView = view.findViewById(R.id.bb);

                holder.adapter = new FilterPopupAdapter(holder);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                holder.recyclerView.setAdapter(holder.adapter);

                // An empty holder title falls back to R.string.M0.
                holder.titleView.setText(TextUtilsFrame.isNotEmptyString(holder.title) ? holder.title : ResourceHelper.getString(R.string.M0));

                // The label follows the lanes' current selection, just as holder.selectAll was
                // initialised in its constructor.
                final boolean allSelected = FilterHelper.isAllSelected(holder.lanes);
                updateSelectAllText(holder, allSelected);

                holder.selectAllView.setOnClickListener(v -> onSelectAllClick(holder, v));

                binding.linearLayout.addView(view);
            }
        }
    }

    @Override
    protected LayoutFilterPopupBinding inflateBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return LayoutFilterPopupBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Only forwards the holder. Selection, label and flag change when the callback's owner calls
     * setSelectAll or resetHolder.
     */
    private static void onSelectAllClick(InnerFilterListHolder holder, View view) {
        holder.selectAllCallback.onSelectAllToggleClicked(holder);
    }

    /**
     * The caller's listener runs before dismiss, while the window is still showing. The secondary
     * handler below follows the same order.
     */
    private void onPrimaryClick(Builder builder, View view) {
        builder.primaryListener.onClick(view);
        dismiss();
    }

    private void onSecondaryClick(Builder builder, View view) {
        builder.secondaryListener.onClick(view);
        dismiss();
    }

    /**
     * Holders without a section are skipped. true shows R.string.Q0 and false shows R.string.A4.
     */
    private synchronized void updateSelectAllText(InnerFilterListHolder holder, boolean value) {
        if (holder.selectAllView != null) {
            holder.selectAllView.setText(ResourceHelper.getString(value ? R.string.Q0 : R.string.A4));
        }
    }

    /**
     * Resets every holder except the one passed in, and passing null resets all of them. For
     * example, with three holders and the second passed, the first and third lose all their
     * checks.
     */
    public synchronized void deselectOthers(InnerFilterListHolder filterListHolder) {
        for (InnerFilterListHolder holder : holders) {
            if (filterListHolder != null && filterListHolder == holder) {
                // keep selection for currently checked list
            } else {
                resetHolder(holder);
            }
        }
    }

    public synchronized void uncheckSelectAll() {
        binding.radioButton.setChecked(false);
    }

    /**
     * Also works for holders without a section. The adapter null check and updateSelectAllText
     * skip the missing views, and only the flag is cleared.
     */
    public synchronized void resetHolder(InnerFilterListHolder holder) {
        if (holder.adapter != null) {
            holder.adapter.deselectAll();
        }
        updateSelectAllText(holder, false);
        holder.setSelectAll(false);
    }

    public ArrayList<InnerFilterListHolder> getHolders() {
        return holders;
    }

    /**
     * Example: with count 5 and no plural set, the text is formatted from R.string.h2 with the
     * title and 5, and the secondary button is enabled. A count of 0 or less disables it.
     */
    public synchronized void setItemCount2(int count) {
        Logger.debug(tag, "setItemCount() called with: count = [" + count + "]");
        if (itemCountPlural != -1) {
            binding.textView4.setText(ResourceHelper.getQuantityStringFormatted(itemCountPlural, count, count));
        } else {
            binding.textView4.setText(ResourceHelper.getFormattedString(R.string.h2, title, count));
        }
        setApplyEnabled(count > 0);
    }

    /**
     * The holder must have a section, because its adapter is used without a null check. Passing
     * false only redraws the rows and leaves each lane's selection as it was.
     */
    public synchronized void setSelectAll(InnerFilterListHolder holder, boolean selected) {
        holder.adapter.setSelectAllActive(selected);
        updateSelectAllText(holder, selected);
        holder.setSelectAll(selected);
    }

    public void setShowTags(boolean value) {
        this.showTags = value;
    }

    public synchronized void setApplyEnabled(boolean value) {
        binding.textView2.setEnabled(value);
    }

    /**
     * One filter section. The lanes and callbacks come from the caller, while the views and
     * adapter are set later by inflateFilterLists. selectAll starts as whether every lane was
     * selected when the holder was built.
     */
    public static class InnerFilterListHolder {
        private final ArrayList<FilterLane> lanes;
        private final String title;
        private final OnCheckStatusCallback checkStatusCallback;
        private final OnSelectAllToggleClickedCallback selectAllCallback;
        private RecyclerView recyclerView;
        private FilterPopupAdapter adapter;
        private TextView titleView;
        private TextView selectAllView;
        private boolean selectAll;

        public InnerFilterListHolder(ArrayList<FilterLane> lanes,
                                     String title,
                                     OnCheckStatusCallback checkStatusCallback,
                                     OnSelectAllToggleClickedCallback selectAllCallback) {
            this.lanes = lanes;
            this.title = title;
            this.checkStatusCallback = checkStatusCallback;
            this.selectAllCallback = selectAllCallback;
            setSelectAll(FilterHelper.isAllSelected(lanes));
        }

        public Boolean getSelectAll() {
            return selectAll;
        }

        public void setSelectAll(Boolean value) {
            this.selectAll = value;
        }

    }

    /**
     * Data for the favourites row. clickListener goes on the radio button, count goes into the row
     * text, and checked sets the button's initial state.
     */
    public static class FavoriteFilterHolder {
        private final View.OnClickListener clickListener;
        private final int count;
        private final boolean checked;

        public FavoriteFilterHolder(View.OnClickListener clickListener, int count, boolean checked) {
            this.clickListener = clickListener;
            this.count = count;
            this.checked = checked;
        }
    }

    public interface OnSelectAllToggleClickedCallback {
        void onSelectAllToggleClicked(InnerFilterListHolder listHolder);
    }

    public interface OnCheckStatusCallback {
        void onCheckStatusChanged(InnerFilterListHolder listHolder, FilterLane lane, int position, boolean checked);
    }

    /**
     * An inner class so it can read the window's showTags. It is built over holder.lanes, and
     * checkbox taps write into those FilterLane objects and report the change with this holder.
     */
    private class FilterPopupAdapter extends BaseRecyclerAdapter<FilterLane, FilterPopupViewHolder> {
        private final InnerFilterListHolder holder;

        private FilterPopupAdapter(InnerFilterListHolder holder) {
            super(holder.lanes);
            this.holder = holder;
        }

        @Override
        protected FilterPopupViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new FilterPopupViewHolder(inflateItemView(parent, R.layout.D1));
        }

        @Override
        public void onBindViewHolder(@NonNull final FilterPopupViewHolder holder, final int position) {
            Logger.debugLocal(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
            final FilterPopupItem item = items.get(position);
            final String name = item.getName();
            if (TextUtilsFrame.isNotEmptyString(name)) {
                // Same span rule as the favourites row: colour runs from index name.length() to
                // the end of the formatted text.
                String formatted = ResourceHelper.getFormattedString(R.string.j2, item.getName(), item.getCount());
                Spannable word = new SpannableString(formatted);
                word.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.j)), name.length(), formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.nameView.setText(word, TextView.BufferType.SPANNABLE);
            } else {
                holder.nameView.setText(name);
            }
            if (showTags) {
                final String tag = item.getTag();
                if (TextUtilsFrame.isNotEmptyString(tag)) {
                    holder.tagView.setText(tag);
                    final String color = item.getColor();
                    if (TextUtilsFrame.isNotEmptyString(color)) {
                        // Tags with luminance above 216 get R.color.b text, the rest R.color.x.
                        // An unparseable colour string leaves the text colour unchanged.
                        try {
                            float luminance = ViewUtils.calculateLuminance(Color.parseColor(color));
                            holder.tagView.setTextColor(ResourceHelper.getColor(luminance > 216
                                    ? R.color.b
                                    : R.color.x));
                        } catch (IllegalArgumentException e) {
                            Logger.errorWithThrowable(logTag, "parseColor: ", e);
                        }
                    }
                } else {
                    holder.tagView.setText("");
                }
                // The background colour is applied even when the tag text is empty. The tag
                // background must be a GradientDrawable, or this cast throws.
                final GradientDrawable background = (GradientDrawable) holder.tagView.getBackground();
                EventHelper.setGradientHexColor(background, item.getColor());
                holder.tagView.setVisibility(View.VISIBLE);

            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            // Each bind sets both the checked state and the listener again, since recycled row
            // views still carry the previous row's values.
            holder.checkBox.setChecked(!item.isNotSelected());
            holder.checkBox.setOnClickListener(view -> onItemCheckedChanged(holder, view));
        }

        private synchronized void setSelectAllActive(boolean value) {
            // true marks every lane selected. false leaves the lanes unchanged and only redraws
            // the rows.
            if (value) {
                for (FilterPopupItem item : items) {
                    item.setNotSelected(false);
                }

            }
            notifyDataSetChangedSafely();
        }

        private void onItemCheckedChanged(FilterPopupViewHolder holder, View view) {
            // A position of -1 means the row has no adapter position at the moment of the tap, and
            // the tap is ignored.
            final int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != -1) {
                final boolean value = holder.checkBox.isChecked();
                final FilterLane item = items.get(adapterPosition);
                // Lanes store the inverse flag, so a checked box (true) is stored as notSelected
                // false.
                item.setNotSelected(!value);
                this.holder.checkStatusCallback.onCheckStatusChanged(this.holder, item, adapterPosition, value);
            }
        }

        /**
         * Marks every lane not selected and redraws the rows; resetHolder uses this to clear a
         * section.
         */
        private synchronized void deselectAll() {
            for (FilterPopupItem item : items) {
                item.setNotSelected(true);
            }
            notifyDataSetChangedSafely();
        }
    }

    protected static class FilterPopupViewHolder extends BaseRecyclerViewHolder {
        private final TextView tagView;
        private final CheckBox checkBox;
        private final TextView nameView;

        protected FilterPopupViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.pb);
            nameView = itemView.findViewById(R.id.Ia);
            checkBox = itemView.findViewById(R.id.O0);
        }
    }

    /**
     * Collects the window's inputs. build() only validates them and returns this same builder,
     * which is then passed to the FilterPopupWindow constructor.
     */
    public static class Builder {
        private Context context;
        private String title;
        private View.OnClickListener secondaryListener;
        private View.OnClickListener primaryListener;
        private int itemCount;
        private ArrayList<InnerFilterListHolder> holders;
        private FavoriteFilterHolder favoriteHolder;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSecondaryListener(View.OnClickListener secondaryListener) {
            this.secondaryListener = secondaryListener;
            return this;
        }

        public Builder setPrimaryListener(View.OnClickListener primaryListener) {
            this.primaryListener = primaryListener;
            return this;
        }

        public Builder addFilterList(InnerFilterListHolder filterListHolder) {
            if (holders == null) {
                holders = new ArrayList<>();
            }
            holders.add(filterListHolder);
            return this;
        }

        public Builder setFavoriteFilter(FavoriteFilterHolder favoriteHolder) {
            this.favoriteHolder = favoriteHolder;
            return this;
        }

        /**
         * Initial value passed to setItemCount2. It defaults to 0, which starts the window with
         * the secondary button disabled.
         */
        public Builder setItemCount3(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder build() {
            // Context, title and both listeners are required. The favourites row and item count
            // may be left unset, but the constructor still needs at least one filter list.
            if (context == null || title == null || secondaryListener == null || primaryListener == null) {
                throw new RuntimeException("Parameters shouldn't be null");
            }
            return this;
        }
    }
}
