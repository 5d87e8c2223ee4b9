/* Stand-in for com.google.android.exoplayer2.upstream.FileDataSource (library not served): a data
 * source that would read media from a local file (a cache uses one to read its cached files). */
package com.google.android.exoplayer2.upstream;

public class FileDataSource implements DataSource {

    public FileDataSource() {
    }
}
