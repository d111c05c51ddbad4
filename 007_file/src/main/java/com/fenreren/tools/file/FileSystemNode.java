package com.fenreren.tools.file;

import com.fenreren.tools.tree.Node;

/**
 * @param <T> the element type.
 * @param <E> exception to be thrown.
 */
public abstract class FileSystemNode<T, E extends Exception> extends Node<T, E> implements IFileSystem<T, E> {

}
