/* Stand-in for com.google.android.exoplayer2.C (library not served): the shared constants the app
 * reads when describing its audio. The values match android.media.AudioAttributes, so they can be
 * handed on to the framework as they are. */
package com.google.android.exoplayer2;

import android.media.AudioAttributes;

public final class C {

    /** Playback of media, such as music or a movie soundtrack. */
    public static final int USAGE_MEDIA = AudioAttributes.USAGE_MEDIA;

    /** The content is music. */
    public static final int CONTENT_TYPE_MUSIC = AudioAttributes.CONTENT_TYPE_MUSIC;

    private C() {
    }
}
