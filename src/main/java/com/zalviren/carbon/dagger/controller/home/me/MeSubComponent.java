/*
 * Declares the Me-page injection scope built on MeModule. It can fill a MeToolbarFragment and open
 * child scopes for the settings and account pages.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.dagger.controller.home.me.account.AccountModule;
import com.zalviren.carbon.dagger.controller.home.me.account.AccountSubComponent;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsModule;
import com.zalviren.carbon.dagger.controller.home.me.settings.SettingsSubComponent;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {
    MeModule.class
})
public interface MeSubComponent {

  // Each call takes a module instance and returns a child subcomponent that can also use this
  // scope's bindings.
  SettingsSubComponent settings(SettingsModule module);
  AccountSubComponent account(AccountModule module);

  void inject(MeToolbarFragment fragment);
}
