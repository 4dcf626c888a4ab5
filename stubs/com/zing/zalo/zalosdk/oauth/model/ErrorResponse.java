// Stand-in for the Zalo SDK's model.ErrorResponse: why a Zalo sign-in failed.
package com.zing.zalo.zalosdk.oauth.model;

public class ErrorResponse {
    private final String errorMsg;

    public ErrorResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
