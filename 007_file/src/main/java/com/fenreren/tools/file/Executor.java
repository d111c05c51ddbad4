package com.fenreren.tools.file;

import java.util.concurrent.Callable;

/**
 * 
 *
 * @param <R> result type.
 * @param <U> use type.
 * @param <E> exception to be thrown.
 */
public abstract class Executor<R, U, E extends Exception> implements Callable<R> {

    /**
     * Use to pass some context to the execution.
     */
    private U context;

    /**
     * Executes with given use.
     * 
     * @param use use to be used.
     * @return result.
     * @exception E the exception.
     */
    public R execute(final U use) throws E {
        // The context is stored in a field before call(), so one instance shared across threads
        // can see another caller's context.
        this.context = use;
        try {
            return call();
        } catch (Exception ex) {
            try {
                // The cast to E is unchecked and erased, so it never throws; the catch below is
                // never reached and any exception escapes as is.
                throw (E) ex;
            } catch (ClassCastException e) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Sub-classes could use this method to get the context values.
     * 
     * @return the context.
     */
    protected U getContext() {
        return this.context;
    }

}
