package com.google.android.gms.games;

/** Stand-in for Play Games' status codes (see Games). */
public interface GamesStatusCodes {
    int STATUS_OK = 0;
}
