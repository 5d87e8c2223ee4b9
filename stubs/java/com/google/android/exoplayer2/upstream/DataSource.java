/* Stand-in for com.google.android.exoplayer2.upstream.DataSource (library not served): a source of
 * media bytes, made by a DataSource.Factory that a media source is given. The stand-in player
 * decodes nothing and so reads no bytes: a data source here describes where bytes would come from
 * (HTTP, a file, a cache) and how they are combined. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    /** Makes data sources; a media source asks it for one each time it loads. */
    interface Factory {
        DataSource createDataSource();
    }
}
