/*
 * Wraps one existing regular file as a leaf of the file system tree, so that tree visitors can
 * create, delete or read it; name, path, stream and disk operations all go straight to the wrapped
 * java.io.File.
 */
package com.fenreren.tools.file.fs;

import com.fenreren.tools.file.FileSystemLeaf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents a file system tree which wraps a file.
 * 
 *
 * @param <E> exception to be thrown.
 */
public class FileSystemFile<E extends Exception> extends FileSystemLeaf<File, E> {

    /**
     * Wrapped element.
     */
    private final File wrappedFile;

    /**
     * @param wrappedFile the wrapped file.
     */
    public FileSystemFile(final File wrappedFile) {
        // The check runs only once, at construction, so the file must already exist when it is
        // wrapped; a later create on it returns false while the file is still on disk.
        if (!wrappedFile.isFile()) {
            throw new IllegalArgumentException();
        }
        this.wrappedFile = wrappedFile;
    }

    public File getElement() {
        return this.wrappedFile;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(this.wrappedFile);
    }

    @Override
    public String getName() {
        return this.wrappedFile.getName();
    }

    @Override
    public String getPath() {
        return this.wrappedFile.getAbsolutePath();
    }

    @Override
    public boolean create() throws IOException {
        return this.wrappedFile.createNewFile();
    }

    @Override
    public boolean delete() throws IOException {
        return this.wrappedFile.delete();
    }
}
