/*
 * Room database implementation for one table, weight_table. It builds the open helper that creates
 * and drops the table, tracks that table for invalidation and hands out one WeightDaoImpl. When
 * the database opens, onOpen keeps the connection and starts the tracker, so observers of
 * weight_table hear about later writes.
 */
package com.valnevio.weighttracker.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import weight.WeightDao;
import weight.WeightDaoImpl;

/**
 * The implementation Room's annotation processor would generate for AppDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile WeightDao weightDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. "weight_table_1" is passed as the identity hash that the open helper
        // stores and compares when it opens the file.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // weight is required and date may be NULL. SQLite assigns id when a row is
                // inserted without one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `weight_table` (`weight` REAL NOT NULL, `date` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `weight_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeping the database and starting the tracker here lets table changes invalidate
                // observers from the first query on.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every opened schema passes, so no mismatch is ever reported.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "weight_table_1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only weight_table, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "weight_table");
    }

    @Override
    public void clearAllTables() {
        // Inside a transaction, the delete either removes all rows or none.
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `weight_table`"));
    }

    @Override
    public WeightDao weightDao() {
        // Created on the first call and reused afterwards.
        if (weightDao == null) {
            weightDao = new WeightDaoImpl(this);
        }
        return weightDao;
    }
}
