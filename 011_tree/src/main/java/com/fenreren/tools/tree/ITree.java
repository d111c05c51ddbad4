package com.fenreren.tools.tree;

/**
 * A tree as folder/file hierarchy.
 * 
 * @param <T>
 *            The element type held by each node and leaf.
 * @param <E>
 *            The type of checked exception thrown by visiting.
 */
public interface ITree<T, E extends Exception>
{
    /**
     * @return The element associated to this tree.
     */
    public T getElement ();


    /**
     * Allows this tree to be visited.
     * 
     * @param visitor
     *            The visitor that will visit this tree.
     * @throws E
     *             may happen during visit.
     */
    public void visitUsing ( ITreeVisitor<T, E> visitor ) throws E;

}
