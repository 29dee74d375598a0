/*
 * Dagger subcomponent that installs WallPostDetailModule, with one inject overload each for the
 * post detail toolbar, liker list and comment list fragments; Java picks the overload by the
 * argument's static type.
 */
package com.zalviren.carbon.dagger.controller.home.wall.detail;

import com.zalviren.carbon.view.home.pages.events.wall.comment.CommentListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.detail.WallPostDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;

import dagger.Subcomponent;

@Subcomponent(modules = WallPostDetailModule.class)
public interface WallPostDetailSubComponent {
    void inject(WallPostDetailToolbarFragment fragment);

    void inject(LikerListFragment fragment);

    void inject(CommentListFragment fragment);
}
