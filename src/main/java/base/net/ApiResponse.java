package base.net;

/**
 * The servers' reply envelope: a status code, a message and the payload. The user centre's
 * replies carry the message as "msg"; "message" is read where a server sends that name.
 */
public class ApiResponse<T> {

    public int code;

    public String msg;

    public String message;

    public T data;
}
