// Stand-in for Amazon IVS's TextMetadataCue: timed text metadata of the stream.
package com.amazonaws.ivs.player;

public class TextMetadataCue extends Cue {
    public final String description;
    public final String text;
    public final String owner;

    public TextMetadataCue(long startTime, long endTime, String description, String text, String owner) {
        super(startTime, endTime);
        this.description = description;
        this.text = text;
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "TextMetadataCue{text='" + text + "', description='" + description + "'}";
    }
}
