/*
 * Builds a directory tree from a flat list of torrent file entries, where each entry has a
 * separator-delimited path, an index and a size. buildFileTree sorts a copy of the list and walks
 * it once. When the next path shares the previous file's directory prefix, it reuses the directory
 * node already reached. makeObject decides whether each path segment becomes a file leaf or a
 * directory. The result pairs the root with an array of nodes looked up by file index.
 */
package movie.tvshow.details.two.core.utils;

import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import movie.tvshow.details.two.core.model.data.metainfo.BencodeFileItem;
import movie.tvshow.details.two.core.model.filetree.BencodeFileTree;
import movie.tvshow.details.two.core.model.filetree.FileNode;
import movie.tvshow.details.two.core.model.filetree.FileTree;

public class BencodeFileTreeUtils {
    /**
     * Builds a file tree from a list of BencodeFileItems.
     *
     * @param files List of BencodeFileItems
     * @return Root of the file tree and the created nodes indexed by file index
     */
    public static Pair<BencodeFileTree,BencodeFileTree[]> buildFileTree(List<BencodeFileItem> files) {
        BencodeFileTree tree = new BencodeFileTree(FileTree.ROOT, 0L, FileNode.Type.DIR);
        // Maps file index to its node in the tree
        BencodeFileTree[] biArray = new BencodeFileTree[files.size()];
        // Sorting works on a copy, so the caller's list keeps its order; sorted order places paths
        // with a common prefix next to each other.
        List<BencodeFileItem> fileList = new ArrayList<>(files);
        BencodeFileTree node = tree;
        // Directory prefix of the previous file, including its trailing separator; it is empty
        // until the first file is processed.
        String base = "";
        // Process files in sorted order
        Collections.sort(fileList);
        for (BencodeFileItem file : fileList) {
            String newBase;
            // Example: after "a/b/c.txt", base is "a/b/" and node is directory b, so for
            // "a/b/d.txt" the prefix matches (ignoring case), newBase is "d.txt" and only that
            // leaf is added under b. A path without the prefix restarts from the root with its
            // full path.
            if (!base.isEmpty() && file.getPath().regionMatches(true, 0, base, 0, base.length())) {
                newBase = file.getPath().substring(base.length());
            } else {
                newBase = file.getPath();
                node = tree;
            }
            String[] dirs = newBase.split(File.separator);
            base = file.getPath().substring(0, file.getPath().length() - dirs[dirs.length - 1].length());
            for (int i = 0; i < dirs.length; i++) {
                if (!node.contains(dirs[i])) {
                    BencodeFileTree obj = makeObject(file.getIndex(), dirs[i], file.getSize(), node, i == dirs.length - 1);
                    // Every node created while handling this file overwrites this entry, so the
                    // last one made, normally the file leaf, is what remains; getIndex must be in
                    // 0..files.size()-1 or the store throws.
                    biArray[file.getIndex()] = obj;
                    node.addChild(obj);
                }
                BencodeFileTree prevNode = node.getChild(dirs[i]);
                // Only directory nodes are descended into; when a segment names a file, node stays
                // on the directory that holds it.
                if (!prevNode.isFile()) {
                    node = prevNode;
                }
            }
        }
        return Pair.create(tree,biArray);
    }

    private static BencodeFileTree makeObject(int index, String name, long size, BencodeFileTree parent, boolean isFile) {
        if (isFile) {
            return new BencodeFileTree(index, name, size, FileNode.Type.FILE, parent);
        } else {
            return new BencodeFileTree(name, 0L, FileNode.Type.DIR, parent);
        }
    }
}
