package app.home;

import app.request.RequestHost;

/**
 * Only prints request errors; the owner argument is not kept.
 */
public class ErrorHandler implements q1.q_2.a_2 {
    public ErrorHandler(RequestHost owner) {
    }

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
    }
}
