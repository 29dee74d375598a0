// Stand-in for Sandrios camera's SandriosCamera: here only the result extra under which a camera
// activity returns the captured Media.
package com.sandrios.sandriosCamera.internal;

public class SandriosCamera {

    public static final String MEDIA = "media";

    private SandriosCamera() {
    }
}
