package com.fenreren.tools.file.fs;

import com.fenreren.tools.file.FileSystemNode;
import com.fenreren.tools.tree.ITree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a file system tree which wraps a directory.
 * 
 *
 * @param <E> exception to be thrown.
 */
public class FileSystemDirectory<E extends Exception> extends FileSystemNode<File, E> {

    /**
     * Wrapped element.
     */
    private final File wrappedDirectory;
    /**
     * Children elements.
     */
    private List<ITree<File, E>> abstractChildren;

    /**
     * @param wrappedDirectory the wrapped directory.
     */
    public FileSystemDirectory(final File wrappedDirectory) {
        // The constructor requires an existing directory, so create() can only run on a directory
        // that already exists.
        if (!wrappedDirectory.isDirectory()) {
            throw new IllegalArgumentException();
        }
        this.wrappedDirectory = wrappedDirectory;
    }

    /**
     * @return a list which contains the wrapped directory files and directories.
     */
    protected List<ITree<File, E>> getChildren() {
        if (this.abstractChildren == null) {
            // listFiles returns null on an I/O error; such a directory is walked as empty.
            File[] children = this.wrappedDirectory.listFiles();
            if (children == null) {
                children = new File[0];
            }
            int nChildren = children.length;
            ArrayList<ITree<File, E>> abstractChildren = new ArrayList<ITree<File, E>>();
            // Children are added in reverse of the listFiles order, for example a, b, c becomes c,
            // b, a.
            for (int i = nChildren; --i >= 0;) {
                File currentChild = children[i];
                // Every child is checked at listing time; entries that are neither file nor
                // directory, such as a broken link, are left out.
                if (currentChild.isDirectory()) {
                    abstractChildren.add(new FileSystemDirectory<E>(currentChild));
                } else if (currentChild.isFile()) {
                    abstractChildren.add(new FileSystemFile<E>(currentChild));
                }
            }
            // The listing is cached on first use, so later changes on disk are not seen by this
            // instance.
            this.abstractChildren = abstractChildren;
        }
        return this.abstractChildren;
    }

    @Override
    public File getElement() {
        return this.wrappedDirectory;
    }

    public Iterator<ITree<File, E>> iterator() {
        return getChildren().iterator();
    }

    @Override
    public String getName() {
        return this.wrappedDirectory.getName();
    }

    @Override
    public String getPath() {
        return this.wrappedDirectory.getAbsolutePath();
    }

    @Override
    public boolean create() throws IOException {
        // mkdirs returns false when the directory already exists, which always holds for an
        // instance that passed the constructor check.
        return this.wrappedDirectory.mkdirs();
    }

    @Override
    public boolean delete() throws IOException {
        return this.wrappedDirectory.delete();
    }

}
