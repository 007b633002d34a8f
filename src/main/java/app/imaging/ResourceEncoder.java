/*
 * Writes data to a file under given Options and returns a boolean result.
 */
package app.imaging;

import java.io.File;

public interface ResourceEncoder {

    boolean write(Object data, File file, Options options);
}
