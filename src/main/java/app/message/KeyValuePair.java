/*
 * Holds one public, mutable string key and its string value.
 */
package app.message;

public class KeyValuePair {

    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
