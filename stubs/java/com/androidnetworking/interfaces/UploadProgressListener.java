/* Stand-in for com.androidnetworking.interfaces.UploadProgressListener (Fast Android Networking,
   library not served): bytes of the request body written so far, on the main thread. */
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
