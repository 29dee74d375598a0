/*
 * Declares the subcomponent for the custom component list, which injects
 * CustomComponentListFragment from CustomListModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = CustomListModule.class)
public interface CustomListSubComponent {
    void inject(CustomComponentListFragment customComponentListFragment);

    /**
     * Factory method for the nested detail subcomponent; the caller passes the
     * CustomItemDetailModule instance it should use.
     */
    CustomItemDetailSubComponent customItemDetail(CustomItemDetailModule customItemDetailModule);
}
