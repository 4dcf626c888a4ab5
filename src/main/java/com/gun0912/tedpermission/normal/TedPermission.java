package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionBuilder;

public class TedPermission {

    public static Builder create() {
        return new Builder();
    }

    /**
     * Adds nothing of its own; every request option comes from PermissionBuilder.
     */
    public static class Builder extends PermissionBuilder<Builder> {

        /** Runs the request that PermissionBuilder has been set up for. */
        public void check() {
            checkPermissions();
        }
    }
}
