/*
 * Holds static int arrays of attribute ids, each grouped under one styling topic.
 */
package styleable;

public abstract class ResourceAttrs {

    /**
     * final fixes only the array references, so the elements can still be changed by any caller.
     * styleAttrs and shapeAttrs both begin with the same id.
     */
    public static final int[] styleAttrs = {
            16843173, 16843551, 16844359, 2130968627, 2130969329
    };

    public static final int[] paddingAttrs = {
            2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208
    };

    public static final int[] textAttrs = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969199, 2130969209, 2130969210, 2130969211, 2130970026
    };

    public static final int[] colorAttrs = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    public static final int[] shapeAttrs = {
            16843173, 16844052
    };
}
