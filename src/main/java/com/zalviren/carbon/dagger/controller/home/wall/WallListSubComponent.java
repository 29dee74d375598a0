/*
 * Dagger subcomponent over WallListModule that injects the wall list and wall toolbar fragments
 * and opens two child subcomponents, one for post detail and one for post creation.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateModule;
import com.zalviren.carbon.dagger.controller.home.wall.create.PostCreateSubComponent;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailModule;
import com.zalviren.carbon.dagger.controller.home.wall.detail.WallPostDetailSubComponent;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {WallListModule.class})
public interface WallListSubComponent {

  void inject(WallListFragment wallListFragment);

  void inject(WallToolbarFragment wallToolbarFragment);

  // The caller supplies the child's module; the child can also use every binding of this
  // subcomponent and its parents, including the wall list presenter.
  WallPostDetailSubComponent wallPost(WallPostDetailModule module);

  PostCreateSubComponent wallCreate(PostCreateModule module);
}
