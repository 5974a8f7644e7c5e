// Stand-in for d1.o_2, the obfuscated androidx.room.InvalidationTracker of the original build: the
// tables whose changes a Room database reports.
package d1;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class o_2 {
    public final q_2 database;
    public final Map<String, String> shadowTables;
    public final Map<String, Set<String>> viewTables;
    public final List<String> tableNames;

    public o_2(q_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
               String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = Arrays.asList(tableNames);
    }
}
