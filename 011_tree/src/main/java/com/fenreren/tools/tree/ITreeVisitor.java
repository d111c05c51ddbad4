package com.fenreren.tools.tree;

/**
 * A <i>Visitor</i> allowing to handle {@link Node} and {@link Leaf} types.
 * 
 * @param <T>
 *            The element type held by each node and leaf.
 * @param <E>
 *            The type of checked exception thrown by visiting.
 */
public interface ITreeVisitor<T, E extends Exception>
{
    /**
     * Allows the visitor to visit a tree node
     * 
     * @param node
     *            the Node visited
     * @throws E
     *             may happen during visit.
     */
    public void visitNode ( Node<T, E> node ) throws E;


    /**
     * Allows the visitor to visit a tree leaf
     * 
     * @param leaf
     *            the Leaf visited
     * @throws E
     *             may happen during visit.
     */
    public void visitLeaf ( Leaf<T, E> leaf ) throws E;
}
