package com.gun0912.tedpermission.normal;

public final class BuildConfig {
}
