package movie.tvshow.details.two.core.model.filetree;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node of a torrent's file tree. F is the concrete node type, so children come back as that
 * type. Children are kept by name; a file has none.
 */
public class FileTree<F extends FileTree<F>> implements FileNode {
    /**
     * Name of the top node, which stands for the torrent itself.
     */
    public static final String ROOT = "/";

    protected final int index;
    protected final String name;
    protected final long size;
    protected final FileNode.Type type;
    protected final F parent;
    private final Map<String, F> children = new LinkedHashMap<>();

    /**
     * index is the file's index in the torrent, -1 for a directory.
     */
    public FileTree(int index, String name, long size, FileNode.Type type, F parent) {
        this.index = index;
        this.name = name;
        this.size = size;
        this.type = type;
        this.parent = parent;
    }

    public boolean contains(String name) {
        return children.containsKey(name);
    }

    public void addChild(F node) {
        children.put(node.name, node);
    }

    public F getChild(String name) {
        return children.get(name);
    }

    public boolean isFile() {
        return type == FileNode.Type.FILE;
    }
}
