/*
 * Wraps Room's adapters, transactions and cursor reads in small helpers for the DAO
 * implementations. Writers build an adapter from an SQL string and a function that lists an
 * entity's values in placeholder order. executeNow runs one UPDATE or DELETE inside a transaction,
 * and readNow runs a SELECT and hands the cursor to a block that must finish with it before it is
 * closed. The suspend variants route the same work through CoroutinesRoom.execute, while the Now
 * variants run on the calling thread.
 */
package com.mimeza.fromm.data.datasource.db.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

// Shared pieces of the DAO implementations (what Room's processor would generate per DAO): every
// statement takes its values as bound parameters.

internal fun <T> RoomDatabase.inserter(sql: String, args: (T) -> Array<Any?>) =
    object : EntityInsertionAdapter<T>(this) {
        override fun createQuery() = sql
        // SimpleSQLiteQuery.bind binds array index i to placeholder i+1.
        override fun bind(statement: SupportSQLiteStatement, entity: T) = SimpleSQLiteQuery.bind(statement, args(entity))
    }

internal fun <T> RoomDatabase.updater(sql: String, args: (T) -> Array<Any?>) =
    object : EntityDeletionOrUpdateAdapter<T>(this) {
        override fun createQuery() = sql
        override fun bind(statement: SupportSQLiteStatement, entity: T) = SimpleSQLiteQuery.bind(statement, args(entity))
    }

/**
 * The inserter's conflict on the primary key is what switches the combined adapter to the updater.
 */
internal fun <T> RoomDatabase.upserter(insertSql: String, updateSql: String, insertArgs: (T) -> Array<Any?>, updateArgs: (T) -> Array<Any?>) =
    EntityUpsertionAdapter(inserter(insertSql, insertArgs), updater(updateSql, updateArgs))

/** Runs [block] in one transaction, off the caller's thread when called from a coroutine. */
internal suspend fun <R> RoomDatabase.writing(block: () -> R): R =
    CoroutinesRoom.execute(this, true, Callable { inTransaction(block) })

/**
 * setTransactionSuccessful runs only after the block returns, so an exception makes endTransaction
 * roll back and then propagates. assertNotSuspendingTransaction rejects blocking access from a
 * coroutine context inherited from a suspending transaction.
 */
internal fun <R> RoomDatabase.inTransaction(block: () -> R): R {
    assertNotSuspendingTransaction()
    beginTransaction()
    try {
        return block().also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}

/** An UPDATE or DELETE with bound values; returns the rows changed. */
internal fun RoomDatabase.executeNow(sql: String, vararg args: Any?): Int {
    // use closes the compiled statement even when execution throws; when called inside an outer
    // transaction, the inner begin and end nest within it. The result is the number of affected
    // rows, and 0 when no row matched.
    return compileStatement(sql).use { statement ->
        SimpleSQLiteQuery.bind(statement, arrayOf(*args))
        inTransaction { statement.executeUpdateDelete() }
    }
}

internal suspend fun RoomDatabase.execute(sql: String, vararg args: Any?): Int = writing { executeNow(sql, *args) }

/**
 * The cursor is closed as soon as the block returns, so the block must copy out what it needs
 * rather than return the cursor.
 */
internal fun <R> RoomDatabase.readNow(sql: String, args: Array<out Any?>, block: (Cursor) -> R): R {
    assertNotSuspendingTransaction()
    return query(SimpleSQLiteQuery(sql, arrayOf(*args))).use(block)
}

/**
 * The false flag marks this as a read, so no write transaction is opened around the query.
 */
internal suspend fun <R> RoomDatabase.read(sql: String, vararg args: Any?, block: (Cursor) -> R): R =
    CoroutinesRoom.execute(this, false, Callable { readNow(sql, args, block) })

/**
 * A fresh cursor starts before its first row, so every row is mapped; an empty result gives an
 * empty list.
 */
internal fun <T> Cursor.rows(row: (Cursor) -> T): List<T> = buildList { while (moveToNext()) add(row(this@rows)) }

internal fun <T> Cursor.firstOrNull(row: (Cursor) -> T): T? = if (moveToFirst()) row(this) else null

/**
 * True only when there is a first row whose first column is non-NULL and non-zero; a SELECT
 * EXISTS(...) that yields 1 returns true.
 */
internal fun Cursor.exists(): Boolean = moveToFirst() && !isNull(0) && getInt(0) != 0

/** "?,?,?" for an IN list of [count] values. */
internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the result has no column with that
 * name.
 */
private fun Cursor.at(name: String) = getColumnIndexOrThrow(name)
internal fun Cursor.str(name: String): String = getString(at(name))
internal fun Cursor.strOrNull(name: String): String? = at(name).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.long(name: String): Long = getLong(at(name))
internal fun Cursor.longOrNull(name: String): Long? = at(name).let { if (isNull(it)) null else getLong(it) }
internal fun Cursor.int(name: String): Int = getInt(at(name))
/**
 * Any non-zero integer reads as true.
 */
internal fun Cursor.bool(name: String): Boolean = getInt(at(name)) != 0
internal fun Cursor.boolOrNull(name: String): Boolean? = at(name).let { if (isNull(it)) null else getInt(it) != 0 }
