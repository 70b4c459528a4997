// Stand-in for OkGo's download progress (com.lzy.okgo, not served).
package com.lzy.okgo.model;

public class Progress {
    /** The share done, 0 to 1. */
    public float fraction;
    public long currentSize;
    public long totalSize;
}
