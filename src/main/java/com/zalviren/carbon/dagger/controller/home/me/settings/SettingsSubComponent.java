/*
 * Injection scope for the settings and legal fragments. It uses SettingsModule's presenters
 * together with the Me scope it is opened from.
 */
package com.zalviren.carbon.dagger.controller.home.me.settings;

import com.zalviren.carbon.view.home.pages.me.settings.SettingsFragment;
import com.zalviren.carbon.view.home.pages.me.settings.legal.LegalFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {
    SettingsModule.class
})
public interface SettingsSubComponent {

  void inject(SettingsFragment fragment);

  void inject(LegalFragment fragment);
}
