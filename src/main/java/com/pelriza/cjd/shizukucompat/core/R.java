package com.pelriza.cjd.shizukucompat.core;

public final class R {
    private R() {}
}
