// Stand-in for d1.f_2, the obfuscated androidx.room.AutoClosingRoomOpenHelper of the original build.
package d1;

public abstract class f_2 implements g1.b_2 {
}
