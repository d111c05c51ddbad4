package com.fenreren.tools.file;

import java.io.IOException;

/**
 * 
 *
 * @param <T> the element type.
 */
public class FileCreator<T> extends Executor<Boolean, IFileSystem<T, IOException>, IOException> {

    /* (non-Javadoc)
     * @see com.fenreren.tools.file.Executor#call()
     */
    public Boolean call() throws IOException {
        return getContext().create();
    }

    /**
     * Execute
     * 
     * @param <U> type of the element.
     * @param fs file system to create.
     * @return <code>true</code> if no error occurred during creation, <code>false</code> else.
     * @throws IOException 
     */
    public static <U> boolean create(final IFileSystem<U, IOException> fs) throws IOException {
        // A fresh creator per call keeps the stored context from being shared with other calls.
        FileAction<U, IOException> fileAction = new FileAction<U, IOException> (new FileCreator<U>());
        fs.visitUsing(fileAction);
        return fileAction.isSuccess();
    }
}
