/*
 * Backs a ViewPager with a growable list of BaseFragments, resuming only the current page. Each
 * added fragment gets a fresh id from a counter, and the id list is kept in step with the fragment
 * list so getItemId stays stable across removals. replaceFragment swaps a fragment in place: it
 * destroys the old item and adds the new fragment under the old tag. It records the old fragment
 * and tag so that getItemPosition reports them as gone on the next refresh.
 */
package com.drarerex.frame.provider.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.utils.FragmentTransactionUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    protected final String logTag = getClass().getSimpleName();
    private final List<BaseFragment<?, ?, ?>> fragments;
    private final List<Long> itemIds;
    /**
     * Never reused or decremented, so the id of a removed position is not given to a later
     * fragment.
     */
    private long nextItemId;
    private String currentTag;
    private BaseFragment<?, ?, ?> currentFragment;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        fragments = new ArrayList<>();
        itemIds = new ArrayList<>();
        currentTag = "";
    }

    public synchronized void addFragment(BaseFragment<?, ?, ?> baseFragment) {
        fragments.add(baseFragment);
        itemIds.add(nextItemId++);
    }

    @Nullable
    public BaseFragment<?, ?, ?> getFragment(int position) {
        // Positions at or past the count give null, for example position 3 with three fragments.
        if (position < getCount())
            return fragments.get(position);
        return null;
    }

    public synchronized void addFragmentAndRefresh(BaseFragment<?, ?, ?> baseFragment) {
        addFragment(baseFragment);
        notifyDataSetChanged();
    }

    public synchronized void removeFragment(int position) {
        if (fragments.size() > position) {
            fragments.remove(position);
            itemIds.remove(position);
        }
        notifyDataSetChanged();
    }

    public synchronized void replaceFragment(BaseFragment<?, ?, ?> baseFragment, int index) {
        if (fragments.size() > index) {
            // The old fragment is remembered for getItemPosition. Nothing happens when index is
            // past the list or when the old fragment has no view, because its container supplies
            // the parent id.
            currentFragment = fragments.get(index);

            View view = currentFragment.getView();

            if (view != null) {
                currentTag = currentFragment.getTag();

                ViewGroup viewGroup = (ViewGroup) view.getParent();
                int parentId = viewGroup.getId();

                // The list slot changes before destroyItem and the add, while the item id at index
                // stays the same.
                fragments.set(index, baseFragment);

                startUpdate(viewGroup);
                destroyItem(viewGroup, index, currentFragment);

                // The new fragment goes into the old fragment's container under the old tag. It is
                // committed at once so it exists before finishUpdate and the refresh.
                FragmentTransactionUtil.beginTransactionWithAnimation(fragmentManager, baseFragment)
                                       .add(parentId, baseFragment, currentTag)
                                       .commitNowAllowingStateLoss();

                finishUpdate(viewGroup);

                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        Logger.debug(logTag, "getItem() called with: position = [" + i + "]");
        return getFragment(i);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE is returned once for the replaced fragment, or for the fragment holding
        // its tag. The state is then cleared, so later calls fall through to the list index.
        if (object instanceof BaseFragment) {

            final boolean isEqual = object.equals(currentFragment);

            Logger.debug(logTag, "getItemPosition: isEqual: " + isEqual);

            if (isEqual) {
                currentTag = "";
                currentFragment = null;
                return POSITION_NONE;
            }
            else if (TextUtilsFrame.isNotEmptyString(currentTag) && currentTag.equals(((BaseFragment) object).getTag())) {
                currentTag = "";
                return POSITION_NONE;
            }
        }
        final int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
