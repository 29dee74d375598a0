/*
 * Dagger subcomponent that installs PostCreateModule and fills the injectable fields of the
 * PostCreateToolbarFragment passed to inject.
 */
package com.zalviren.carbon.dagger.controller.home.wall.create;

import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(modules = PostCreateModule.class)
public interface PostCreateSubComponent {
    void inject(PostCreateToolbarFragment fragment);
}
