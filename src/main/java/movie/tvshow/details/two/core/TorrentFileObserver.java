/*
 * Abstract watcher for one directory that reports files created, moved in, modified or with
 * changed attributes to a subclass's onEvent.
 */
package movie.tvshow.details.two.core;

import android.os.FileObserver;

public abstract class TorrentFileObserver extends FileObserver {
    private static final int mask = CREATE | MOVED_TO | ATTRIB | MODIFY;

    public TorrentFileObserver(String pathToDir) {
        super(pathToDir, mask);
    }

    @Override
    public abstract void onEvent(int event, String path);

}
