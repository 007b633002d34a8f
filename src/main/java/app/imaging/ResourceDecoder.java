/*
 * handles checks whether data can be decoded; decode yields a Resource at a given size.
 */
package app.imaging;

import java.io.IOException;

import s0.Resource;

public interface ResourceDecoder {

    boolean handles(Object data, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws Exception;
}
