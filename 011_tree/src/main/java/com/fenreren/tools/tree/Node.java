package com.fenreren.tools.tree;

import java.util.Iterator;

/**
 * An element which may have descendants, if these are {@link Node}s, else
 * {@link Leaf}s
 * 
 * @param <T>
 *            The element type held by each node and leaf.
 * @param <E>
 *            The type of checked exception thrown by visiting.
 */
public abstract class Node<T, E extends Exception>
    implements ITree<T, E>, Iterable<ITree<T, E>>
{

    /**
     * @see ITree#visitUsing(ITreeVisitor)
     */
    public void visitUsing ( ITreeVisitor<T, E> visitor ) throws E
    {
        // invoke corresponding visit, preventing visitors to do more
        // re-dispatching
        visitor.visitNode( this );
    }


    /**
     * @see Iterable#iterator()
     */
    public abstract Iterator <ITree<T, E>> iterator ();


    /**
     * Walk on this element descendants with passed visitor
     * 
     * @param visitor
     *            the visitor
     * @throws E
     *             may happen during visit.
     */
    public void walk ( ITreeVisitor<T, E> visitor ) throws E
    {
        // Visits only direct children; recursion happens only when the visitor's visitNode calls
        // walk again, as DeepFirstWalkVisitor does.
        for (ITree<T, E> visitable : this) {
            // Double dispatch: each child selects visitNode or visitLeaf itself, so the visitor
            // needs no type checks; an exception stops the loop.
            visitable.visitUsing( visitor );
        }
    }
}
