/*
 * A serializable holder for theme text values: a title, a subtitle, a button color and a font
 * name. Each field starts as an empty string, so a getter returns null only if a setter was given
 * null.
 */
package app.cart;

import java.io.Serializable;

public class ThemeSettings implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String buttonColor = "";
    public String fontName = "";

    public String getTitle() {
        return title;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getFontName() {
        return fontName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
