// Stand-in for t2.n_2, the obfuscated name of com.facebook.FacebookCallback (Facebook SDK):
// b(result) onSuccess, a() onCancel, c(error) onError.
package t2;

import com.facebook.FacebookException;

public interface n_2 {
    void b(Object result);

    void a();

    void c(FacebookException error);
}
