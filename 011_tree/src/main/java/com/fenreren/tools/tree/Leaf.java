package com.fenreren.tools.tree;

/**
 * An element which has no descendant
 * 
 * @param <T>
 *            The element type held by each node and leaf.
 * @param <E>
 *            The type of checked exception thrown by visiting.
 */
public abstract class Leaf<T, E extends Exception>
    implements ITree<T, E>
{

    /**
     * @see ITree#visitUsing(ITreeVisitor)
     */
    public void visitUsing ( ITreeVisitor<T, E> visitor ) throws E
    {
        // invoke corresponding visit, preventing visitors to do more
        // re-dispatching
        visitor.visitLeaf( this );
    }
}
