package com.fenreren.tools.file.jar;

import com.fenreren.tools.file.FileSystemLeaf;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Specific implementation for jar entries.
 * 
 *
 * @param <E> exception to be thrown.
 */
public class JarLeaf<E extends Exception> extends FileSystemLeaf<JarFile, E> {

    /**
     * The owner of the jar entry.
     */
    private final JarFile owner;

    /**
     * Wrapped element.
     */
    private final JarEntry wrappedEntry;

    /**
     * @param owner the owner of the jar entry.
     * @param wrappedEntry the wrapped element.
     */
    public JarLeaf(final JarFile owner, final JarEntry wrappedEntry) {
        this.owner = owner;
        this.wrappedEntry = wrappedEntry;
    }

    @Override
    public JarFile getElement() {
        // The element is the owning jar, not the entry, so all leaves of one jar return the same
        // object.
        return this.owner;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // The stream stays valid only while the owning JarFile is open; the caller must close it.
        return this.owner.getInputStream(this.wrappedEntry);
    }

    @Override
    public String getName() {
        return this.wrappedEntry.getName();
    }

    @Override
    public String getPath() {
        // The path is the entry name inside the jar, not a location on disk.
        return getName();
    }

    @Override
    public boolean create() throws IOException {
        // Jar entries are read-only here, so any create or delete visitor fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean delete() throws IOException {
        throw new UnsupportedOperationException();
    }

}
