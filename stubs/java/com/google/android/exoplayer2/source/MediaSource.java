/* Stand-in for com.google.android.exoplayer2.source.MediaSource (library not served): media that
 * an ExoPlayer can be prepared with. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    /** Where the media comes from. */
    Uri getUri();
}
