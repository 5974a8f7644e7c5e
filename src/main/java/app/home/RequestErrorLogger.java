package app.home;

/**
 * The constructor argument is not kept. Errors are only printed.
 */
public class RequestErrorLogger implements q1.q_2.a_2 {

    public RequestErrorLogger(CheckoutFragment.PayPalOrderUpdateTask payPalOrderUpdateTask) {
    }

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
