package com.fenreren.tools.file;

import java.io.IOException;

/**
 * 
 *
 * @param <T> the element type.
 */
public class FileDeletor<T> extends Executor<Boolean, IFileSystem<T, IOException>, IOException> {

    /* (non-Javadoc)
     * @see com.fenreren.tools.file.Executor#call()
     */
    public Boolean call() throws IOException {
        return getContext().delete();
    }

    /**
     * Execute
     * 
     * @param <U> type of the element.
     * @param fs file system to delete.
     * @return <code>true</code> if no error occurred during deletion, <code>false</code> else.
     * @throws IOException 
     */
    public static <U> boolean delete(final IFileSystem<U, IOException> fs) throws IOException {
        FileAction<U, IOException> fileAction = new FileAction<U, IOException> (new FileDeletor<U>());
        fs.visitUsing(fileAction);
        return fileAction.isSuccess();
    }
}
