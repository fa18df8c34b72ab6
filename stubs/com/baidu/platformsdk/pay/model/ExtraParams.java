// Stand-in for the platform's closed billing client (not rebuilt): values passed through a payment
// untouched.
package com.baidu.platformsdk.pay.model;

public class ExtraParams {
    public final String value;

    public ExtraParams(String value) {
        this.value = value;
    }
}
