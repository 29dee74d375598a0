/*
 * Contract for the components list's presenter, adding loading by event id and handling a clicked
 * component.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import com.zalviren.carbon.model.entity.Component;
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter;

public interface ComponentsPresenter extends BaseListFragmentPresenter<Component, ComponentsView> {

    void loadByEventId(long eventId);

    /**
     * ComponentsFragment passes the component's own type id alongside the component.
     */
    void onComponentClicked(int typeId, Component component);
}
