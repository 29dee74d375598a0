// Stand-in for Sandrios camera's Media: what a camera screen returns, the captured file's type
// (TYPE_IMAGE or TYPE_VIDEO) and path.
package com.sandrios.sandriosCamera.internal.ui.model;

import java.io.Serializable;

public class Media implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_IMAGE = 0;

    public static final int TYPE_VIDEO = 1;

    private final int type;

    private final String path;

    public Media(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
