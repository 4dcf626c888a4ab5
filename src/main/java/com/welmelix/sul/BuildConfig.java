package com.welmelix.sul;

public final class BuildConfig {
}
