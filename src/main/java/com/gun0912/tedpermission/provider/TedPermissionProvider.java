/*
 * A ContentProvider that serves no data: query, getType and insert return null, and delete and
 * update report zero rows. Its only work happens when the platform creates it. After that, any
 * code can reach a Context through the public static field without being handed one.
 */
package com.gun0912.tedpermission.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * onCreate()에서 받은 Context를 정적 필드에 담아두는 ContentProvider이다.
 */
public class TedPermissionProvider extends ContentProvider {

    /**
     * Null until onCreate has run; a later onCreate call replaces it with the newer Context.
     */
    public static Context a;

    @Override
    public final boolean onCreate() {
        a = getContext();
        return false;
    }

    @Override
    public final Cursor query(final Uri uri,
                        final String[] projection,
                        final String selection,
                        final String[] selectionArgs,
                        final String sortOrder
    ) {
        return null;
    }

    @Override
    public final String getType(final Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(
            final Uri uri,
            final ContentValues values,
            final String selection,
            final String[] selectionArgs
    ) {
        return 0;
    }
}
