/*
 * Single-method contract for clear(), extended by MessageDao2 and MessageSorter.
 */
package app.message;

public interface Clearable {
    public void clear();
}
