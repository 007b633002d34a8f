// Stand-in for the image loader's transition options.
package B0;

import D.ImageOptions;

public class TransitionOptions {
    public ImageOptions a;
}
