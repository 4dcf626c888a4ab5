// Stand-in for the Zalo SDK's ZaloSDK (the Zalo SDK is not served).
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in hands back the oauth code it was given for the signed-in account (oauthCode, set by a test); the token
 * and profile calls go to the Zalo REST API (v4/access_token, v2.0/me) at Zalo's hosts, or at the backend stand-in when
 * the app's one setting, the system property sul.backend.url, points there. Answers come on the main looper.
 */
public class ZaloSDK {
    public static final ZaloSDK Instance = new ZaloSDK();

    /** The oauth code the Zalo app hands back for its signed-in account; null when no account is signed in. */
    public volatile String oauthCode;

    private ZaloSDK() {
    }

    public void authenticateZaloWithAuthenType(Activity activity, LoginVia loginVia, String codeChallenge,
                                               OAuthCompleteListener listener) {
        String code = oauthCode;
        post(() -> {
            if (code == null) listener.onAuthenError(new ErrorResponse("No Zalo account is signed in"));
            else listener.onGetOAuthComplete(new OauthResponse(code));
        });
    }

    /** The result of an activity the SDK started; the stand-in starts none. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void getAccessTokenByOAuthCode(Context context, String code, String codeVerifier, ZaloOpenAPICallback callback) {
        String body = "app_id=" + Uri.encode(appId(context)) + "&code=" + Uri.encode(code)
                + "&code_verifier=" + Uri.encode(codeVerifier) + "&grant_type=authorization_code";
        call(base("https://oauth.zaloapp.com/") + "v4/access_token", body, callback);
    }

    public void getAccessTokenByRefreshToken(Context context, String refreshToken, ZaloOpenAPICallback callback) {
        String body = "app_id=" + Uri.encode(appId(context)) + "&refresh_token=" + Uri.encode(refreshToken)
                + "&grant_type=refresh_token";
        call(base("https://oauth.zaloapp.com/") + "v4/access_token", body, callback);
    }

    public void getProfile(Context context, String accessToken, ZaloOpenAPICallback callback, String fields) {
        call(base("https://graph.zalo.me/") + "v2.0/me?fields=" + Uri.encode(fields) + "&access_token=" + Uri.encode(accessToken),
                null, callback);
    }

    /** Signs the Zalo account out: the next sign-in needs a new code. */
    public void unauthenticate() {
        oauthCode = null;
    }

    private static String base(String zaloHost) {
        String url = System.getProperty("sul.backend.url");
        if (url == null) return zaloHost;
        return url.endsWith("/") ? url : url + "/";
    }

    private String appId(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object id = meta == null ? null : meta.get("com.zing.zalo.zalosdk.appID");
            return id == null ? "" : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** POSTs the form body (or GETs when it is null) off the main thread; a failure answers {"error": -1, …}. */
    private static void call(String url, String formBody, ZaloOpenAPICallback callback) {
        new Thread(() -> {
            JSONObject result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (formBody != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(formBody.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                    result = new JSONObject(bytes.size() == 0 ? "{\"error\":" + status + "}" : bytes.toString("UTF-8"));
                }
            } catch (Exception e) {
                result = new JSONObject();
                try {
                    result.put("error", -1).put("message", String.valueOf(e.getMessage()));
                } catch (JSONException ignored) {
                }
            }
            JSONObject answer = result;
            post(() -> callback.onResult(answer));
        }, "ZaloSDK").start();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
