/*
 * Immutable value holder: every field is final and set once by the constructor, which stores its
 * arguments unchecked, so detail and note may be null.
 */
package shared.common.base.model;

/** One row of a result list: its number, what it is, its value and two optional columns. */
public class MarginRow {
    public final int index;
    public final String label;
    public final String value;
    public final String detail;
    public final String note;

    public MarginRow(int index, String label, String value, String detail, String note) {
        this.index = index;
        this.label = label;
        this.value = value;
        this.detail = detail;
        this.note = note;
    }
}
