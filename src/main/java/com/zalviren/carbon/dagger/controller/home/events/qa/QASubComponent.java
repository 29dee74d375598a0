/*
 * Dagger subcomponent whose single inject method populates a Q&A list fragment using QAModule's
 * presenter binding.
 */
package com.zalviren.carbon.dagger.controller.home.events.qa;

import com.zalviren.carbon.view.event.qanda.QAListFragment;

import dagger.Subcomponent;

/**
 * Sub component for QAListFragment
 */
@Subcomponent(modules = QAModule.class)
public interface QASubComponent {

    void inject(QAListFragment fragment);

}
