package com.lorlarix.moli.uc;

public final class BuildConfig {

    public final static boolean DEBUG = false;
}
