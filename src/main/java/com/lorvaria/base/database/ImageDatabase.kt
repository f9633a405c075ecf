/*
 * Room database at schema version 1 over the ImageFile table, with schema export turned off. Room
 * generates the class and the ImageFileDao accessor.
 */
package com.lorvaria.base.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.ImageFileDao

@Database(entities = [ImageFile::class], version = 1, exportSchema = false)
abstract class ImageDatabase : RoomDatabase() {
    abstract fun imageFileDao(): ImageFileDao
}
