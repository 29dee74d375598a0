package com.zalviren.carbon.model.base;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Component;

/**
 * Anything that belongs to a component, so lists of it can be grouped and ordered by component.
 */
public interface ComponentChild {
    long getComponentId();

    @Nullable
    Component getComponent();
}
