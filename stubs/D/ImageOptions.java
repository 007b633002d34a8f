// Stand-in for the image loader's cross-fade factory: a duration and whether to cross-fade.
package D;

public class ImageOptions {

    /**
     * This stub ignores the duration and the cross-fade flag, while Glide's cross-fade factory
     * keeps both.
     */
    public ImageOptions(int duration, boolean crossFade) {
    }
}
