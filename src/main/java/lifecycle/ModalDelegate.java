/*
 * One class whose int mode selects the behaviour of many unrelated interface methods. These cover
 * SQL fragment writing (column references, upsert assignments, INSERT, WHERE and ORDER BY clauses,
 * identity columns), lookup of JCA factories, creation of flag values, and a subtitle parser
 * factory that supports no formats. A method that switches on mode sends every mode it does not
 * list to its default branch. Methods that ignore mode behave the same for every instance. Two
 * static helpers serialize a list of bundles to bytes and test whether the caller runs on the main
 * thread.
 */
package lifecycle;

import sql.FavoriteState;
import sql.Writer;

import crypto.Engines;
import crypto.SendContext;

import adapters.MultiHandler;

import app.dispatch2.VariantHolder;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.fragment.app.J_2;
import androidx.fragment.app.b0_2;

import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.internal.measurement.zzpo;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.common.collect.ImmutableList;

import io.requery.query.ExpressionType;
import io.requery.query.Order;
import io.requery.query.element.InsertType;
import io.requery.sql.Keyword;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

public class ModalDelegate implements MediaUrl, OngoingRequest, VersionState, callbacks.AttachCallback, callbacks.SupportCallback, Writer, generator.Generator, hooks.LifecycleHook, sql.Filter, subtitle.SubtitleParserFactory, SendContext {
    /**
     * The four preset instances carry modes 26 to 29, the values createFlagValue switches on. Mode
     * 29 has no case of its own, so QP_FLAG takes that method's default branch.
     */
    public static final ModalDelegate PI_FLAG = new ModalDelegate(26);
    public static final ModalDelegate PO_FLAG = new ModalDelegate(27);
    public static final ModalDelegate QA_FLAG = new ModalDelegate(28);
    public static final ModalDelegate QP_FLAG = new ModalDelegate(29);
    // Selects which of the shared implementations this instance provides.
    public final int mode;

    public ModalDelegate(int mode) {
        this.mode = mode;
    }

