package com.valleno.space.control;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
