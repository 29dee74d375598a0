// Stand-in for Amazon IVS's Cue: a timed event of the stream.
package com.amazonaws.ivs.player;

public class Cue {
    public final long startTime;
    public final long endTime;

    public Cue(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
