package com.fenreren.tools.file;

import com.fenreren.tools.tree.ITreeVisitor;
import com.fenreren.tools.tree.Leaf;
import com.fenreren.tools.tree.Node;

import java.io.File;
import java.io.IOException;

/**
 * Tree visitor dealing with File elements; it does nothing on leaves and nodes.
 * 
 *
 */
public class FileSystemVisitor implements ITreeVisitor<File, IOException> {

    /* (non-Javadoc)
     * @see com.fenreren.tools.tree.ITreeVisitor#visitLeaf(com.fenreren.tools.tree.Leaf)
     */
    public void visitLeaf(final Leaf<File, IOException> leaf) throws IOException {
    }

    /* (non-Javadoc)
     * @see com.fenreren.tools.tree.ITreeVisitor#visitNode(com.fenreren.tools.tree.Node)
     */
    public void visitNode(final Node<File, IOException> node) throws IOException {
    }

}
