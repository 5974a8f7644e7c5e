package app.home;

/**
 * Ignores successful responses; the owner argument is not kept.
 */
public class JsonSuccessHandler implements q1.q_2.b_2 {
    public JsonSuccessHandler(CheckoutFragment.OrderStatusTask owner) {
    }

    // The response is ignored.
    @Override
    public void a(Object response) {

    }
}
