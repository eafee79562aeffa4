package movie.tvshow.details.two.core.model.filetree;

/**
 * A file or a directory in a torrent's file tree.
 */
public interface FileNode {
    enum Type {
        DIR, FILE
    }
}
