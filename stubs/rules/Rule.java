// Stand-in for libphonenumber's PhoneNumberDesc as the library code merged into
// app.ui.transition.CardCvvWatcher reads it: the national number pattern a number is matched with.
package rules;

public class Rule {
    public final String pattern;

    public Rule(String pattern) {
        this.pattern = pattern;
    }
}
