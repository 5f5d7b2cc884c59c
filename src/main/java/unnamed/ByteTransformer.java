/*
 * Turns a byte array and an int key into a resulting byte array through one method.
 */
package unnamed;

public interface ByteTransformer {
    byte[] transform(byte[] data, int key);
}
