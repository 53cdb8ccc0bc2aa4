package com.dorvitra.activation;

public final class R {

    private R() {
    }
}
