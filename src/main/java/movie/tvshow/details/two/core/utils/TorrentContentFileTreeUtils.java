/*
 * Converts a list of torrent file entries, each with a separator-delimited path, an index and a
 * size, into a tree of content nodes under a root directory. buildFileTree goes through the
 * entries in sorted order and, for each one, creates any missing directory nodes and a file leaf.
 * It carries the previous file's directory and node forward, so siblings skip walking down from
 * the root again. makeObject chooses the node kind, and the returned pair holds the root and a
 * per-index node array.
 */
package movie.tvshow.details.two.core.utils;

import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import movie.tvshow.details.two.core.model.data.metainfo.BencodeFileItem;
import movie.tvshow.details.two.core.model.filetree.FileNode;
import movie.tvshow.details.two.core.model.filetree.FileTree;
import movie.tvshow.details.two.core.model.filetree.TorrentContentFileTree;

public class TorrentContentFileTreeUtils {
    /**
     * Builds a file tree from a list of BencodeFileItems.
     *
     * @param files List of BencodeFileItems
     * @return Root of the file tree and the created nodes indexed by file index
     */
    public static Pair<TorrentContentFileTree,TorrentContentFileTree[]> buildFileTree(List<BencodeFileItem> files) {
        TorrentContentFileTree tree = new TorrentContentFileTree(FileTree.ROOT, 0L, FileNode.Type.DIR);
        // Maps file index to its node in the tree
        TorrentContentFileTree[] biArray = new TorrentContentFileTree[files.size()];
        // A sorted copy is used, which leaves the input list untouched and keeps entries under the
        // same directory consecutive.
        List<BencodeFileItem> fileList = new ArrayList<>(files);
        TorrentContentFileTree node = tree;
        String base = "";
        // Process files in sorted order
        Collections.sort(fileList);
        for (BencodeFileItem file : fileList) {
            String newBase;
            // Reuses the position left by the previous file only if this path starts with that
            // file's directory, compared without case. For example, with base "x/" and path
            // "x/y/z", newBase is "y/z", which is resolved below the current node.
            if (!base.isEmpty() && file.getPath().regionMatches(true, 0, base, 0, base.length())) {
                newBase = file.getPath().substring(base.length());
            } else {
                newBase = file.getPath();
                node = tree;
            }
            // File.separator is read as a regex by split; the last piece is the file name, and
            // base becomes the path with that name cut off.
            String[] dirs = newBase.split(File.separator);
            base = file.getPath().substring(0, file.getPath().length() - dirs[dirs.length - 1].length());
            for (int i = 0; i < dirs.length; i++) {
                if (!node.contains(dirs[i])) {
                    TorrentContentFileTree obj = makeObject(file.getIndex(), dirs[i], file.getSize(), node, i == dirs.length - 1);
                    // Both directory and leaf nodes created for this file are stored here in
                    // creation order, so the leaf, created last, is the one kept.
                    biArray[file.getIndex()] = obj;
                    node.addChild(obj);
                }
                TorrentContentFileTree prevNode = node.getChild(dirs[i]);
                // A file child is never made the current node, so later segments are still looked
                // up in its parent directory.
                if (!prevNode.isFile()) {
                    node = prevNode;
                }
            }
        }
        return Pair.create(tree,biArray);
    }

    /**
     * File nodes keep the entry's index and size; directory nodes get size 0 and no index.
     */
    private static TorrentContentFileTree makeObject(int index, String name, long size, TorrentContentFileTree parent, boolean isFile) {
        if (isFile) {
            return new TorrentContentFileTree(index, name, size, FileNode.Type.FILE, parent);
        } else {
            return new TorrentContentFileTree(name, 0L, FileNode.Type.DIR, parent);
        }
    }
}
