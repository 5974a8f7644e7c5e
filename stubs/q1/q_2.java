// Stand-in for q1.q_2, the obfuscated name of com.android.volley.Response (Volley is on the class path):
// a_2 is Response.ErrorListener (a(error)), b_2 is Response.Listener (a(response)).
package q1;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class q_2 {
    private q_2() {
    }

    /** Response.ErrorListener: a(error) is onErrorResponse. */
    public interface a_2 extends Response.ErrorListener {
        void a(t_2 error);

        @Override
        default void onErrorResponse(VolleyError error) {
            a(t_2.of(error));
        }
    }

    /** Response.Listener: a(response) is onResponse. */
    public interface b_2<T> extends Response.Listener<T> {
        void a(T response);

        @Override
        default void onResponse(T response) {
            a(response);
        }
    }
}
