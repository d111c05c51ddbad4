/*
 * Presents an opened jar file as one tree node whose children are all of its entries, listed flat
 * and each wrapped as a leaf that reads through this same jar. The name and path both come from
 * the jar file's name, and create and delete throw UnsupportedOperationException.
 */
package com.fenreren.tools.file.jar;

import com.fenreren.tools.file.FileSystemNode;
import com.fenreren.tools.tree.ITree;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Represents a virtual file system tree which wraps a jar file, which is a set of entries.
 * 
 *
 * @param <E> exception to be thrown.
 */
public class JarNode<E extends Exception> extends FileSystemNode<JarFile, E> {

    /**
     * Wrapped element.
     */
    private final JarFile wrappedJarFile;

    /**
     * @param wrappedJarFile the wrapped element.
     */
    public JarNode(final JarFile wrappedJarFile) {
        this.wrappedJarFile = wrappedJarFile;
    }

    @Override
    public JarFile getElement() {
        return this.wrappedJarFile;
    }

    public Iterator<ITree<JarFile, E>> iterator() {
        // Each call takes a fresh entries enumeration, so separate iterations do not share a
        // position. Every entry, including a directory entry, becomes a new leaf.
        final Enumeration<JarEntry> entries = this.wrappedJarFile.entries();
        return new Iterator<ITree<JarFile, E>>() {

            @Override
            public ITree<JarFile, E> next() {
                // Calling next after the last entry lets the enumeration's NoSuchElementException
                // through.
                return new JarLeaf<E> (JarNode.this.wrappedJarFile, entries.nextElement());
            }

            @Override
            public boolean hasNext() {
                return entries.hasMoreElements();
            }

            @Override
            public void remove() {
                // has no effect
            }
        };
    }

    @Override
    public String getName() {
        return this.wrappedJarFile.getName();
    }

    @Override
    public String getPath() {
        return getName();
    }

    @Override
    public boolean create() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean delete() throws IOException {
        throw new UnsupportedOperationException();
    }

}
