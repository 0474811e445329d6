/*
 * Wraps a billing response code: only 0 succeeds, and every other code, -1001 and -1003 included,
 * fails.
 */
package com.telvadex.trieuphu2017.inapp;

public class IabResult {
    private final int mResponse;

    public IabResult(int response) {
        mResponse = response;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
