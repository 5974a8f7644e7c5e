// Stand-in for i8.JsonParser, a name the code gives com.google.gson.Gson: fromJson/toJson hand on
// to a real Gson.
package i8;

public class JsonParser extends h_2 {
}
