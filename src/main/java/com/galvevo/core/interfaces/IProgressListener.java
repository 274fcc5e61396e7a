/*
 * Callback that receives each progress update as a long value.
 */
package com.galvevo.core.interfaces;

public interface IProgressListener {
    public void onProgressUpdate(long progress);
}
