// Stand-in for Fast Android Networking (not served here): the download calls that the app makes,
// done with OkHttp.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
