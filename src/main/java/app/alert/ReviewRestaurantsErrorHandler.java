package app.alert;

import com.kaopiz.kprogresshud.e_2;

import caltaDex.BusinessApp.activity.ReviewRestaurants;

/**
 * On a failed review request this prints the error and dismisses the HUD, so the spinner does not
 * stay up.
 */
public class ReviewRestaurantsErrorHandler implements q1.q_2.a_2 {
    public final e_2 progressHud;

    public ReviewRestaurantsErrorHandler(ReviewRestaurants activity, e_2 progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void a(q1.t_2 error) {
        error.printStackTrace();
        progressHud.a();
    }
}
