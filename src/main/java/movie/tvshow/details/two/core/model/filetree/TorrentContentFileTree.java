package movie.tvshow.details.two.core.model.filetree;

/**
 * A node of the file tree of a torrent's content, as listed for an added torrent.
 */
public class TorrentContentFileTree extends FileTree<TorrentContentFileTree> {

    /**
     * The top node, with no parent.
     */
    public TorrentContentFileTree(String name, long size, FileNode.Type type) {
        super(-1, name, size, type, null);
    }

    public TorrentContentFileTree(String name, long size, FileNode.Type type, TorrentContentFileTree parent) {
        super(-1, name, size, type, parent);
    }

    public TorrentContentFileTree(int index, String name, long size, FileNode.Type type, TorrentContentFileTree parent) {
        super(index, name, size, type, parent);
    }
}
