package com.fenreren.tools.file;

import com.fenreren.tools.tree.ITree;

import java.io.IOException;

/**
 * Interface which represents a file system tree (both leaf or node).
 * 
 *
 * @param <T> the element type.
 * @param <E> exception to be thrown
 * 
 * @see ITree
 */
public interface IFileSystem<T, E extends Exception> extends ITree<T, E> {

    /**
     * @return the name of the file system element.
     */
    String getName();

    /**
     * @return the path of the file system element.
     */
    String getPath();

    /**
     * Deletes the current element.
     * 
     * @return <code>true</code> if and only if the file or directory is
     * successfully deleted; <code>false</code> else.
     * @throws IOException if an I/O error occurs.
     */
    boolean delete() throws IOException;

    /**
     * Creates the element on disk.
     * 
     * @return <code>true</code> if and only if the file or directory is
     * successfully created; <code>false</code> else.
     * @throws IOException if an I/O error occurs.
     */
    boolean create() throws IOException;
}
