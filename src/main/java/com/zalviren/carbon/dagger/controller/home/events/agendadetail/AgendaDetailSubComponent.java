/*
 * Declares the Dagger subcomponent that fills the @Inject members of seven fragments using the
 * presenter bindings from AgendaDetailModule. These are the toolbar, session detail and
 * participants fragments, plus the item, location, property and linked video room list fragments.
 * The inject methods are overloads chosen by the argument's static type at compile time, so the
 * fragment type declared at the call site decides which member injection runs.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;

import dagger.Subcomponent;

@Subcomponent(modules={AgendaDetailModule.class})
public abstract interface AgendaDetailSubComponent
{
  public abstract void inject(AgendaDetailToolbarFragment fragment);
  
  public abstract void inject(ItemListFragment fragment);
  
  public abstract void inject(LinkedVideoRoomListFragment fragment);
  
  public abstract void inject(LocationListFragment fragment);
  
  public abstract void inject(PropertyListFragment fragment);
  
  public abstract void inject(SessionDetailFragment fragment);
  
  public abstract void inject(SessionParticipantsFragment fragment);
}
