/*
 * A singleton, created when the class loads, that holds one PickerManager reference. Both
 * accessors synchronize on the instance, so a value set on one thread is seen by a later get on
 * another; each set replaces the previous manager.
 */
package com.drarerex.imagepicker;

/**
 * Hands the configured PickerManager from PickerBuilder.start to the TempActivity it opens.
 */
public class GlobalHolder {

    private static final GlobalHolder INSTANCE = new GlobalHolder();

    private PickerManager pickerManager;

    private GlobalHolder() {
    }

    public static GlobalHolder getInstance() {
        return INSTANCE;
    }

    public synchronized PickerManager getPickerManager() {
        return pickerManager;
    }

    public synchronized void setPickerManager(PickerManager pickerManager) {
        this.pickerManager = pickerManager;
    }
}
