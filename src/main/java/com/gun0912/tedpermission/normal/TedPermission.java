package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionBuilder;

public class TedPermission {

    /**
     * Adds nothing of its own; every request option comes from PermissionBuilder.
     */
    public static class Builder extends PermissionBuilder<Builder> {

    }
}
