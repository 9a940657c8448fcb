package com.brivotra.soapegameEx.UC;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
