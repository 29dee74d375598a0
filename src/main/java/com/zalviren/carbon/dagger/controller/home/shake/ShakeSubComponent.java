/*
 * Dagger subcomponent over ShakeModule; its inject methods fill the injected members of the shake,
 * location and result-list fragments, which stay unset until the matching inject call runs.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultFragment;
import com.zalviren.carbon.view.home.pages.shake.location.LocationFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {ShakeModule.class})
public interface ShakeSubComponent {

  void inject(ShakeFragment shakeFragment);

  void inject(LocationFragment locationFragment);

  void inject(ShakerResultFragment shakerResultFragment);
}
