// Stand-in for the image loader's image type; nothing uses it beyond ImageTypeParser's signature.
package com.bumptech.glide.load;

public enum ImageHeaderParser$ImageType {
}
