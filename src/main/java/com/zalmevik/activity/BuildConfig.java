package com.zalmevik.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
