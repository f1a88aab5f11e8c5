/*
 * Stores and reads WeightData rows in weight_table through a RoomDatabase. The constructor
 * prepares the insert, delete, update and delete-all statement holders once, and the DAO methods
 * borrow them and wrap each write in its own transaction. The Continuation-taking methods hand a
 * Callable to TransactionExecutor, while insertAll does its work directly on the caller's thread.
 * getAllWeights returns LiveData that reruns its SELECT whenever Room's invalidation tracker
 * reports a change to weight_table. Dates are stored as epoch milliseconds, and null dates as SQL
 * NULL.
 */
package weight;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;

import app.data.TransactionExecutor;

import com.valnevio.weighttracker.data.Converters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

public final class WeightDaoImpl implements WeightDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<WeightData> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<WeightData> deletionAdapter;

    /**
     * Only checked for null before each date conversion; the conversion itself is written inline.
     */
    public final Converters converters;

    public final EntityDeletionOrUpdateAdapter<WeightData> updateAdapter;

    /**
     * One compiled statement is shared across calls, so each acquire must be paired with a release
     * for it to be reused.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public WeightDaoImpl(RoomDatabase database) {
        this.converters = new Converters();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WeightData>(database) {

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity with the default id is inserted
                // without an explicit id. A non-zero id lets OR REPLACE overwrite any row it
                // clashes with on a unique constraint.
                return "INSERT OR REPLACE INTO `weight_table` (`weight`,`date`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeightData entity) {
                statement.bindDouble(1, entity.weight);

                final Long _tmp;
                final Date date = entity.date;
                Objects.requireNonNull(WeightDaoImpl.this.converters);
                // Example: a Date 1000 ms after the epoch binds 1000 in column 2, and a null date
                // binds NULL.
                if (date == null) {
                    _tmp = null;
                } else {
                    _tmp = date.getTime();
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                statement.bindLong(3, entity.id);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WeightData>(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM `weight_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeightData entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WeightData>(database) {

            @Override
            public String createQuery() {
                // The id is bound both as the new value and in the WHERE clause with the same
                // number, so a row's id never changes. An id with no matching row updates nothing.
                return "UPDATE OR REPLACE `weight_table` SET `weight` = ?,`date` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WeightData entity) {
                statement.bindDouble(1, entity.weight);

                final Long _tmp;
                final Date date = entity.date;
                Objects.requireNonNull(WeightDaoImpl.this.converters);
                if (date == null) {
                    _tmp = null;
                } else {
                    _tmp = date.getTime();
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                statement.bindLong(3, entity.id);
                statement.bindLong(4, entity.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM weight_table";
            }
        };
    }

    @Override
    public Object insert(final WeightData weight,
                         Continuation<? super Unit> $completion) {
        // Asserts it is off the main thread and commits only if insert returns normally; otherwise
        // endTransaction in finally rolls the write back.
        return TransactionExecutor.INSTANCE.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(weight);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void insertAll(List<WeightData> weights) {
        // Fails when called from a suspending transaction or the main thread. All rows share one
        // transaction, so any failure rolls back every row. An empty list commits an empty
        // transaction, and a null list throws at iterator().
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final EntityInsertionAdapter<WeightData> adapter = insertionAdapter;
            // Released in finally even if an insert throws.
            final SupportSQLiteStatement _stmt = adapter.acquire();
            try {
                Iterator<WeightData> iterator = weights.iterator();
                while (iterator.hasNext()) {
                    adapter.insert(iterator.next());
                }
            } finally {
                adapter.release(_stmt);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object delete(final WeightData weight,
                         Continuation<? super Unit> $completion) {
        return TransactionExecutor.INSTANCE.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    // handle binds the entity's id and runs the DELETE; an id with no row deletes
                    // nothing, and the transaction still commits.
                    final EntityDeletionOrUpdateAdapter<WeightData> adapter = WeightDaoImpl.this.deletionAdapter;
                    final SupportSQLiteStatement _stmt = adapter.acquire();
                    try {
                        adapter.handle(weight);
                    } catch (Throwable t) {
                        adapter.release(_stmt);
                        throw t;
                    }
                    // Unlock the shared statement if it is the cached one.
                    adapter.release(_stmt);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return TransactionExecutor.INSTANCE.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins, so both paths must release it. On
                // failure the transaction ends without being marked successful, which rolls it
                // back, before the release and rethrow.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotMainThread();
                database.beginTransaction();
                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable t) {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                    throw t;
                }
                database.endTransaction();
                // Unlock the shared statement if it is the cached one.
                deleteAllStatement.release(_stmt);
                return result;
            }
        }, $completion);
    }

    @Override
    public LiveData<List<WeightData>> getAllWeights() {
        // Returns rows oldest date first; the query takes no bind arguments, hence the 0 below.
        final String _sql = "SELECT * from weight_table ORDER BY date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final InvalidationTracker tracker = database.getInvalidationTracker();
        final String[] tableNames = new String[]{"weight_table"};
        final Callable<List<WeightData>> computeFunction = new Callable<List<WeightData>>() {
            @Override
            public List<WeightData> call() throws Exception {
                // Runs again on every recomputation the tracker triggers, with no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Columns are looked up by name, so their order in the table does not matter,
                    // and a missing column throws.
                    final List<WeightData> _result = new ArrayList<WeightData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WeightData _item;
                        final float _tmpWeight;
                        // The weight is stored as a double but read back as a float.
                        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        final Date _tmpDate;
                        final Long _tmp;
                        // A NULL date column becomes a null Date; otherwise the stored
                        // milliseconds are wrapped, so 1000 gives a Date 1000 ms after the epoch.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        Objects.requireNonNull(converters);
                        if (_tmp == null) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = new Date(_tmp.longValue());
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new WeightData(_tmpWeight,_tmpDate,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // false means the computation does not run inside a transaction; the LiveData recomputes
        // when weight_table is invalidated while it has active observers.
        return tracker.createLiveData(tableNames, false, computeFunction);
    }
}
