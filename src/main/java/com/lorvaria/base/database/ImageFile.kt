package com.lorvaria.base.database

import androidx.room.Entity

/**
 * 一张图片文件；同一路径可按不同类型各存一行。
 */
@Entity(tableName = "image_file", primaryKeys = ["filePath", "imageType"])
data class ImageFile(
    val filePath: String,
    val imageType: Int,
    val dateModified: Long
)