    /**
     * Each list element is converted to a Bundle by MultiHandler(8), in list order. The resulting
     * list is stored under "c" and the long under "d", and that single bundle is then marshalled
     * into raw Parcel bytes. An empty list still produces a bundle holding an empty list and the
     * long.
     */
    public static byte[] serializeBundleList(ImmutableList immutableList, long putLong) {
        MultiHandler multiHandler = new MultiHandler(8);
        ArrayList arrayList = new ArrayList(immutableList.size());
        Iterator it = immutableList.iterator();
        while (it.hasNext()) {
            arrayList.add((Bundle) multiHandler.apply(it.next()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", putLong);
        // The Parcel comes from Android's pool and is returned with recycle only after marshall
        // has copied its bytes into a new array, so the returned array stays valid.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * A thread with no Looper gets null from myLooper, which never equals the main looper, so such
     * threads report false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void appendOngoingRequest(FavoriteState favoriteState, Object obj) {
        // Each mode writes one column-level fragment for the element in obj, and mode 5 is the
        // only one that inspects the expression's type.
        switch (this.mode) {
            case 5:
                expr.Expression expression = (expr.Expression) obj;
                // An expression whose type ordinal is 3 is written as an attribute reference. Any
                // other kind is written by name, followed by a space.
                if (expression.getExpressionType().ordinal() != 3) {
                    favoriteState.append(expression.getName(), false);
                    favoriteState.space();
                    break;
                } else {
                    favoriteState.appendAttribute((meta.Attribute) expression);
                    break;
                }
            case 6:
                favoriteState.appendAttribute((meta.Attribute) obj);
                break;
            case 11:
                expr.Expression valueColumn = (expr.Expression) obj;
                favoriteState.appendFunction("val", (meta.Attribute) valueColumn);
                break;
            case 17:
                // For a column c this writes c, "=", "values", then c in parentheses, so the
                // column takes the value that was supplied for it.
                meta.Attribute attribute = (meta.Attribute) (expr.Expression) obj;
                favoriteState.appendAttribute(attribute);
                favoriteState.append("=", false);
                favoriteState.append("values", false);
                favoriteState.openParenthesis();
                favoriteState.appendAttribute(attribute);
                favoriteState.closeParenthesis();
                favoriteState.space();
                break;
            case 19:
                expr.Expression excludedColumn = (expr.Expression) obj;
                favoriteState.appendAttribute((meta.Attribute) excludedColumn);
                // For a column named price this appends the attribute followed by "=
                // EXCLUDED.price", taking the name from getName rather than from the attribute
                // writer.
                favoriteState.append("= EXCLUDED." + excludedColumn.getName(), false);
                break;
            default:
                expr.Expression nextColumn = (expr.Expression) obj;
                favoriteState.appendFunction("next", (meta.Attribute) nextColumn);
                break;
        }
    }

    @Override
    public void onFragmentAttached(J_2 manager) {
    }

    @Override
    public Object apply(Object obj) {
        // Wraps the selection regardless of mode, and a non-Selection argument fails with
        // ClassCastException.
        return new result.SelectionResult((expr.Selection) obj);
    }

    @Override
    public Object getCryptoInstance(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Mode 13 yields a Cipher, 14 a KeyFactory, 15 a Mac and any other mode a Signature. A
        // null provider uses the provider-search overload instead of naming a provider.
        // NoSuchAlgorithmException, and NoSuchPaddingException for Cipher, propagate to the
        // caller.
        switch (this.mode) {
            case 13:
                if (provider == null) {
                    return Cipher.getInstance(str);
                }
                return Cipher.getInstance(str, provider);
            case 14:
                if (provider == null) {
                    return KeyFactory.getInstance(str);
                }
                return KeyFactory.getInstance(str, provider);
            case 15:
                if (provider == null) {
                    return Mac.getInstance(str);
                }
                return Mac.getInstance(str, provider);
            default:
                if (provider == null) {
                    return Signature.getInstance(str);
                }
                return Signature.getInstance(str, provider);
        }
    }

    @Override
    public int getSupportLevel(media.Format format) {
        // Returns 1 for every format, including null.
        return 1;
    }

    @Override
    public void onRegister(FontSizeState lifecycleOwner) {
    }

    @Override
    public void appendClauses(generator.Output output, Object obj) {
        // Modes 7 and 10 only dereference the element, so a null element throws
        // NullPointerException and nothing is written.
        switch (this.mode) {
            case 7:
                ((elements.QueryElement) obj).getClass();
                break;
            case 8:
                elements.QueryElement insertQuery = (elements.QueryElement) obj;
                Map map = insertQuery.insertValues;
                // A null insertValues map is treated as empty, so the empty-map branch below
                // covers both cases.
                if (map == null) {
                    map = Collections.EMPTY_MAP;
                }
                InsertType insertType = insertQuery.insertType;
                FavoriteState favoriteState = (FavoriteState) output.queryBuilder;
                favoriteState.keywords(Keyword.INSERT, Keyword.INTO);
                output.appendTables();
                // With no values and a VALUES insert, the statement ends as INSERT INTO tables
                // DEFAULT VALUES. With no values and another insert type, nothing follows the
                // table list.
                if (map.isEmpty()) {
                    if (insertType == InsertType.VALUES) {
                        favoriteState.keywords(Keyword.DEFAULT, Keyword.VALUES);
                        break;
                    }
                } else {
                    favoriteState.openParenthesis();
                    // The column list and the VALUES list both iterate the same entry set, so
                    // columns and values line up only if the map's iteration order stays the same
                    // between the two passes.
                    favoriteState.commaSeparated(map.entrySet(), new EntryHandler(7));
                    favoriteState.closeParenthesis();
                    favoriteState.space();
                    if (insertType == InsertType.VALUES) {
                        favoriteState.keywords(Keyword.VALUES);
                        favoriteState.openParenthesis();
                        favoriteState.commaSeparated(map.entrySet(), new generator.ValueAppender(output, 1));
                        favoriteState.closeParenthesis();
                        break;
                    } else {
                        output.appendSubquery(null);
                        throw null;
                    }
                }
                break;
            case 9:
                appendOrderBy(output, (elements.QueryElement) obj);
                break;
            case 10:
                ((elements.QueryElement) obj).getClass();
                return;
            default:
                elements.QueryElement whereQuery = (elements.QueryElement) obj;
                FavoriteState favoriteState2 = (FavoriteState) output.queryBuilder;
                whereQuery.getClass();
                Set set2 = whereQuery.whereElements;
                // WHERE is written only when there is at least one element, and each element is
                // then appended in the set's iteration order.
                if (set2 != null && set2.size() > 0) {
                    favoriteState2.keywords(Keyword.WHERE);
                    Iterator it = whereQuery.whereElements.iterator();
                    while (it.hasNext()) {
                        output.appendWhere((elements.WhereElement) it.next());
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void appendIdentityClause(FavoriteState favoriteState) {
        // Mode 18 writes the single word serial. Every other mode writes IDENTITY with two
        // arguments, each the number 1, separated by a comma.
        switch (this.mode) {
            case 18:
                favoriteState.append("serial", false);
                break;
            default:
                Integer num = 1;
                favoriteState.keywords(Keyword.IDENTITY);
                favoriteState.openParenthesis();
                favoriteState.append(num, true);
                favoriteState.comma();
                favoriteState.append(num, true);
                favoriteState.closeParenthesis();
                break;
        }
    }

    @Override
    public boolean prefersBatch() {
        // Both branches return false, so the result is false for every mode.
        switch (this.mode) {
            case 18:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean isSerialKey() {
        // True only for mode 18, the same mode that writes serial as its identity clause.
        switch (this.mode) {
            case 18:
                return true;
            default:
                return false;
        }
    }

    @Override
    public subtitle.SubtitleParser createParser(media.Format format) {
        // Always throws, for any format, matching supportsMimeType, which reports false for every
        // format.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsMimeType(media.Format format) {
        return false;
    }

    @Override
    public void startLifecycle(FontSizeState lifecycleOwner) {
        // Starts the owner right away, with no check of its current state.
        lifecycleOwner.onStart();
    }

    /**
     * ORDER BY is written only for a non-null, non-empty set. Ordering expressions write their
     * inner expression followed by ASC or DESC, while plain expressions get no direction keyword.
     */
    public void appendOrderBy(generator.Output builder, elements.QueryElement q) {
        Set set = q.orderByExpressions;
        if (set != null && set.size() > 0) {
            FavoriteState favoriteState = (FavoriteState) builder.queryBuilder;
            favoriteState.keywords(Keyword.ORDER, Keyword.BY);
            int size = set.size();
            Iterator it = set.iterator();
            int i = 0;
            while (it.hasNext()) {
                expr.Expression expression = (expr.Expression) it.next();
                if (expression.getExpressionType() == ExpressionType.ORDERING) {
                    expr.Ordering ordering = (expr.Ordering) expression;
                    builder.appendExpression(ordering.expression);
                    favoriteState.keywords(ordering.order == Order.ASC ? Keyword.ASC : Keyword.DESC);
                } else {
                    builder.appendExpression(expression);
                }
                // Comparing i with size minus 1 puts a comma after every item except the last, so
                // three expressions give two commas and no trailing comma.
                if (i < size - 1) {
                    favoriteState.append(",", false);
                }
                i++;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        ((meta.QueryAttribute) (meta.Attribute) obj).getClass();
        return true;
    }

    @Override
    public Object createFlagValue() {
        // Modes 26 to 28 box the boolean returned by their static call. Any other mode returns
        // zzqp.zzd() directly.
        switch (this.mode) {
            case 26:
                boolean flag = zzpi.zza();
                return new Boolean(flag);
            case 27:
                boolean flag2 = zzpo.zzb();
                return new Boolean(flag2);
            case 28:
                boolean flag3 = zzqa.zza();
                return new Boolean(flag3);
            default:
                List list = Engines.defaultList;
                return zzqp.zzd();
        }
    }

    public ModalDelegate(VariantHolder holder, b0_2 owner) {
        // Sets mode 2 and stores neither argument.
        this.mode = 2;
    }

    public ModalDelegate(dialect.Dialect sqlDialect) {
        // Sets mode 4 and does not store the dialect.
        this.mode = 4;
    }
}
