/*
 * Maps a File to File.lastModified, milliseconds since the epoch or 0 when unknown; any other
 * argument type throws ClassCastException.
 */
package app.photos.ui;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LastModifiedExtractor implements ToLongFunction {

    @Override
    public final long applyAsLong(Object arg) {
        File file = (File) arg;
        return file.lastModified();
    }
}
