/*
 * Contract combining Clearable with one sortMessages method over raw, unchecked list types.
 */
package app.message;

import java.util.ArrayList;
import java.util.List;

public interface MessageSorter extends Clearable {
    List sortMessages(ArrayList arr);
}
