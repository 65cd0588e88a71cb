/*
 * Callback receiving either a list of files on completion or a Throwable on error.
 */
package com.elrodex.ielts.Interfaces;

import java.io.File;
import java.util.List;

public interface IImageCompressTaskListener {
    void onComplete(List<File>compress);
    void onError(Throwable error);
}
