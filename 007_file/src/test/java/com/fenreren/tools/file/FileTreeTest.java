/*
 * Walks trees built over file-system folders and over jar files with DeepFirstWalkVisitor,
 * collecting each element's path. It also checks FileDeletor, FileCreator and FileAction on those
 * trees. No walk method is called: constructing the anonymous visitor subclass runs the whole
 * walk, so results are ready once the constructor returns.
 */
package com.fenreren.tools.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenreren.tools.file.fs.FileSystemDirectory;
import com.fenreren.tools.file.fs.FileSystemFile;
import com.fenreren.tools.file.jar.JarLeaf;
import com.fenreren.tools.file.jar.JarNode;
import com.fenreren.tools.tree.DeepFirstWalkVisitor;
import com.fenreren.tools.tree.ITree;
import com.fenreren.tools.tree.ITreeVisitor;
import com.fenreren.tools.tree.Leaf;
import com.fenreren.tools.tree.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTreeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void depthFirstWalkReachesEveryFileAndFolderEachNodeBeforeItsChildren() throws IOException {
		File root = tmp.newFolder("root");
		new File(root, "a/c").mkdirs();
		new File(root, "a/b.txt").createNewFile();
		new File(root, "a/c/d.txt").createNewFile();
		new File(root, "e.txt").createNewFile();

		List<String> paths = walk(new FileSystemDirectory<IOException>(root));

		List<String> expected = new ArrayList<>();
		for (String path : new String[] { "", "/a", "/a/b.txt", "/a/c", "/a/c/d.txt", "/e.txt" }) {
			expected.add(root.getAbsolutePath() + path);
		}
		// Sibling order from the file system is not fixed, so paths are compared as sets; the size
		// check catches a path reported twice.
		assertEquals(new HashSet<>(expected), new HashSet<>(paths));
		assertEquals(expected.size(), paths.size());
		for (String path : paths) {
			String parent = new File(path).getParent();
			// Each path's parent must appear earlier, which proves a folder is visited before its
			// contents.
			assertTrue(path.equals(root.getAbsolutePath()) || paths.indexOf(parent) < paths.indexOf(path));
		}
	}

	@Test
	public void jarNodeYieldsItsEntries() throws IOException {
		File file = tmp.newFile("library.jar");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file))) {
			jar.putNextEntry(new JarEntry("x/"));
			jar.putNextEntry(new JarEntry("x/y.txt"));
		}
		try (JarFile jar = new JarFile(file)) {
			// The jar node reports the jar file's path first, then its entries in the order they
			// were written.
			assertEquals(Arrays.asList(file.getPath(), "x/", "x/y.txt"), walk(new JarNode<IOException>(jar)));
		}
	}

	@Test
	public void deletorDeletesAWrappedFileAndCreatorCreatesItAgain() throws IOException {
		File file = tmp.newFile("data.txt");
		FileSystemFile<IOException> tree = new FileSystemFile<>(file);

		// The same wrapper keeps working after its file is deleted, so FileCreator can recreate it
		// at the stored path.
		assertTrue(FileDeletor.delete(tree));
		assertFalse(file.exists());
		assertTrue(FileCreator.create(tree));
		assertTrue(file.exists());
	}

	@Test
	public void walkLeavesOutBrokenLinksAndWalksAnUnlistableFolderAsEmpty() throws IOException {
		File root = tmp.newFolder("links");
		new File(root, "kept.txt").createNewFile();
		Files.createSymbolicLink(new File(root, "broken").toPath(), new File(root, "missing").toPath());
		// Only the root and kept.txt appear; the link to the missing file is not reported as a
		// leaf.
		assertEquals(Arrays.asList(root.getAbsolutePath(), new File(root, "kept.txt").getAbsolutePath()),
				walk(new FileSystemDirectory<IOException>(root)));

		File gone = tmp.newFolder("gone");
		FileSystemDirectory<IOException> tree = new FileSystemDirectory<>(gone);
		// The folder is removed after the tree wraps it; the walk still reports the root but finds
		// no children.
		gone.delete();
		assertEquals(Arrays.asList(gone.getAbsolutePath()), walk(tree));
	}

	@Test
	public void fileActionFailsWhenAnEarlierElementFailsAndTheLastSucceeds() throws IOException {
		File root = tmp.newFolder("full");
		new File(root, "f.txt").createNewFile();
		// Trace: the root is visited before f.txt, so deleting it fails while it still holds the
		// file. f.txt is deleted next and succeeds, but the action stays failed and the root
		// remains.
		FileAction<File, IOException> deletion = new FileAction<>(new FileDeletor<File>());
		new DeepFirstWalkVisitor<File, IOException>(new FileSystemDirectory<IOException>(root), deletion) {
		};
		assertFalse(deletion.isSuccess());
		assertTrue(root.exists());
	}

	@Test
	public void jarLeafRefusesCreateAndDelete() throws IOException {
		File file = tmp.newFile("library.jar");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file))) {
			jar.putNextEntry(new JarEntry("x.txt"));
		}
		try (JarFile jar = new JarFile(file)) {
			// A leaf over one jar entry; jar content cannot be changed through it, so both helpers
			// throw UnsupportedOperationException.
			JarLeaf<IOException> leaf = new JarLeaf<>(jar, jar.getJarEntry("x.txt"));
			try {
				FileCreator.create(leaf);
				fail("created");
			} catch (UnsupportedOperationException e) {
				// expected
			}
			try {
				FileDeletor.delete(leaf);
				fail("deleted");
			} catch (UnsupportedOperationException e) {
				// expected
			}
		}
	}

	/**
	 * Collects the path of every node and leaf in the order the walk visits them.
	 */
	private static <T> List<String> walk(Node<T, IOException> root) throws IOException {
		List<String> paths = new ArrayList<>();
		new DeepFirstWalkVisitor<T, IOException>(root, new ITreeVisitor<T, IOException>() {

			@Override
			public void visitNode(Node<T, IOException> node) {
				add(node);
			}

			@Override
			public void visitLeaf(Leaf<T, IOException> leaf) {
				add(leaf);
			}

			private void add(ITree<T, IOException> tree) {
				// Every tree built in these tests also implements IFileSystem, which supplies the
				// path; any other kind of tree would fail this cast.
				paths.add(((IFileSystem<T, IOException>) tree).getPath());
			}
		}) {
		};
		return paths;
	}
}
