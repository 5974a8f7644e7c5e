// Stand-in for e1.a_2, the obfuscated androidx.room.migration.AutoMigrationSpec of the original build.
package e1;

public interface a_2 {
}
