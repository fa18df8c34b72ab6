/*
 * Every BDGameSDK answer arrives through this type, and code 0 means success.
 */
package com.baidu.gamesdk;

/**
 * Answer of a BDGameSDK call: a result code, its description and the call's data.
 */
public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
