/*
 * Receives the local broadcasts that FMS sends for each non-Intercom push message, matched by
 * receiverAction, and hands each intent to handleNotification, which here only logs each extra
 * key.
 */
package com.zalviren.carbon.provider.service.remote.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import com.drarerex.frame.provider.helper.Logger;

public class FCMBroadcastReceiver extends BroadcastReceiver {
    public static String receiverAction = "com.zalviren.carbon.provider.service.remote.fcm.FCMBroadcastReceiver";

    /**
     * Built once from receiverAction when the class loads, so reassigning receiverAction later
     * does not change this filter.
     */
    public static IntentFilter receiverFilter = new IntentFilter(receiverAction);

    protected final String tag = getClass().getSimpleName();

    /**
     * Protected so a subclass can replace the handling; onReceive always passes true for
     * inForeground.
     */
    protected void handleNotification(Intent intent, boolean inForeground) {
        Logger.debug(tag, "handleNotification() called with: intent = [" + intent + "], inForeground = [" + inForeground + "]");
        final BaseBundle extras = intent.getExtras();
        if (extras != null && extras.size() > 0) {
            for (String key : extras.keySet()) {
                Logger.debug(tag, "handleNotification: key: " + key);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(tag, "onReceive() Foreground Notification called with: context = [" + context + "], intent = [" + intent + "]");
        handleNotification(intent, true);
    }
}
