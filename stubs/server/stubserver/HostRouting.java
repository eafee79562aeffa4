/*
 * Stands in for the network between the app and its https hosts: the TMDB API, TMDB images and
 * YouTube thumbnails are opened on the stub server under the same path and query, so the app's
 * URLs stay as written; any other https host fails, as there is no network here. Plain http and
 * other protocols keep the JVM's own handlers.
 */
package stubserver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.net.UnknownHostException;
import java.util.Set;

final class HostRouting implements URLStreamHandlerFactory {

    static final Set<String> HOSTS = Set.of("api.themoviedb.org", "image.tmdb.org", "img.youtube.com");

    /**
     * A JVM takes one factory only, and Robolectric loads this class again in every sandbox, so
     * the System property stub.routing marks it as done.
     */
    static void install() {
        if (System.getProperty("stub.routing") == null) {
            URL.setURLStreamHandlerFactory(new HostRouting());
            System.setProperty("stub.routing", "installed");
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!protocol.equals("https")) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return openConnection(url, Proxy.NO_PROXY);
            }

            @Override
            protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                String base = System.getProperty("stub.base");
                if (base == null || !HOSTS.contains(url.getHost())) {
                    throw new UnknownHostException(url.getHost() + " (no network here)");
                }
                return new URL(base + url.getFile()).openConnection(Proxy.NO_PROXY);
            }

            @Override
            protected int getDefaultPort() {
                return 443;
            }
        };
    }
}
