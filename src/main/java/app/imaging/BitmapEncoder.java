/*
 * Extends ResourceEncoder with a method that returns an int strategy for given Options.
 */
package app.imaging;

public interface BitmapEncoder extends ResourceEncoder {

    int getEncodeStrategy(Options options);
}
