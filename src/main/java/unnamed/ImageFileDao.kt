/*
 * Room data-access interface over the image_file table that inserts rows, lists them newest-first
 * by dateModified for one fixed imageType or one page at a time, deletes by type or by path, and
 * counts rows. Room generates the implementation, and because none of these functions is suspend,
 * each call blocks its caller.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.lorvaria.base.database.ImageFile

@Dao
interface ImageFileDao {
    @Insert
    fun insertImage(imageFile: ImageFile)

    @Query("SELECT * FROM image_file WHERE imageType = 1000 ORDER BY dateModified DESC")
    fun listImagesOfType1000(): List<ImageFile>

    @Query("SELECT * FROM image_file WHERE imageType = 2000 ORDER BY dateModified DESC")
    fun listImagesOfType2000(): List<ImageFile>

    @Query("SELECT * FROM image_file WHERE imageType = 3000 ORDER BY dateModified DESC")
    fun listImagesOfType3000(): List<ImageFile>

    /**
     * Offset counts skipped rows in the same newest-first order, so limit 20 with offset 40
     * returns the 41st to 60th rows.
     */
    @Query("SELECT * FROM image_file WHERE imageType = :imageType ORDER BY dateModified DESC LIMIT :limit OFFSET :offset")
    fun listImagesOfTypePage(imageType: Int, limit: Int, offset: Int): List<ImageFile>

    @Query("DELETE FROM image_file WHERE imageType = 1000")
    fun deleteImagesOfType1000()

    @Query("DELETE FROM image_file WHERE imageType = 2000")
    fun deleteImagesOfType2000()

    @Query("DELETE FROM image_file WHERE imageType = 3000")
    fun deleteImagesOfType3000()

    @Query("SELECT COUNT(*) FROM image_file WHERE imageType = 3000")
    fun countImagesOfType3000(): Long

    /**
     * Removes matching rows of every imageType.
     */
    @Query("DELETE FROM image_file WHERE filePath = :filePath")
    fun deleteByFilePath(filePath: String)

    /**
     * Yields 0 when no row matches the path and type together.
     */
    @Query("SELECT COUNT(*) FROM image_file WHERE filePath = :filePath AND imageType = :imageType")
    fun countByFilePathAndType(filePath: String, imageType: Int): Long

    /**
     * Rows of both types are summed into one total.
     */
    @Query("SELECT COUNT(*) FROM image_file WHERE imageType = 2000 OR imageType = 1000")
    fun countImagesOfType1000Or2000(): Long
}
