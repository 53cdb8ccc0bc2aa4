package com.pelriza.cjd.shizukucompat.server;

public final class R {
    private R() {
    }
}
