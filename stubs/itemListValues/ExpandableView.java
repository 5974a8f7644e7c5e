// Stand-in for itemListValues.ExpandableView, a name the code gives the ExpandableLayout interface of
// com.github.aakira:expandable-layout (not served by a registry here): a view that opens and closes.
package itemListValues;

public interface ExpandableView {
    void toggle();

    void expand();

    void collapse();

    boolean isExpanded();
}
