package com.fenreren.tools.examples;

import com.fenreren.tools.file.IFileSystem;
import com.fenreren.tools.file.fs.FileSystemDirectory;
import com.fenreren.tools.file.jar.JarNode;
import com.fenreren.tools.tree.DeepFirstWalkVisitor;
import com.fenreren.tools.tree.ITreeVisitor;
import com.fenreren.tools.tree.Leaf;
import com.fenreren.tools.tree.Node;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

/**
 * Library example of the file trees: wraps the folder or the jar named on the command line, walks
 * it depth-first and prints the path of each element.
 */
public class FileTreeExample {

	public static void main(String[] args) throws IOException {
		File file = new File(args[0]);
		// Anything that is not a folder is opened as a jar. A missing path fails there with an
		// IOException.
		if (file.isDirectory()) {
			walk(new FileSystemDirectory<IOException>(file));
		} else {
			// The jar stays open for the whole walk and is closed after it.
			try (JarFile jar = new JarFile(file)) {
				walk(new JarNode<IOException>(jar));
			}
		}
	}

	private static <T> void walk(Node<T, IOException> root) throws IOException {
		new DeepFirstWalkVisitor<T, IOException>(root, new ITreeVisitor<T, IOException>() {

			@Override
			public void visitNode(Node<T, IOException> node) {
				// The cast assumes every node also implements IFileSystem. Otherwise a
				// ClassCastException ends the walk.
				System.out.println(((IFileSystem<T, IOException>) node).getPath());
			}

			@Override
			public void visitLeaf(Leaf<T, IOException> leaf) {
				System.out.println(((IFileSystem<T, IOException>) leaf).getPath());
			}
		}) {
		};
	}
}
