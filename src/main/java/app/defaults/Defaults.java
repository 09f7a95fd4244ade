/*
 * Abstract holder for one shared static final EmoticonItem constant.
 */
package app.defaults;

import app.chat.model.EmoticonItem;

public abstract class Defaults {
    public static final EmoticonItem EMPTY_TASK = new EmoticonItem("", "", "", "", false, 0);
}
