package io.zalnotro.mobile.data.db

import androidx.room.TypeConverter
import java.time.Instant

/** Room type converter of the captures table: an Instant is stored as epoch milliseconds. */
object Converters {
    @TypeConverter
    @JvmStatic
    fun fromInstant(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    @JvmStatic
    fun toInstant(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }
}
