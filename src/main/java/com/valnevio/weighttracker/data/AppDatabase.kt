package com.valnevio.weighttracker.data

import androidx.room.RoomDatabase
import weight.WeightDao

/**
 * Holds weight_table (version 1). Room's builder instantiates AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun weightDao(): WeightDao

    companion object {
        @Volatile
        var instance: AppDatabase? = null
    }
}

/**
 * Date <-> epoch milliseconds; WeightDaoImpl inlines both conversions.
 */
class Converters
