package keys;

/**
 * Base of the byte-array keys; equality and the hash are left to the subclass.
 */
public abstract class KeyBase implements KeyData {
}
