package com.gun0912.tedpermission.rx2;

public final class BuildConfig {
}
