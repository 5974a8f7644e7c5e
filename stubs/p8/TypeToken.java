// Stand-in for p8.TypeToken, a name the code gives com.google.gson.reflect.TypeToken: subclass it
// anonymously and read the captured type from field type.
package p8;

import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    public final Type type;

    protected TypeToken() {
        type = a_2.captured(getClass());
    }

    public Type getType() {
        return type;
    }
}
