// Stand-in for the image loader's resource; nothing uses it beyond the interfaces' signatures.
package s0;

public interface Resource {
}
