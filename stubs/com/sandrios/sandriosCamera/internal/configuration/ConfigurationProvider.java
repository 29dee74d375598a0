// Stand-in for Sandrios camera's ConfigurationProvider: the capture limits a camera screen works
// with.
package com.sandrios.sandriosCamera.internal.configuration;

public interface ConfigurationProvider {

    /**
     * Video length limit in seconds; not positive when there is none.
     */
    int getVideoDuration();

    /**
     * Video file size limit in bytes; not positive when there is none.
     */
    long getVideoFileSize();
}
