package app.home;

/**
 * Home template of the "Restaurantinfowithcatering" theme style. CardEditListener gives it the same
 * CURRENT / CURRENT_ID arguments as the restaurant-info template, and it shows the restaurant's
 * information screen (logo, address, hours, order buttons and the page list) as
 * RestaurantHomeFragment does.
 */
public class CateringInfoFragment extends RestaurantHomeFragment {
}
