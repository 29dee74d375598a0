/*
 * Operations a list presenter performs on its view: replacing or appending lists, inserting one
 * item, and updating or removing an item with a success result.
 */
package com.drarerex.frame.view.fragment.list;

import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.ArrayList;

public interface BaseListFragmentView<BaseItemType> extends BaseFragmentView {

    boolean insertItem(int position, BaseItemType BaseItemType);

    void appendItems(ArrayList<BaseItemType> newList);

    boolean removeItem(BaseItemType any);

    boolean updateItem(BaseItemType item, boolean delete);

    void setItems(ArrayList<BaseItemType> items);
}
