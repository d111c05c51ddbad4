package com.fenreren.tools.file;

import com.fenreren.tools.tree.ITreeVisitor;
import com.fenreren.tools.tree.Leaf;
import com.fenreren.tools.tree.Node;

/**
 * Applies an action according to a file system tree.
 * 
 *
 * @param <T> the element type.
 * @param <E> exception to be thrown.
 */
public class FileAction<T, E extends Exception> implements ITreeVisitor<T, E> {
    /**
     * Internal action done on each leaf and each node.
     */
    private Executor<Boolean, IFileSystem<T, E>, E> action;

    /**
     * Boolean flag, cleared by the first failed action.
     */
    private boolean success = true;
    
    /**
     * @param action internal action.
     */
    public FileAction(final Executor<Boolean, IFileSystem<T, E>, E> action) {
        this.action = action;
    }

    /**
     * @return <code>true</code> if every executed action succeeded, <code>false</code> else.
     */
    public boolean isSuccess() {
        return this.success;
    }

    /* (non-Javadoc)
     * @see com.fenreren.tools.tree.ITreeVisitor#visitLeaf(com.fenreren.tools.tree.Leaf)
     */
    public void visitLeaf(final Leaf<T, E> leaf) throws E {
        this.success &= this.action.execute((IFileSystem<T, E>) leaf);
    }

    /* (non-Javadoc)
     * @see com.fenreren.tools.tree.ITreeVisitor#visitNode(com.fenreren.tools.tree.Node)
     */
    public void visitNode(final Node<T, E> node) throws E {
        // The cast assumes every visited node also implements IFileSystem; a plain Node fails with
        // ClassCastException here.
        this.success &= this.action.execute((IFileSystem<T, E>) node);
    }

}
