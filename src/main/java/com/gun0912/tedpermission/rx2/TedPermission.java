/*
 * Wraps a permission request in an RxJava 2 Single that succeeds with a TedPermissionResult for
 * either outcome, so a denial arrives as a value rather than as an error. Each subscription builds
 * its own listener, stores it in the inherited field b and then calls a(). Only an exception
 * thrown during those two steps reaches the subscriber through onError.
 */
package com.gun0912.tedpermission.rx2;

import com.gun0912.tedpermission.PermissionBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

public class TedPermission {

    public static class Builder extends PermissionBuilder<Builder> {
        public final SingleCreate b() {
                return new SingleCreate<>(new SingleOnSubscribe<TedPermissionResult>() {
                    @Override
                    public final void subscribe(final SingleEmitter emitter) {
                        PermissionListener listener = new PermissionListener() {

                            @Override
                            public final void onPermissionDenied(List deniedPermissions) {
                                TedPermissionResult result = new TedPermissionResult(deniedPermissions);
                                emitter.onSuccess(result);
                            }

                            @Override
                            public final void onPermissionGranted() {
                                // A null denied list is what marks the granted outcome in the
                                // result.
                                TedPermissionResult result = new TedPermissionResult(null);
                                emitter.onSuccess(result);
                            }
                        };
                        try {
                            // The listener is stored before a() is called so that it is already in
                            // place during that call.
                            b = listener;
                            a();
                        } catch (Exception exception) {
                            emitter.onError(exception);
                        }
                    }
                });
            }
    }
}
