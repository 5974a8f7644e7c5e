// Stand-in for p8.a_2, the obfuscated name of com.google.gson.reflect.TypeToken: subclass it
// anonymously (new p8.a_2<List<X>>() {}) and read the captured type from field b.
package p8;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    /** The captured type (TypeToken.getType()). */
    public final Type b;

    protected a_2() {
        b = captured(getClass());
    }

    static Type captured(Class<?> c) {
        Type superclass = c.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("Missing type parameter.");
        }
        return com.google.gson.reflect.TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]).getType();
    }

    public Type getType() {
        return b;
    }
}
