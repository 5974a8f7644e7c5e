// Stand-in for q3.f_2, the obfuscated name of com.facebook.login.LoginResult (Facebook SDK): a is the
// access token. Facebook login is not available here, so none is ever made.
package q3;

public class f_2 {
    public final Object a;

    public f_2(Object accessToken) {
        a = accessToken;
    }
}
