package com.fenreren.tools.tree;

/**
 * A <i>Decorator</i> of {@link ITreeVisitor} which walks the tree for all inner
 * nodes.
 * 
 * @param <T>
 *            The element type held by each node and leaf.
 * @param <E>
 *            The type of checked exception thrown by visiting.
 */
public abstract class DeepFirstWalkVisitor<T, E extends Exception>
    implements ITreeVisitor<T, E>
{

    /**
     * Receives every node and leaf; this decorator only adds the recursion into children.
     */
    private final ITreeVisitor<T, E> visitor;


    public DeepFirstWalkVisitor ( Node<T, E> root, ITreeVisitor<T, E> visitor )
        throws E
    {
        if ( visitor == null ) {
            throw new NullPointerException();
        }
        this.visitor = visitor;
        // The walk runs inside the constructor, so the whole tree is visited before the instance
        // is returned.
        visitNode( root );
    }


    /**
     * @see ITreeVisitor#visitLeaf(Leaf)
     */
    public void visitLeaf ( Leaf<T, E> leaf ) throws E
    {
        leaf.visitUsing( visitor );
    }


    /**
     * @see ITreeVisitor#visitNode(Node)
     */
    public void visitNode ( Node<T, E> node ) throws E
    {
        // Pre-order: the wrapped visitor sees a node before any of its descendants.
        node.visitUsing( visitor );
        node.walk( this );
    }
}
