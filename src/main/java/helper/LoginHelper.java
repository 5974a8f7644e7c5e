package helper;

/**
 * The type of UserLogin's loginHelper field. Nothing in the app calls a member of it, so it has none.
 */
public class LoginHelper {
}
