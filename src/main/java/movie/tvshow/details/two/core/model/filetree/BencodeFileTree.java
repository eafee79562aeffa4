package movie.tvshow.details.two.core.model.filetree;

/**
 * A node of the file tree read from a torrent's metainfo, before it is added.
 */
public class BencodeFileTree extends FileTree<BencodeFileTree> {

    /**
     * The top node, with no parent.
     */
    public BencodeFileTree(String name, long size, FileNode.Type type) {
        super(-1, name, size, type, null);
    }

    public BencodeFileTree(String name, long size, FileNode.Type type, BencodeFileTree parent) {
        super(-1, name, size, type, parent);
    }

    public BencodeFileTree(int index, String name, long size, FileNode.Type type, BencodeFileTree parent) {
        super(index, name, size, type, parent);
    }
}
