/*
 * Maps each kind of request to the fixed integer code that workers compare against the type
 * carried in their input data.
 */
package in.netcore.smartechfcm.enums;

public enum RequestType {
    REGISTER(0),
    LOGIN(1),
    LOGOUT(2),
    PROFILE_PUSH(3),
    APP_EVENT_TRACK(4),
    NGN_APP_EVENT_TRACK(5),
    NOTIFICATION_OPEN(6),
    NOTIFICATION_REPLY(7),
    NOTIFICATION_DELIVERED(9),
    UPDATE(10);

    public int code;

    private RequestType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
