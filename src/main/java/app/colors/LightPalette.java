/*
 * Defines sixty color values as public static final longs, lightTone01 to lightTone60, each
 * created once at class initialization by ColorKt.Color from an integer literal, with no methods.
 */
package app.colors;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The class declares only static fields and is abstract, so it cannot be created with new, and
 * code reads the values as LightPalette.lightToneNN.
 */
public abstract class LightPalette {

    /**
     * Values above Integer.MAX_VALUE (2147483647) go through Color(long) as long literals with an L
     * suffix, and smaller ones go through Color(int) as int literals. Java rejects an int literal
     * past that limit, so even 2147483648L, one above it, must use Color(long). When editing a
     * value, keep the call that matches its range.
     */
    public static final long lightTone01 = ColorKt.Color(4279703579L);
    /**
     * lightTone02 equals darkTone12 and lightTone03 equals darkTone07, while lightTone01 above
     * equals darkTone11 and darkTone21. The classes keep separate fields, so changing a literal in
     * one palette does not carry over to the other.
     */
    public static final long lightTone02 = ColorKt.Color(4280690734L);
    public static final long lightTone03 = ColorKt.Color(4282927441L);

    /**
     * lightTone04 to lightTone06 rise in value, and each is past 2147483647, so each uses the long
     * form.
     */
    public static final long lightTone04 = ColorKt.Color(4285164662L);
    public static final long lightTone05 = ColorKt.Color(4287599003L);
    public static final long lightTone06 = ColorKt.Color(4290164670L);

    public static final long lightTone07 = ColorKt.Color(4292204250L);
    public static final long lightTone08 = ColorKt.Color(4292862179L);
    public static final long lightTone09 = ColorKt.Color(4127063551L);

    /**
     * lightTone10, lightTone12 and lightTone17 share 4294572540L. The literal on lightTone11
     * recurs in lightTone16, 21, 29, 35, 40 and 45.
     */
    public static final long lightTone10 = ColorKt.Color(4294572540L);
    public static final long lightTone11 = ColorKt.Color(4294967295L);

    public static final long lightTone12 = ColorKt.Color(4294572540L);
    public static final long lightTone13 = ColorKt.Color(4294177781L);
    public static final long lightTone14 = ColorKt.Color(4293585645L);

    /**
     * 218695991 fits in an int, hence Color(int). The same literal is reused by lightTone20,
     * lightTone24, lightTone31 and lightTone37.
     */
    public static final long lightTone15 = ColorKt.Color(218695991);
    public static final long lightTone16 = ColorKt.Color(4294967295L);
    public static final long lightTone17 = ColorKt.Color(4294572540L);

    public static final long lightTone18 = ColorKt.Color(4294177781L);
    public static final long lightTone19 = ColorKt.Color(4293585645L);
    public static final long lightTone20 = ColorKt.Color(218695991);
    public static final long lightTone21 = ColorKt.Color(4294967295L);
    /**
     * 16777215 is well under the int limit, so Color(int) applies here too.
     */
    public static final long lightTone22 = ColorKt.Color(16777215);
    public static final long lightTone23 = ColorKt.Color(4279703579L);

    public static final long lightTone24 = ColorKt.Color(218695991);
    public static final long lightTone25 = ColorKt.Color(387060278);
    public static final long lightTone26 = ColorKt.Color(554045224);
    public static final long lightTone27 = ColorKt.Color(721882406);

    /**
     * lightTone28 and lightTone32 share 4294658150L, whereas darkTone28 and darkTone32 share
     * 4294595953L.
     */
    public static final long lightTone28 = ColorKt.Color(4294658150L);
    public static final long lightTone29 = ColorKt.Color(4294967295L);
    public static final long lightTone30 = ColorKt.Color(536561766);
    public static final long lightTone31 = ColorKt.Color(218695991);
    public static final long lightTone32 = ColorKt.Color(4294658150L);
    public static final long lightTone33 = ColorKt.Color(4280690734L);

    public static final long lightTone34 = ColorKt.Color(4282927441L);
    public static final long lightTone35 = ColorKt.Color(4294967295L);
    public static final long lightTone36 = ColorKt.Color(554045224);
    public static final long lightTone37 = ColorKt.Color(218695991);
    public static final long lightTone38 = ColorKt.Color(4283914851L);

    /**
     * lightTone39 and lightTone43 share 4294917437L.
     */
    public static final long lightTone39 = ColorKt.Color(4294917437L);
    public static final long lightTone40 = ColorKt.Color(4294967295L);
    public static final long lightTone41 = ColorKt.Color(536821053);
    public static final long lightTone42 = ColorKt.Color(234831165);
    public static final long lightTone43 = ColorKt.Color(4294917437L);

    public static final long lightTone44 = ColorKt.Color(4279289739L);
    public static final long lightTone45 = ColorKt.Color(4294967295L);
    public static final long lightTone46 = ColorKt.Color(521193355);
    public static final long lightTone47 = ColorKt.Color(4279289739L);
    public static final long lightTone48 = ColorKt.Color(4284124656L);

    /**
     * lightTone49 to lightTone54 ascend, and only the last three exceed the int limit and carry
     * the L suffix.
     */
    public static final long lightTone49 = ColorKt.Color(436207616);
    public static final long lightTone50 = ColorKt.Color(855638016);
    public static final long lightTone51 = ColorKt.Color(1291845632);
    public static final long lightTone52 = ColorKt.Color(2147483648L);
    public static final long lightTone53 = ColorKt.Color(3003121664L);
    public static final long lightTone54 = ColorKt.Color(3422552064L);

    public static final long lightTone55 = ColorKt.Color(452984831);
    public static final long lightTone56 = ColorKt.Color(872415231);
    public static final long lightTone57 = ColorKt.Color(1308622847);
    /**
     * From here to lightTone60 the values exceed 2147483647, which is why the suffix switches to L
     * partway through this run.
     */
    public static final long lightTone58 = ColorKt.Color(2164260863L);
    public static final long lightTone59 = ColorKt.Color(3019898879L);
    public static final long lightTone60 = ColorKt.Color(3439329279L);


}
