/* Stand-in for com.androidnetworking.interfaces.DownloadListener (Fast Android Networking,
   library not served): told on the main thread when the file is fully saved, or why it failed. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
