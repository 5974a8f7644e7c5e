package app.alerts;

import java.util.Collections;
import java.util.List;

/**
 * One node of a stored configuration: its type (2 string, 3 number, 4 boolean, 5 object with
 * children; MiscUtils.toConfigValue switches on it), its name and its value.
 */
public class ConfigNode {
    /**
     * These values are the stored type codes, so renumbering breaks the switch in toConfigValue.
     */
    public static final int STRING = 2, NUMBER = 3, BOOLEAN = 4, OBJECT = 5;

    public final int type;
    public final String name;
    public final Object value;
    public final List<ConfigNode> children;

    public ConfigNode(int type, String name, Object value, List<ConfigNode> children) {
        this.type = type;
        this.name = name;
        this.value = value;
        // Null children become an empty list, so getChildren never returns null.
        this.children = children == null ? Collections.<ConfigNode>emptyList() : children;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean hasString() {
        return value instanceof String;
    }

    public String getString() {
        // Gives null when there is no value; any other non-String value throws ClassCastException,
        // so check hasString first.
        return (String) value;
    }

    public boolean hasNumber() {
        return value instanceof Number;
    }

    public Double getNumber() {
        // Whole numbers come back as doubles, e.g. 3 gives 3.0; non-numbers give null.
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    public boolean hasBoolean() {
        return value instanceof Boolean;
    }

    public Boolean getBoolean() {
        // Gives null when there is no value; any other non-Boolean value throws
        // ClassCastException.
        return (Boolean) value;
    }

    public List<ConfigNode> getChildren() {
        return children;
    }
}
