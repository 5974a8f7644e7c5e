package app.locale;

/** The configuration AppUtils may keep (AppUtils.configHolder); nothing sets it yet. */
public class ConfigHolder {
}
