package app.home;

/**
 * Only prints request errors; the owner argument is not kept.
 */
public class ErrorHandler implements q1.q_2.a_2 {
    public ErrorHandler(CheckoutFragment.OrderStatusTask owner) {
    }

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
