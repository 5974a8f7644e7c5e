// Stand-in for t2.p_2, the obfuscated name of com.facebook.FacebookException (Facebook SDK).
package t2;

public class p_2 extends RuntimeException {
    public p_2(String message) {
        super(message);
    }
}
