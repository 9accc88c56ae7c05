/*
 * HTTP status and body; HttpClient returns -1 with an empty body on failure.
 */
package app.netcore;

public class HttpResult {

    public int statusCode;
    public String body;

    public HttpResult(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
