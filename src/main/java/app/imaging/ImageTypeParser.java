/*
 * Reports an image's type or orientation, read from either a ByteBuffer or an InputStream; the
 * orientation methods also take an ArrayPool, and every method can throw IOException.
 */
package app.imaging;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import t0.ArrayPool;

public interface ImageTypeParser {

    ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    ImageType getTypeFromStream(InputStream stream) throws IOException;

    int getOrientationFromBuffer(ByteBuffer buffer, ArrayPool pool) throws IOException;

    int getOrientationFromStream(InputStream stream, ArrayPool pool) throws IOException;
}
