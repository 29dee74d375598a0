// Stand-in for Amazon IVS's ErrorType: what kind of failure a PlayerException reports.
package com.amazonaws.ivs.player;

public enum ErrorType {
    ERROR_NOT_SUPPORTED,
    ERROR_NETWORK,
    ERROR_NETWORK_IO
}
