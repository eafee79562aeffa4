package movie.tvshow.details.two.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.FileObserver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorrentFileObserverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Test
    public void observerGetsCreateAndModifyButNotDelete() throws Exception {
        File dir = folder.newFolder("watched");
        TorrentFileObserver observer = new TorrentFileObserver(dir.getPath()) {
            @Override
            public void onEvent(int event, String path) {
                events.add((event & FileObserver.ALL_EVENTS) + " " + path);
            }
        };
        observer.startWatching();
        try {
            File file = new File(dir, "movie.torrent");
            write(file, "d8:announce");
            awaitEvent(FileObserver.CREATE + " movie.torrent");
            write(file, "e");
            awaitEvent(FileObserver.MODIFY + " movie.torrent");
            // a deletion is not in the mask: the next event seen is the following creation
            events.clear();
            assertEquals(true, file.delete());
            write(new File(dir, "next.torrent"), "d");
            assertEquals(FileObserver.CREATE + " next.torrent", events.poll(10, TimeUnit.SECONDS));
        } finally {
            observer.stopWatching();
        }
    }

    private void awaitEvent(String expected) throws InterruptedException {
        String event;
        do {
            event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no event " + expected, event);
        } while (!event.equals(expected));
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        }
    }
}
