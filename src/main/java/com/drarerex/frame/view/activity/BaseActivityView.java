/*
 * View contract that gives presenters their hosting BaseActivity instance.
 */
package com.drarerex.frame.view.activity;

import com.drarerex.frame.view.base.BaseView;

public interface BaseActivityView extends BaseView {

    BaseActivity getBaseActivity();

}
