package movie.tvshow.details.two.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.FileObserver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * Robolectric's FileObserver watches through Java's WatchService, which reports creation,
     * modification and deletion only: of the mask's events, create and modify can be seen here,
     * move-in and attribute changes cannot.
     */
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
            assertTrue(file.createNewFile());
            awaitEvent(FileObserver.CREATE + " movie.torrent");
            write(file, "d8:announce");
            awaitEvent(FileObserver.MODIFY + " movie.torrent");
            // a deletion is not in the mask: none shows before the following creation
            assertTrue(file.delete());
            write(new File(dir, "next.torrent"), "d");
            for (String event : awaitEvent(FileObserver.CREATE + " next.torrent")) {
                assertFalse(event, event.startsWith(FileObserver.DELETE + " "));
            }
        } finally {
            observer.stopWatching();
        }
    }

    /**
     * Waits for the expected event and returns the events seen before it.
     */
    private List<String> awaitEvent(String expected) throws InterruptedException {
        List<String> before = new ArrayList<>();
        while (true) {
            String event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no event " + expected + " after " + before, event);
            if (event.equals(expected)) {
                return before;
            }
            before.add(event);
        }
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        }
    }
}
