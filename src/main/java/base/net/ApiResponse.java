package base.net;

/**
 * The servers' reply envelope: a status code, a message and the payload.
 */
public class ApiResponse<T> {

    public int code;

    public String msg;

    public T data;
}
