/* Stand-in for com.androidnetworking.interfaces.DownloadProgressListener (Fast Android Networking,
   library not served): bytes saved so far; totalBytes is -1 when the server sends no length. */
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
