// Stand-in for the image loader's array pool; nothing uses it beyond ImageTypeParser's signature.
package t0;

public interface ArrayPool {
}
