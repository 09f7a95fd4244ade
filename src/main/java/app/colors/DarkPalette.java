package app.colors;

import androidx.compose.ui.graphics.w_2;

/**
 * This class uses the same sixty-constant numbering as LightPalette and the same rule for w_2.c
 * versus w_2.d: literals above 2147483647 take d with an L suffix.
 */
public abstract class DarkPalette {

    public static final long darkTone01 = w_2.d(4293585645L);
    public static final long darkTone02 = w_2.d(4292862179L);
    public static final long darkTone03 = w_2.d(4291480528L);

    public static final long darkTone04 = w_2.d(4288849068L);
    /**
     * darkTone04 and darkTone05 pass the identical literal 4288849068L, so they are equal.
     */
    public static final long darkTone05 = w_2.d(4288849068L);
    public static final long darkTone06 = w_2.d(4283914851L);

    public static final long darkTone07 = w_2.d(4282927441L);
    public static final long darkTone08 = w_2.d(4281743423L);
    public static final long darkTone09 = w_2.d(3724937231L);

    public static final long darkTone10 = w_2.d(4279374613L);
    public static final long darkTone11 = w_2.d(4279703579L);
    public static final long darkTone12 = w_2.d(4280690734L);

    public static final long darkTone13 = w_2.d(4281743423L);
    public static final long darkTone14 = w_2.d(4282927441L);
    /**
     * 618193663 recurs for tones 15, 25 and 36, and 920840191 for tones 20 and 26. Each is a
     * separate constant, so editing one leaves the others unchanged.
     */
    public static final long darkTone15 = w_2.c(618193663);

    public static final long darkTone16 = w_2.d(4280690734L);
    public static final long darkTone17 = w_2.d(4281743423L);
    public static final long darkTone18 = w_2.d(4282927441L);
    public static final long darkTone19 = w_2.d(4283914851L);
    public static final long darkTone20 = w_2.c(920840191);

    public static final long darkTone21 = w_2.d(4279703579L);
    public static final long darkTone22 = w_2.c(1513499);
    public static final long darkTone23 = w_2.d(4294572540L);

    /**
     * 315414271 recurs for tones 24, 31 and 37.
     */
    public static final long darkTone24 = w_2.c(315414271);
    public static final long darkTone25 = w_2.c(618193663);
    public static final long darkTone26 = w_2.c(920840191);
    public static final long darkTone27 = w_2.c(1206512893);

    /**
     * darkTone28 and darkTone32 share 4294595953L, and darkTone39 and darkTone43 share
     * 4293671482L.
     */
    public static final long darkTone28 = w_2.d(4294595953L);
    public static final long darkTone29 = w_2.d(4294967295L);

    public static final long darkTone30 = w_2.c(536561766);
    public static final long darkTone31 = w_2.c(315414271);
    public static final long darkTone32 = w_2.d(4294595953L);
    public static final long darkTone33 = w_2.d(4293585645L);

    public static final long darkTone34 = w_2.d(4292204250L);
    public static final long darkTone35 = w_2.d(4280690734L);
    public static final long darkTone36 = w_2.c(618193663);
    public static final long darkTone37 = w_2.c(315414271);

    public static final long darkTone38 = w_2.d(4292204250L);
    public static final long darkTone39 = w_2.d(4293671482L);
    public static final long darkTone40 = w_2.d(4294967295L);

    public static final long darkTone41 = w_2.c(536821053);
    public static final long darkTone42 = w_2.c(234831165);
    public static final long darkTone43 = w_2.d(4293671482L);

    public static final long darkTone44 = w_2.d(4279351682L);
    public static final long darkTone45 = w_2.d(4294967295L);
    public static final long darkTone46 = w_2.c(521193355);
    public static final long darkTone47 = w_2.d(4279351682L);
    public static final long darkTone48 = w_2.d(4282478798L);

    /**
     * Tones 49 to 60 match lightTone49 to lightTone60 literal for literal. Change both palettes
     * together to keep them equal.
     */
    public static final long darkTone49 = w_2.c(436207616);
    public static final long darkTone50 = w_2.c(855638016);
    public static final long darkTone51 = w_2.c(1291845632);
    public static final long darkTone52 = w_2.d(2147483648L);
    public static final long darkTone53 = w_2.d(3003121664L);
    public static final long darkTone54 = w_2.d(3422552064L);

    public static final long darkTone55 = w_2.c(452984831);
    public static final long darkTone56 = w_2.c(872415231);
    public static final long darkTone57 = w_2.c(1308622847);
    public static final long darkTone58 = w_2.d(2164260863L);
    public static final long darkTone59 = w_2.d(3019898879L);
    public static final long darkTone60 = w_2.d(3439329279L);



}
