package com.drarerex.frame.provider.manager;

import com.drarerex.frame.provider.network.error.exception.NoConnectionException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class OfflineErrorManager {

    /**
     * True when the throwable, or any throwable in its cause chain, says the server could not be
     * reached: no connection, unknown host, refused or unroutable connection, or a timeout. Null
     * gives false.
     */
    public static boolean isOfflineError(Throwable throwable) {
        Throwable current = throwable;
        // The depth limit stops on cause chains that loop back on themselves.
        for (int depth = 0; current != null && depth < 10; depth++) {
            if (current instanceof NoConnectionException
                    || current instanceof UnknownHostException
                    || current instanceof ConnectException
                    || current instanceof NoRouteToHostException
                    || current instanceof SocketTimeoutException) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }
}
