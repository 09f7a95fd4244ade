/*
 * Defines sixty color values as public static final longs, darkTone01 to darkTone60, each produced
 * once at class initialization by handing an integer literal to Compose's ColorKt.Color, with no
 * methods or instance state.
 */
package app.colors;

import androidx.compose.ui.graphics.ColorKt;

/**
 * This class uses the same sixty-constant numbering as LightPalette and the same rule for
 * Color(int) versus Color(long): literals above 2147483647 take Color(long) with an L suffix.
 */
public abstract class DarkPalette {

    /**
     * Each initializer is a method call, so these fields are not compile-time constants, and
     * readers in other classes fetch them at run time instead of inlining the literal. darkTone01
     * and darkTone33 share the literal 4293585645L but are separate fields, so editing one leaves
     * the other unchanged.
     */
    public static final long darkTone01 = ColorKt.Color(4293585645L);
    public static final long darkTone02 = ColorKt.Color(4292862179L);
    public static final long darkTone03 = ColorKt.Color(4291480528L);

    /**
     * darkTone04 and darkTone05 carry the identical literal 4288849068L.
     */
    public static final long darkTone04 = ColorKt.Color(4288849068L);
    public static final long darkTone05 = ColorKt.Color(4288849068L);
    public static final long darkTone06 = ColorKt.Color(4283914851L);

    public static final long darkTone07 = ColorKt.Color(4282927441L);
    public static final long darkTone08 = ColorKt.Color(4281743423L);
    public static final long darkTone09 = ColorKt.Color(3724937231L);

    public static final long darkTone10 = ColorKt.Color(4279374613L);
    public static final long darkTone11 = ColorKt.Color(4279703579L);
    public static final long darkTone12 = ColorKt.Color(4280690734L);

    /**
     * darkTone13 and darkTone14 repeat darkTone08 and darkTone07. Further down, darkTone16 to
     * darkTone19 repeat darkTone12, darkTone08, darkTone07 and darkTone06, in that order.
     */
    public static final long darkTone13 = ColorKt.Color(4281743423L);
    public static final long darkTone14 = ColorKt.Color(4282927441L);
    /**
     * 618193663 is below 2147483647, so this one uses Color(int) while its neighbours need
     * Color(long). The same literal appears again in darkTone25 and darkTone36.
     */
    public static final long darkTone15 = ColorKt.Color(618193663);

    public static final long darkTone16 = ColorKt.Color(4280690734L);
    public static final long darkTone17 = ColorKt.Color(4281743423L);
    public static final long darkTone18 = ColorKt.Color(4282927441L);
    public static final long darkTone19 = ColorKt.Color(4283914851L);
    public static final long darkTone20 = ColorKt.Color(920840191);

    public static final long darkTone21 = ColorKt.Color(4279703579L);
    public static final long darkTone22 = ColorKt.Color(1513499);
    public static final long darkTone23 = ColorKt.Color(4294572540L);

    /**
     * darkTone24 to darkTone27 all fit in an int and rise in value. darkTone24 repeats in
     * darkTone31 and darkTone37, darkTone25 repeats in darkTone36, and darkTone26 matches
     * darkTone20.
     */
    public static final long darkTone24 = ColorKt.Color(315414271);
    public static final long darkTone25 = ColorKt.Color(618193663);
    public static final long darkTone26 = ColorKt.Color(920840191);
    public static final long darkTone27 = ColorKt.Color(1206512893);

    public static final long darkTone28 = ColorKt.Color(4294595953L);
    public static final long darkTone29 = ColorKt.Color(4294967295L);

    public static final long darkTone30 = ColorKt.Color(536561766);
    public static final long darkTone31 = ColorKt.Color(315414271);
    public static final long darkTone32 = ColorKt.Color(4294595953L);
    public static final long darkTone33 = ColorKt.Color(4293585645L);

    public static final long darkTone34 = ColorKt.Color(4292204250L);
    public static final long darkTone35 = ColorKt.Color(4280690734L);
    public static final long darkTone36 = ColorKt.Color(618193663);
    public static final long darkTone37 = ColorKt.Color(315414271);

    public static final long darkTone38 = ColorKt.Color(4292204250L);
    public static final long darkTone39 = ColorKt.Color(4293671482L);
    public static final long darkTone40 = ColorKt.Color(4294967295L);

    /**
     * darkTone41 and darkTone42 hold the same literals as lightTone41 and lightTone42.
     */
    public static final long darkTone41 = ColorKt.Color(536821053);
    public static final long darkTone42 = ColorKt.Color(234831165);
    public static final long darkTone43 = ColorKt.Color(4293671482L);

    /**
     * darkTone44 and darkTone47 share 4279351682L, while LightPalette's tone44 and tone47 share a
     * different value, 4279289739L.
     */
    public static final long darkTone44 = ColorKt.Color(4279351682L);
    public static final long darkTone45 = ColorKt.Color(4294967295L);
    public static final long darkTone46 = ColorKt.Color(521193355);
    public static final long darkTone47 = ColorKt.Color(4279351682L);
    public static final long darkTone48 = ColorKt.Color(4282478798L);

    /**
     * darkTone49 to darkTone60 match lightTone49 to lightTone60 literal for literal. Each run of
     * six ascends, and in each run the fourth value is the first one past the int limit.
     */
    public static final long darkTone49 = ColorKt.Color(436207616);
    public static final long darkTone50 = ColorKt.Color(855638016);
    public static final long darkTone51 = ColorKt.Color(1291845632);
    public static final long darkTone52 = ColorKt.Color(2147483648L);
    public static final long darkTone53 = ColorKt.Color(3003121664L);
    public static final long darkTone54 = ColorKt.Color(3422552064L);

    public static final long darkTone55 = ColorKt.Color(452984831);
    public static final long darkTone56 = ColorKt.Color(872415231);
    public static final long darkTone57 = ColorKt.Color(1308622847);
    public static final long darkTone58 = ColorKt.Color(2164260863L);
    public static final long darkTone59 = ColorKt.Color(3019898879L);
    public static final long darkTone60 = ColorKt.Color(3439329279L);



}
