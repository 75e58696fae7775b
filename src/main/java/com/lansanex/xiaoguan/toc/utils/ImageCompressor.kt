package com.lansanex.xiaoguan.toc.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.io.use

/**
 * allocationByteCount measures the in-memory pixel buffer, not an encoded file size, and the
 * division truncates to whole KB.
 */
fun Bitmap.getKBSize(): Int = allocationByteCount / 1024

class ImageCompressor {

    companion object{

        /**
         * Returns the same instance when the decoded buffer already fits; otherwise returns a new
         * bitmap decoded from the last JPEG encoding.
         */
        fun compressImageToSize(bitmap: Bitmap, maxTargetSizeKb: Int = 500, minTargetSizeKb: Int = 200): Bitmap {
            val bitmapSize = bitmap.getKBSize()

            if(bitmapSize <= maxTargetSizeKb){
                return bitmap
            }

            // 限制最大尺寸
            val maxDim = 2400
            var originalBitmap = bitmap
            if (originalBitmap.width > maxDim || originalBitmap.height > maxDim) {
                // The longer side becomes 2400. For example, 4000x3000 gives a scale of 0.6 and a
                // result of 2400x1800.
                val scale = maxDim.toFloat() / maxOf(originalBitmap.width, originalBitmap.height)
                originalBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    (originalBitmap.width * scale).toInt(),
                    (originalBitmap.height * scale).toInt(),
                    true
                )
            }

            val baos = ByteArrayOutputStream()
            var options = 80 // Initial quality
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            var data = baos.toByteArray()
            if(data.size / 1024 <= maxTargetSizeKb && data.size / 1024 >= minTargetSizeKb){
                return BitmapFactory.decodeByteArray(data, 0, data.size)
            }

             // Together with the previous check, any first encoding at or under the max is
             // returned as it is.
             if (data.size / 1024 < minTargetSizeKb) {
                return BitmapFactory.decodeByteArray(data, 0, data.size)
            }

            // Adjust quality to fit target size
            while (data.size / 1024 > maxTargetSizeKb) {
                baos.reset()
                options -= 5 // Decrease quality
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
                data = baos.toByteArray()

               // The undersized encoding is kept; the loop does not go back to the previous
               // quality.
               if(data.size / 1024 < minTargetSizeKb){
                   break
               }
                if (options <= 0) break
            }

            return BitmapFactory.decodeByteArray(data, 0, data.size)
        }

        fun convertBitmapToByteArray(bitmap: Bitmap, quality: Int = 80): ByteArray {
            return ByteArrayOutputStream().use { baos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                baos.toByteArray()
            }
        }

        /**
         * Bounds are read from a JPEG re-encoding at quality 80, and the same bytes are then
         * decoded with sampling.
         */
        fun compressImageToDimension(bitmap: Bitmap, maxWidth: Int =100, maxHeight: Int=100): Bitmap {

            // Decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val byteArray = convertBitmapToByteArray(bitmap)
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
        }

        fun compressImageWithDimension(bitmap: Bitmap, maxTargetSizeKb: Int = 1228, minTargetSizeKb: Int = 1024): Bitmap {
            val bitmapSize = bitmap.getKBSize()

            if(bitmapSize <= maxTargetSizeKb){
                return bitmap
            }

            // 限制最大尺寸
            var originalBitmap = bitmap
            // 5760000 is 2400 x 2400. For example, 4000x3000 gives a scale of about 0.693 and a
            // result of 2771x2078, about 5.76M pixels.
            if (originalBitmap.width * originalBitmap.height > 5760000) {  // Original pixel count check
                val scale = Math.sqrt(5760000.0 / (originalBitmap.width * originalBitmap.height)).toFloat()
                originalBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    (originalBitmap.width * scale).toInt(),
                    (originalBitmap.height * scale).toInt(),
                    true
                )
            }

            val baos = ByteArrayOutputStream()
            var options = 80 // Initial quality
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            var data = baos.toByteArray()
            if(data.size / 1024 <= maxTargetSizeKb && data.size / 1024 >= minTargetSizeKb){
                return BitmapFactory.decodeByteArray(data, 0, data.size)
            }

            if (data.size / 1024 < minTargetSizeKb) {
                return BitmapFactory.decodeByteArray(data, 0, data.size)
            }

            // Adjust quality to fit target size
            while (data.size / 1024 > maxTargetSizeKb) {
                baos.reset()
                options -= 5 // Decrease quality
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
                data = baos.toByteArray()

                if(data.size / 1024 < minTargetSizeKb){
                    break
                }
                if (options <= 0) break
            }

            return BitmapFactory.decodeByteArray(data, 0, data.size)
        }

        fun compressImageFileToSize(filePath: String, targetSizeKb: Int = 500, minSizeKb: Int = 200): File {
            // Throws if the file cannot be decoded.
            val bitmap = BitmapFactory.decodeFile(filePath)!!
            val quality = calculateQuality(bitmap, targetSizeKb * 1024) // Convert KB to bytes
            // Every ".jpg" in the path is replaced. A path without ".jpg" gets "_compressed.jpg" appended.
            val outputFile = File(if (filePath.contains(".jpg")) filePath.replace(".jpg", "_compressed.jpg") else "${filePath}_compressed.jpg") // Output file

            // Compress the bitmap
            FileOutputStream(outputFile).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
            }

            val fileSizeKb = outputFile.length() / 1024
            // The range is inclusive at both ends and uses truncated KB. On fallback the written
            // file stays on disk.
            return if (fileSizeKb in minSizeKb..targetSizeKb) {
                outputFile
            } else {
                File(filePath) // Fallback to original if size is outside range
            }
        }

        // Calculate quality based on target size
        private fun calculateQuality(bitmap: Bitmap, maxFileSize: Int): Int {
            val baos = ByteArrayOutputStream()
            var quality = 100

            // Initial compression to JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            var data = baos.toByteArray()

            // Reduce quality until file size is below the target
            while (data.size > maxFileSize && quality > 0) {
                quality -= 5
                baos.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                data = baos.toByteArray()
            }
            return quality
        }

        // Load a bitmap from a file path
        fun loadBitmapFromFilePath(filePath: String): Bitmap {
            return BitmapFactory.decodeFile(filePath)
        }

        fun compressImageFileToDimension(filePath: String,maxWidth: Int = 100,maxHeight: Int = 100): File {
            // Decode bitmap with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            // Only outWidth and outHeight are filled; no pixels are allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(filePath, options)

            // Output file
            val outputFile = File(if (filePath.contains(".jpg")) filePath.replace(".jpg", "_resized.jpg") else "${filePath}_resized.jpg")
            FileOutputStream(outputFile).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            return outputFile
        }

        // Calculate inSampleSize for resizing
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val (height: Int, width: Int) = options.run { outHeight to outWidth }
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2
                // Both sides stay at or above the request. For example, 1000x800 with a 100x100
                // request gives a sample size of 8, so the result is 125x100.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * JPEG has no alpha channel, so transparency is lost in the round trip.
         */
        fun convertToJpeg(bitmap: Bitmap):Bitmap{
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val byteArray = baos.toByteArray()

            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }

    }

}
