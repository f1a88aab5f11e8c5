package weight;

import app.data.h_2;
import app.data.i_2;
import app.data.n_2;
import app.data.u_2;
import app.data.v_2;
import app.data.y_2;

import android.database.Cursor;

import androidx.appcompat.widget.d0_2;
import androidx.lifecycle.LiveData;

import app.data.DatabaseHolder;

import db.CursorColumns;
import db.QueryRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import s3.nv;

import s5.j_2;

import sql.SqlStatement;

import text.TextJoiner;

import u5.d_2;

/**
 * Maps WeightData to weight_table. Dates are stored as milliseconds since the epoch, and a null
 * date is stored as SQL NULL.
 */
public final class WeightDaoImpl implements WeightDao {

    public final DatabaseHolder database;

    public final i_2<WeightData> insertionAdapter;

    public final h_2<WeightData> deletionAdapter;

    public final nv converters;

    public final h_2<WeightData> updateAdapter;

    public final y_2 deleteAllStatement;

    public WeightDaoImpl(DatabaseHolder database) {
        this.converters = new nv(3);
        this.database = database;
        this.insertionAdapter = new i_2<WeightData>(database) {

            @Override
            public String c() {
                // nullif stores NULL instead of an id of 0. OR REPLACE overwrites a conflicting
                // row rather than failing.
                return "INSERT OR REPLACE INTO `weight_table` (`weight`,`date`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void e(SqlStatement statement, WeightData entity) {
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
            }
        };
        this.deletionAdapter = new h_2<WeightData>(database) {

            @Override
            public String c() {
                return "DELETE FROM `weight_table` WHERE `id` = ?";
            }

            @Override
            public void e(SqlStatement statement, WeightData entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.updateAdapter = new h_2<WeightData>(database) {

            @Override
            public String c() {
                // The id is set to itself. Both parameter 3 and parameter 4 take the entity's id.
                return "UPDATE OR REPLACE `weight_table` SET `weight` = ?,`date` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void e(SqlStatement statement, WeightData entity) {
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
                // Parameter 4 selects the row. If no row has this id, nothing changes.
                statement.bindLong(4, entity.id);
            }
        };
        this.deleteAllStatement = new y_2(database) {
            @Override
            public String c() {
                return "DELETE FROM weight_table";
            }
        };
    }

    @Override
    public Object insert(final WeightData weight,
                         d_2<? super j_2> $completion) {
        return a1.e_2.a(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // endTransaction runs in finally, so the insert is rolled back unless
                // setTransactionSuccessful was reached.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    insertionAdapter.f(weight);
                    database.setTransactionSuccessful();
                    return j_2.a;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void insertAll(List<WeightData> weights) {
        // The whole list is written in one transaction, so an exception partway through undoes
        // every earlier row. An empty list commits with no changes. The statement is released in
        // finally even when a row fails.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final h_2<WeightData> adapter = updateAdapter;
            final SqlStatement _stmt = adapter.a();
            try {
                Iterator<WeightData> iterator = weights.iterator();
                while (iterator.hasNext()) {
                    adapter.e(_stmt, iterator.next());
                    _stmt.executeUpdateDelete();
                }
            } finally {
                adapter.d(_stmt);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object delete(final WeightData weight,
                         d_2<? super j_2> $completion) {
        return a1.e_2.a(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    final h_2<WeightData> adapter = WeightDaoImpl.this.deletionAdapter;
                    final SqlStatement _stmt = adapter.a();
                    try {
                        adapter.e(_stmt, weight);
                        _stmt.executeUpdateDelete();
                    } catch (Throwable t) {
                        adapter.d(_stmt);
                        throw t;
                    }
                    // Unlock the shared statement if it is the cached one.
                    if (_stmt == adapter.c) {
                        adapter.a.set(false);
                    }
                    database.setTransactionSuccessful();
                    return j_2.a;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(d_2<? super j_2> $completion) {
        return a1.e_2.a(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // The statement is acquired before the transaction begins. Each path calls
                // endTransaction exactly once, and the failure path also releases the statement.
                final SqlStatement _stmt = deleteAllStatement.a();
                database.assertNotMainThread();
                database.beginTransaction();
                j_2 result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = j_2.a;
                } catch (Throwable t) {
                    database.endTransaction();
                    deleteAllStatement.d(_stmt);
                    throw t;
                }
                database.endTransaction();
                // Unlock the shared statement if it is the cached one.
                y_2 statement = deleteAllStatement;
                if (_stmt == statement.c) {
                    statement.a.set(false);
                }
                return result;
            }
        }, $completion);
    }

    @Override
    public LiveData<List<WeightData>> getAllWeights() {
        // Rows come back in ascending date order. SQLite sorts NULL dates first.
        final String _sql = "SELECT * from weight_table ORDER BY date ASC";
        final u_2 _statement = u_2.e(_sql, 0);
        final n_2 tracker = database.invalidationTracker;
        final String[] tableNames = new String[]{"weight_table"};
        final Callable<List<WeightData>> computeFunction = new Callable<List<WeightData>>() {
            @Override
            public List<WeightData> call() throws Exception {
                // This runs again every time weight_table is invalidated. The cursor is closed
                // even if reading a row throws.
                final Cursor _cursor = QueryRunner.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfWeight = CursorColumns.columnIndex(_cursor, "weight");
                    final int _cursorIndexOfDate = CursorColumns.columnIndex(_cursor, "date");
                    final int _cursorIndexOfId = CursorColumns.columnIndex(_cursor, "id");
                    final List<WeightData> _result = new ArrayList<WeightData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WeightData _item;
                        final float _tmpWeight;
                        // The weight is written from a float field, so reading it back as a float
                        // returns the same value.
                        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
                        final java.util.Date _tmpDate;
                        final Long _tmp;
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

            // Releases the query statement once this callable is garbage-collected.
            @Override
            public void finalize() {
                _statement.f();
            }
        };
        final d0_2 container = tracker.i;
        final String[] resolvedTableNames = tracker.d(tableNames);
        // Every table name must be known to the tracker, compared in lowercase. Locale.US keeps
        // the lowercasing independent of the device language. An unknown name throws
        // IllegalArgumentException.
        for (String tableName : resolvedTableNames) {
            if (!tracker.a.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException(TextJoiner.join("There is no table with name ", tableName));
            }
        }
        Objects.requireNonNull(container);
        return new v_2<>((DatabaseHolder) container.b, container, false, computeFunction, resolvedTableNames);
    }
}
