package app.colors;

import androidx.compose.ui.graphics.w_2;

/**
 * Abstract and holding only static constants, this class can't be instantiated directly and is
 * used by name.
 */
public abstract class LightPalette {

    /**
     * Values above Integer.MAX_VALUE (2147483647) go through w_2.d as long literals with an L
     * suffix, and smaller ones go through w_2.c as int literals. Java rejects an int literal past
     * that limit, so even 2147483648L, one above it, must use d. When editing a value, keep the
     * call that matches its range.
     */
    public static final long lightTone01 = w_2.d(4279703579L);
    public static final long lightTone02 = w_2.d(4280690734L);
    public static final long lightTone03 = w_2.d(4282927441L);

    public static final long lightTone04 = w_2.d(4285164662L);
    public static final long lightTone05 = w_2.d(4287599003L);
    public static final long lightTone06 = w_2.d(4290164670L);

    public static final long lightTone07 = w_2.d(4292204250L);
    public static final long lightTone08 = w_2.d(4292862179L);
    public static final long lightTone09 = w_2.d(4127063551L);

    public static final long lightTone10 = w_2.d(4294572540L);
    /**
     * Tones 11, 16, 21, 29, 35, 40 and 45 all pass the same literal, 4294967295L. Tones 10, 12 and
     * 17 share 4294572540L. These are separate constants, so editing one leaves the others
     * unchanged.
     */
    public static final long lightTone11 = w_2.d(4294967295L);

    public static final long lightTone12 = w_2.d(4294572540L);
    public static final long lightTone13 = w_2.d(4294177781L);
    public static final long lightTone14 = w_2.d(4293585645L);

    /**
     * Tones 15, 20, 24, 31 and 37 all pass 218695991. Tones 30, 41, 42 and 46 use the same
     * literals as darkTone30, 41, 42 and 46.
     */
    public static final long lightTone15 = w_2.c(218695991);
    public static final long lightTone16 = w_2.d(4294967295L);
    public static final long lightTone17 = w_2.d(4294572540L);

    public static final long lightTone18 = w_2.d(4294177781L);
    public static final long lightTone19 = w_2.d(4293585645L);
    public static final long lightTone20 = w_2.c(218695991);
    public static final long lightTone21 = w_2.d(4294967295L);
    public static final long lightTone22 = w_2.c(16777215);
    public static final long lightTone23 = w_2.d(4279703579L);

    public static final long lightTone24 = w_2.c(218695991);
    public static final long lightTone25 = w_2.c(387060278);
    public static final long lightTone26 = w_2.c(554045224);
    public static final long lightTone27 = w_2.c(721882406);

    public static final long lightTone28 = w_2.d(4294658150L);
    public static final long lightTone29 = w_2.d(4294967295L);
    public static final long lightTone30 = w_2.c(536561766);
    public static final long lightTone31 = w_2.c(218695991);
    public static final long lightTone32 = w_2.d(4294658150L);
    public static final long lightTone33 = w_2.d(4280690734L);

    public static final long lightTone34 = w_2.d(4282927441L);
    public static final long lightTone35 = w_2.d(4294967295L);
    public static final long lightTone36 = w_2.c(554045224);
    public static final long lightTone37 = w_2.c(218695991);
    public static final long lightTone38 = w_2.d(4283914851L);

    public static final long lightTone39 = w_2.d(4294917437L);
    public static final long lightTone40 = w_2.d(4294967295L);
    public static final long lightTone41 = w_2.c(536821053);
    public static final long lightTone42 = w_2.c(234831165);
    public static final long lightTone43 = w_2.d(4294917437L);

    public static final long lightTone44 = w_2.d(4279289739L);
    public static final long lightTone45 = w_2.d(4294967295L);
    public static final long lightTone46 = w_2.c(521193355);
    public static final long lightTone47 = w_2.d(4279289739L);
    public static final long lightTone48 = w_2.d(4284124656L);

    /**
     * Tones 49 to 60 pass the same literals as darkTone49 to darkTone60. Both palettes must be
     * edited together to keep these equal.
     */
    public static final long lightTone49 = w_2.c(436207616);
    public static final long lightTone50 = w_2.c(855638016);
    public static final long lightTone51 = w_2.c(1291845632);
    public static final long lightTone52 = w_2.d(2147483648L);
    public static final long lightTone53 = w_2.d(3003121664L);
    public static final long lightTone54 = w_2.d(3422552064L);

    public static final long lightTone55 = w_2.c(452984831);
    public static final long lightTone56 = w_2.c(872415231);
    public static final long lightTone57 = w_2.c(1308622847);
    public static final long lightTone58 = w_2.d(2164260863L);
    public static final long lightTone59 = w_2.d(3019898879L);
    public static final long lightTone60 = w_2.d(3439329279L);


}
