/*
 * Holds nothing; the constructor takes a string and ignores it.
 */
package app.netcore;

public class Stub {
    public Stub(String value) {
    }
}
