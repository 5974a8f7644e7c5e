/*
 * Pairs a non-null wrapped object with an int type. Both constructor branches require the value,
 * and getValue returns it whatever the type, which is how MapWrapper.moveCamera reads it.
 */
package app.maps;

import java.util.Objects;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class TypedHolder {

    public final int type;
    public final IObjectWrapper value;

    public TypedHolder(IObjectWrapper value, int type) {
        this.type = type;
        switch (type) {
            case 1:
                Objects.requireNonNull(value, "null reference");
                this.value = value;
                return;
            default:
                Objects.requireNonNull(value, "null reference");
                this.value = value;
                return;
        }
    }

    public final IObjectWrapper getValue() {
        switch (this.type) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }

}
