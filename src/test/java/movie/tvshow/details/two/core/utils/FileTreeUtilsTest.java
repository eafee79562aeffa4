/*
 * Checks that the two tree builders turn one flat, unordered list of paths into the same tree.
 * Both tests pass the same list to a builder and hand the root and the index array to one generic
 * checker. The checker walks each path name by name from the root. Every name before the last must
 * be a folder and the last must be a file. That file node must be the very node stored at the
 * item's index. Names that sit deeper must not show up at the top.
 */
package movie.tvshow.details.two.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import movie.tvshow.details.two.core.model.data.metainfo.BencodeFileItem;
import movie.tvshow.details.two.core.model.filetree.BencodeFileTree;
import movie.tvshow.details.two.core.model.filetree.FileTree;
import movie.tvshow.details.two.core.model.filetree.TorrentContentFileTree;

public class FileTreeUtilsTest {
    // out of order: nested folders, two files in one folder, a file at the top, and a file back in
    // a parent folder after a deeper one
    private final List<BencodeFileItem> files = Arrays.asList(
            new BencodeFileItem("b/c/d.mkv", 0, 10),
            new BencodeFileItem("top.txt", 1, 20),
            new BencodeFileItem("a/z.srt", 2, 30),
            new BencodeFileItem("b/c/e.mkv", 3, 40),
            new BencodeFileItem("a/b.srt", 4, 50),
            new BencodeFileItem("b/f.nfo", 5, 60));

    @Test
    public void bencodeTreeHoldsEveryFileUnderItsFoldersAndByIndex() {
        Pair<BencodeFileTree, BencodeFileTree[]> tree = BencodeFileTreeUtils.buildFileTree(files);
        assertTree(tree.first, tree.second);
    }

    @Test
    public void torrentContentTreeHoldsEveryFileUnderItsFoldersAndByIndex() {
        Pair<TorrentContentFileTree, TorrentContentFileTree[]> tree =
                TorrentContentFileTreeUtils.buildFileTree(files);
        assertTree(tree.first, tree.second);
    }

    /**
     * F is bound to FileTree<F>, so getChild returns F and one walk serves both tree kinds.
     */
    private <F extends FileTree<F>> void assertTree(F root, F[] byIndex) {
        // The indexes in the list run 0 to 5, so a length of 6 means each slot is reached by the
        // loop below.
        assertEquals(files.size(), byIndex.length);
        for (BencodeFileItem file : files) {
            // For example, "b/c/d.mkv" gives b, c and d.mkv: two folder steps, then the file.
            String[] names = file.getPath().split("/");
            F node = root;
            for (int i = 0; i < names.length; i++) {
                node = node.getChild(names[i]);
                assertNotNull(file.getPath(), node);
                // isFile must be false for b and c and true only when i reaches the last name.
                assertEquals(file.getPath(), i == names.length - 1, node.isFile());
            }
            // This checks identity, not equality: the index array must point at the node inside
            // the tree, not at a copy.
            assertSame(file.getPath(), node, byIndex[file.getIndex()]);
        }
        // Each of these names only occurs inside a folder; "b.srt" must not be confused with the
        // root folder "b".
        for (String stray : new String[] {"c", "d.mkv", "e.mkv", "f.nfo", "b.srt"}) {
            assertFalse(stray, root.contains(stray));
        }
        // d.mkv belongs under b/c, so it must not also be attached one level higher.
        assertFalse(root.getChild("b").contains("d.mkv"));
        // the caller's list keeps its order
        assertEquals("b/c/d.mkv", files.get(0).getPath());
    }
}
