/*
 * Builds a lookup table that gives each listed CommandType a case number from 1 to 28, indexed by
 * the constant's ordinal. The table is filled once when the class is first loaded, and after that
 * it is only read through the public array. Any CommandType not listed keeps the int default of 0,
 * so code reading the table must treat 0 as unmatched.
 */
package com.sendbird.android.auth.network.commands.ws;

import com.sendbird.android.auth.network.commands.CommandType;

public abstract class CommandTypeSwitchMap {
    public static final int[] $SwitchMap$com$sendbird$android$auth$network$commands$CommandType;

    static {
        // The array is sized by the current number of CommandType constants, so every ordinal is a
        // valid index. For example, MESG gets 1 and UNRD gets 28.
        int[] map = new int[CommandType.values().length];
        map[CommandType.MESG.ordinal()] = 1;
        map[CommandType.FILE.ordinal()] = 2;
        map[CommandType.ADMM.ordinal()] = 3;
        map[CommandType.BRDM.ordinal()] = 4;
        map[CommandType.MEDI.ordinal()] = 5;
        map[CommandType.AEDI.ordinal()] = 6;
        map[CommandType.FEDI.ordinal()] = 7;
        map[CommandType.MRCT.ordinal()] = 8;
        map[CommandType.READ.ordinal()] = 9;
        map[CommandType.DLVR.ordinal()] = 10;
        map[CommandType.SYEV.ordinal()] = 11;
        map[CommandType.DELM.ordinal()] = 12;
        map[CommandType.MTHD.ordinal()] = 13;
        map[CommandType.PEDI.ordinal()] = 14;
        map[CommandType.VOTE.ordinal()] = 15;
        map[CommandType.LOGI.ordinal()] = 16;
        map[CommandType.MCNT.ordinal()] = 17;
        map[CommandType.USEV.ordinal()] = 18;
        map[CommandType.EROR.ordinal()] = 19;
        map[CommandType.ENTR.ordinal()] = 20;
        map[CommandType.EXIT.ordinal()] = 21;
        map[CommandType.MACK.ordinal()] = 22;
        map[CommandType.TPST.ordinal()] = 23;
        map[CommandType.TPEN.ordinal()] = 24;
        map[CommandType.PING.ordinal()] = 25;
        map[CommandType.PONG.ordinal()] = 26;
        map[CommandType.EXPR.ordinal()] = 27;
        map[CommandType.UNRD.ordinal()] = 28;
        // The field is assigned only after every entry is set, so it never holds a partly filled
        // table.
        $SwitchMap$com$sendbird$android$auth$network$commands$CommandType = map;
    }
}
