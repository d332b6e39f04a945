// Stand-in for Fast Android Networking (not served here): the download calls that the app makes,
// done with OkHttp.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
