/*
 * A callback with an empty default for every event, so implementers override only the ones they
 * use; onItemLoaded may pass an IOException on to its caller.
 */
package com.drarerex.frame.provider.widget;

import java.io.IOException;
import java.util.ArrayList;

public interface OnAsyncSetter<Type> {
    default void onValue(Type value){

    }

    default void onMessage(String message) {

    }

    default void onFlag(boolean flag) {

    }

    default void onListLoaded(ArrayList<Type> list) {

    }

    default void onItemLoaded(Type item) throws IOException {

    }

    default void onProgress(int progress) {

    }


    default void onDone() {

    }
}
