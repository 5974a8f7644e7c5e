// Stand-in for q1.t_2, the obfuscated name of com.android.volley.VolleyError: carries the real
// Volley error as its cause (its network response is the cause.s networkResponse).
package q1;

import com.android.volley.VolleyError;

public class t_2 extends VolleyError {
    public t_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static t_2 of(VolleyError error) {
        if (error instanceof t_2 || error == null) {
            return (t_2) error;
        }
        t_2 e = new t_2(error.getMessage(), error);
        return e;
    }
}
