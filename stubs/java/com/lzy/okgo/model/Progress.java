package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3's (com.lzy) Progress, which is not served: how far a download is, 0..1.
 */
public class Progress {
    public float fraction;
}
