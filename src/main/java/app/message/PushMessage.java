package app.message;

/**
 * Plain holder for one push message; id, body, timestamp and ttl are public and mutable.
 */
public class PushMessage {

    public String id;
    public String body;
    /**
     * Timestamp and ttl stay at -1 when the two-argument constructor is used.
     */
    public Long timestamp = -1L;
    public int ttl = -1;
    /**
     * The storeForward row that holds the body once StoreForwardQueue has stored it; -1 when not stored.
     */
    public long recordId = -1;

    public PushMessage(String id, String body) {
        this.id = id;
        this.body = body;
    }

    public PushMessage(String id, String body, long timestamp, Integer ttl) {
        this.id = id;
        this.body = body;
        this.timestamp = timestamp;
        this.ttl = ttl;
    }


}
