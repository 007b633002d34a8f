// Stand-in for the image loader's header parser; nothing uses its image type beyond
// ImageTypeParser's signature.
package com.bumptech.glide.load;

public interface ImageHeaderParser {

    /**
     * This enum has no constants, unlike Glide's ImageType.
     */
    enum ImageType {
    }
}
