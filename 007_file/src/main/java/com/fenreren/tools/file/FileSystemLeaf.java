package com.fenreren.tools.file;

import com.fenreren.tools.tree.Leaf;

import java.io.IOException;
import java.io.InputStream;

/**
 * @param <T> the element type.
 * @param <E> exception to be thrown.
 */
public abstract class FileSystemLeaf<T, E extends Exception> extends Leaf<T, E> implements IFileSystem<T, E> {

    /**
     * @return the input stream to be read.
     * @throws IOException if an I/O error occurs.
     */
    public abstract InputStream getInputStream() throws IOException;
}
