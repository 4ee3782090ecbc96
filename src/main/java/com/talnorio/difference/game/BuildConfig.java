package com.talnorio.difference.game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
