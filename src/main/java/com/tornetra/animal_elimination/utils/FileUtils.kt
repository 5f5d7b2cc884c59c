/*
 * Resolves and creates the app's storage locations and offers general file helpers for path
 * building, reading, writing, copying, deleting, size formatting and MediaStore Uri lookups. Most
 * folder getters start from externalFilesPath or externalCachePath, append a fixed folder name,
 * run mkdirs when the folder is absent and return its absolute path, so each read of such a
 * property may touch the disk. The two base paths fall back to a folder named by appDirName under
 * the external storage root when the app-specific directory is null or still absent after mkdirs.
 * File-path getters such as shareImagePath build on cacheImagesDirPath; they create the folder but
 * not the file. Many helpers report failure through a Boolean, null, empty string or status code
 * after printing or logging it, while saveBitmap, copyFile and writeStreamToFile let IOException
 * reach the caller.
 */
package com.tornetra.animal_elimination.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.tornetra.animal_elimination.AppContext
import unnamed.AppLogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

object FileUtils {
  /**
   * Refers to the object itself, so callers can go through FileUtils.instance as well as
   * FileUtils.
   */
  val instance = this

  /**
   * Result of makeDirectory: SUCCESS when mkdir created the folder, EXITS when anything already
   * exists at the path, file or folder, and ERROR otherwise.
   */
  enum class PathStatus {
    SUCCESS, EXITS, ERROR
  }

  /**
   * Besides naming the fallback root folder, this value names the DCIM subfolder and prefixes the
   * APK file names built below.
   */
  val appDirName = "AnimalElimination" // sd卡存储根目录文件夹名称
  val imagesDirName = "images" // 图片目录文件夹名称
  val imageMaterialDirName = "imageMaterial" // 图片素材目录文件夹名称
  val logDirName = "log" // 存储应用日志目录文件夹名称
  val playingCacheDirName = "playingCache" // 游戏中缓存目录文件夹
  val videoClipDirName = "videoClip" // 剪辑视频目录文件夹
  val downloadDirName = "download" // 下载文件目录文件夹
  val musicDirName = "music" // 音频文件目录文件夹
  val fontDirName = "font" // 字体文件目录文件夹
  val outputDirName = "output" // 导出目录文件夹
  val convertOutputDirName = "convertOutput" // 转换输出目录文件夹
  val templateDirName = "template" // 模板文件目录文件夹
  val shootMaterialDirName = "shootMaterial" // 拍摄素材目录文件夹
  val stickerDirName = "sticker" // 贴纸文件目录文件夹
  val shootMusicDirName = "shootMusic" // 拍摄音乐目录文件夹
  val shootThemeDirName = "shootTheme" // 拍摄主题文件目录文件夹
  /**
   * The file names below are joined onto the folder getters; the AE_ names carry no extension.
   */
  val tempImageFileName = "IMG_FINEVIDEO_TEMP.jpg"
  val fullScreenBgFileName = "FULL_SCREEN_BG.png"
  val iconDirName = "icon" // 图标目录文件夹
  val popupDirName = "popup"
  val launchAdImageName = "AE_ADIMG_LAUNCH"
  val shareMedalName = "AE_SHARE_MEDAL"
  val tab3DefaultIconName = "AE_TAB3_DEFAULT_ICON"
  val tab3SelectIconName = "AE_TAB3_SELECT_ICON"
  val dateCacheDirName = "date_cache" // 日期缓存目录文件夹
  val shareImageFileName = "share.png"
  val shareQrCodeFileName = "shareQrCode.png"

  /**
   * 外部缓存目录路径，不可用时回退到外部存储根目录下的应用目录
   */
  val externalCachePath: String
    get() {
      // When the app cache directory is known but missing it is created first; the fallback below
      // applies only when it is null or still absent afterwards.
      var fileDir: File? = AppContext.instance.externalCacheDir
      if (fileDir != null && (!fileDir.isDirectory || !fileDir.exists())) {
        fileDir.mkdirs()
      }

      if (fileDir == null || !fileDir.exists()) {
        // Fallback is <external storage root>/AnimalElimination; mkdirs' result is not checked, so
        // this path is returned either way.
        val externalRoot = File(Environment.getExternalStorageDirectory(), appDirName)
        if (!externalRoot.isDirectory || !externalRoot.exists()) {
          externalRoot.mkdirs()
        }

        fileDir = externalRoot
      }

      return fileDir.absolutePath
    }

  /**
   * 外部文件目录路径，不可用时回退到外部存储根目录下的应用目录
   */
  val externalFilesPath: String
    get() {
      // Same two-stage resolution as externalCachePath, but for the app's external files
      // directory; a null type asks for the root of that directory.
      var fileDir: File? = AppContext.instance.getExternalFilesDir(null)
      if (fileDir != null && (!fileDir.isDirectory || !fileDir.exists())) {
        fileDir.mkdirs()
      }

      if (fileDir == null || !fileDir.exists()) {
        val externalRoot = File(Environment.getExternalStorageDirectory(), appDirName)
        if (!externalRoot.isDirectory || !externalRoot.exists()) {
          externalRoot.mkdirs()
        }

        fileDir = externalRoot
      }

      return fileDir.absolutePath
    }

  /**
   * 获取外置存储卡的路径一般使用
   */
  fun getExternalStoragePath(): String {
    val externalStorageDirectory = Environment.getExternalStorageDirectory()
    return externalStorageDirectory.absolutePath
  }

  val imageMaterialDirPath: String
    get() {
      // Pattern shared by the folder getters below: parent path, folder name, mkdirs when missing,
      // absolute path returned. For example, with a files path of /x/files this yields
      // /x/files/imageMaterial.
      val imageMaterialDir = File(externalFilesPath + File.separator + imageMaterialDirName)
      if (!imageMaterialDir.isDirectory || !imageMaterialDir.exists()) {
        imageMaterialDir.mkdirs()
      }

      return imageMaterialDir.absolutePath
    }

  val shootMusicDirPath: String
    get() {
      val shootMusicDir = File(externalFilesPath + File.separator + shootMusicDirName)
      if (!shootMusicDir.isDirectory || !shootMusicDir.exists()) {
        shootMusicDir.mkdirs()
      }

      return shootMusicDir.absolutePath
    }

  val shootThemeDirPath: String
    get() {
      val shootThemeDir = File(externalFilesPath + File.separator + shootThemeDirName)
      if (!shootThemeDir.isDirectory || !shootThemeDir.exists()) {
        shootThemeDir.mkdirs()
      }

      return shootThemeDir.absolutePath
    }

  val shootMaterialDirPath: String
    get() {
      val shootMaterialDir = File(externalFilesPath + File.separator + shootMaterialDirName)
      if (!shootMaterialDir.isDirectory || !shootMaterialDir.exists()) {
        shootMaterialDir.mkdirs()
      }

      return shootMaterialDir.absolutePath
    }

  val stickerDirPath: String
    get() {
      val stickerDir = File(externalFilesPath + File.separator + stickerDirName)
      if (!stickerDir.isDirectory || !stickerDir.exists()) {
        stickerDir.mkdirs()
      }

      return stickerDir.absolutePath
    }

  val cacheImagesDirPath: String
    get() {
      // Sits under the cache path, unlike filesImagesDirPath, which uses the same folder name
      // under the files path.
      val imagesDir = File(externalCachePath + File.separator + imagesDirName)
      if (!imagesDir.isDirectory || !imagesDir.exists()) {
        imagesDir.mkdirs()
      }

      return imagesDir.absolutePath
    }

  val logDirPath: String
    get() {
      // The log folder is under the files path, not the cache path.
      val logDir = File(externalFilesPath + File.separator + logDirName)
      if (!logDir.isDirectory || !logDir.exists()) {
        logDir.mkdirs()
      }

      return logDir.absolutePath
    }

  val iconDirPath: String
    get() {
      val iconDir = File(externalFilesPath + File.separator + iconDirName)
      if (!iconDir.isDirectory || !iconDir.exists()) {
        iconDir.mkdirs()
      }

      return iconDir.absolutePath
    }

  val popupDirPath: String
    get() {
      val popupDir = File(externalFilesPath + File.separator + popupDirName)
      if (!popupDir.isDirectory || !popupDir.exists()) {
        popupDir.mkdirs()
      }

      return popupDir.absolutePath
    }

  val filesImagesDirPath: String
    get() {
      val imagesDir = File(externalFilesPath + File.separator + imagesDirName)
      if (!imagesDir.isDirectory || !imagesDir.exists()) {
        imagesDir.mkdirs()
      }

      return imagesDir.absolutePath
    }

  /**
   * 全屏背景图片路径。
   */
  val fullScreenBgPath: String
    get() = cacheImagesDirPath + File.separator + fullScreenBgFileName

  /**
   * 水印图标文件。
   */
  val waterIconPath: String
    get() {
      // Same folder as filesImagesDirPath; the returned path names ic_water.png inside it, and
      // this getter does not create that file.
      val imagesDir = File(externalFilesPath + File.separator + imagesDirName)
      if (!imagesDir.isDirectory || !imagesDir.exists()) {
        imagesDir.mkdirs()
      }

      return imagesDir.absolutePath + File.separator + "ic_water.png"
    }

  val playingCacheDirPath: String
    get() {
      val imagesDir = File(externalCachePath + File.separator + playingCacheDirName)
      if (!imagesDir.isDirectory || !imagesDir.exists()) {
        imagesDir.mkdirs()
      }

      return imagesDir.absolutePath
    }

  val dateCacheDirPath: String
    get() {
      val imagesDir = File(externalCachePath + File.separator + dateCacheDirName)
      if (!imagesDir.isDirectory || !imagesDir.exists()) {
        imagesDir.mkdirs()
      }

      return imagesDir.absolutePath
    }

  val outputDirPath: String
    get() {
      val outputDir = File(externalFilesPath + File.separator + outputDirName)
      if (!outputDir.isDirectory || !outputDir.exists()) {
        outputDir.mkdirs()
      }

      return outputDir.absolutePath
    }

  val convertOutputDirPath: String
    get() {
      val convertOutputDir = File(externalFilesPath + File.separator + convertOutputDirName)
      if (!convertOutputDir.isDirectory || !convertOutputDir.exists()) {
        convertOutputDir.mkdirs()
      }

      return convertOutputDir.absolutePath
    }

  /**
   * 启动页广告图片缓存路径   AE_ADIMG_LAUNCH
   */
  val launchAdImagePath: String
    get() = cacheImagesDirPath + File.separator + launchAdImageName

  /**
   * Share image and QR code paths sit in the cache images folder; reading them creates the folder,
   * not the files.
   */
  val shareImagePath: String
    get() = cacheImagesDirPath + File.separator + shareImageFileName

  val shareQrCodePath: String
    get() = cacheImagesDirPath + File.separator + shareQrCodeFileName

  val isLaunchAdImageExists: Boolean
    get() {
      // Requires a regular file, so a directory with the same name counts as absent.
      val launchAdImageFile = File(launchAdImagePath)
      return launchAdImageFile.exists() && launchAdImageFile.isFile
    }

  /**
   * 临时图片路径。
   */
  val tempImagePath: String
    get() = externalCachePath + File.separator + tempImageFileName

  /**
   * 系统照片路径。
   */
  val cameraDirPath: String
    get() = (Environment.getExternalStorageDirectory().toString()
        + File.separator + Environment.DIRECTORY_DCIM
        + File.separator + "Camera" + File.separator)

  /**
   * 获取外部存储剩余空间， 单位KB
   *
   * @return 如果外部存储不可用返回-1，出错返回0，
   * 其他正常情况返回KB为单位的可用空间
   */
  val availableStorageKb: Long
    get() {
      // Example: a block size of 4096 and 1000 available blocks give 4096000 bytes, stored as 4000
      // KB. Both Int counts are widened to Long before the multiply, so a large volume does not
      // overflow Int.
      if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        var availableStorage: Long = 0
        try {
          val sdcardDir = Environment.getExternalStorageDirectory()
          val sf = StatFs(sdcardDir.path)
          availableStorage = sf.blockSize.toLong() * sf.availableBlocks.toLong()
          availableStorage /= 1024
        } catch (e: Exception) {
          e.printStackTrace()
        }

        // Any exception leaves the value at 0, which is how an error is told apart from the -1
        // returned for unmounted storage.
        return availableStorage
      }
      return -1
    }

  /**
   * 外部存储（相对于内部存储）是否可用（sd卡是否存在）
   *
   * @return true-存在；false-不存在
   */
  val isExternalStorageMounted: Boolean
    get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

  /**
   * 是否有第2个外部存储空间
   *
   * @return true-存在；false-不存在
   */
  val hasSecondaryStorage: Boolean
    get() = System.getenv().containsKey("SECONDARY_STORAGE")

  /**
   * 获取存储根目录
   *
   * @return 目录字符串
   */
  val storageRootPath: String
    get() {
      val sdPath = Environment.getExternalStorageDirectory()
      return sdPath.absolutePath
    }

  val secondaryStoragePath: String
    get() {
      // When SECONDARY_STORAGE is unset the lookup yields null and the string template turns it
      // into the text "null"; hasSecondaryStorage tells the two cases apart.
      val extraStorage = System.getenv()
      val secondaryStoragePath = extraStorage["SECONDARY_STORAGE"]
      return "$secondaryStoragePath"
    }

  /**
   * 得到DCIM应用目录
   */
  val dcimAppDirPath: String
    get() {
      // Unlike most getters here, this one uses the shared public DCIM folder, giving
      // <DCIM>/AnimalElimination.
      val dcimRoot = Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_DCIM).absolutePath
      val dir = File(dcimRoot + File.separator + appDirName)
      if (!dir.isDirectory || !dir.exists()) {
        dir.mkdirs()
      }

      return dir.absolutePath
    }

  val downloadDirPath: String
    get() {
      val downloadDir = File(externalFilesPath + File.separator + downloadDirName)
      if (!downloadDir.isDirectory || !downloadDir.exists()) {
        downloadDir.mkdirs()
      }

      return downloadDir.absolutePath
    }

  val videoClipDirPath: String
    get() {
      // Clips go under the cache path, so they follow its fallback rules.
      val videoClipDir = File(externalCachePath + File.separator + videoClipDirName)
      if (!videoClipDir.isDirectory || !videoClipDir.exists()) {
        videoClipDir.mkdirs()
      }

      return videoClipDir.absolutePath
    }

  /**
   * Removes the two tab3 icon files cached in cacheImagesDirPath; a missing file is passed over by
   * deleteRegularFile's isFile check.
   */
  fun deleteTempFiles() {
    // 删除tab3缓存文件
    deleteRegularFile(FileUtils.cacheImagesDirPath + File.separator + tab3DefaultIconName)
    deleteRegularFile(FileUtils.cacheImagesDirPath + File.separator + tab3SelectIconName)
  }

  @Throws(IOException::class)
  fun saveBitmap(bitmap: Bitmap, path: String) {
    // createNewFile returns false for an existing file and leaves it in place, and the stream
    // opened next truncates it; a missing parent folder makes it throw IOException to the caller.
    val myCaptureFile = File(path)
    myCaptureFile.createNewFile()
    var bos: FileOutputStream? = null
    try {
      bos = FileOutputStream(myCaptureFile)
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    }

    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
    try {
      bos!!.flush()
    } catch (e: IOException) {
      e.printStackTrace()
    }

    try {
      bos!!.close()
    } catch (e: IOException) {
      e.printStackTrace()
    }

  }

  fun getFileNameFromUrl(url: String): String? {
    val startIndex = url.lastIndexOf("/")

    if (startIndex != -1) {
      val fileName:String = url.substring(startIndex + 1)
      return fileName
    }

    return null
  }

  fun getDownloadFilePath(fileName: String): String {
    // 下载应用程序的路径
    val downloadDir = File(externalFilesPath + File.separator + downloadDirName)
    if (!downloadDir.isDirectory || !downloadDir.exists()) {
      downloadDir.mkdirs()
    }

    return downloadDir.absolutePath + File.separator + fileName
  }

  fun getMusicFilePath(audioFileName: String): String {
    val musicDir = File(externalFilesPath + File.separator + musicDirName)
    if (!musicDir.isDirectory || !musicDir.exists()) {
      musicDir.mkdirs()
    }

    return musicDir.absolutePath + File.separator + audioFileName
  }

  fun getFontFilePath(fontFileName: String): String {
    val fontDir = File(externalFilesPath + File.separator + fontDirName)
    if (!fontDir.isDirectory || !fontDir.exists()) {
      fontDir.mkdirs()
    }

    return fontDir.absolutePath + File.separator + fontFileName
  }

  fun getVersionedApkPath(versionName: String): String {
    // Example: version "1.2" gives <download>/AnimalElimination_1.2.apk, the same file name
    // getApkFileName returns.
    return downloadDirPath + File.separator + appDirName + '_' + versionName + ".apk"
  }

  fun getApkFilePath(fileName: String): String {
    return downloadDirPath + File.separator + fileName
  }

  fun getApkFileName(versionName: String): String {
    return appDirName + '_' + versionName + ".apk"
  }

  /**
   * 写入文件的内容
   */
  fun writeToPrivateFile(fileName: String, text: String?) {
    try {
      // Null text writes an empty file; MODE_PRIVATE replaces any earlier content of that file.
      val fileContents = (text ?: "")
      val outputStream = AppContext.instance.openFileOutput(fileName, Context.MODE_PRIVATE)
      outputStream.write(fileContents.toByteArray())
      outputStream.close()
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * 读取文件内容
   */
  fun readFromPrivateFile(fileName: String): String? {
    try {
      // Reads the app-private file of that name. A missing file is caught and reported as an empty
      // string, while a read error inside readStreamToString gives null.
      val inputStream = AppContext.instance.openFileInput(fileName)
      return readStreamToString(inputStream)
    } catch (e: Exception) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 简单的文件读取方法
   */
  fun readStreamToString(`in`: InputStream): String? {
    try {
      val output = ByteArrayOutputStream()
      val buffer = ByteArray(512)
      // use closes both streams after the copy, whether or not a read fails. Closing a
      // ByteArrayOutputStream has no effect, so toString can still read it, decoding with the
      // platform default charset.
      `in`.use { input ->
        output.use { out ->
          var n: Int
          while (input.read(buffer).also { n = it } != -1) {
            out.write(buffer, 0, n)
          }
        }
      }
      return output.toString()
    } catch (e: IOException) {
      // An IOException is logged and turned into a null result.
      AppLogger.log("FileUtils.readInStream = " + e.message)
    }
    return null
  }

  /**
   * 获取或者创建文件夹和文件。
   */
  fun getOrCreateFile(folderPath: String, fileName: String): File {
    val jsonDirPath = File(folderPath)
    if (!jsonDirPath.exists()) {
      jsonDirPath.mkdirs()
    }

    // Folder "a" and name "x.json" give "a/x.json". Only the folder is created; the file itself is not.
    return File(folderPath, fileName)
  }

  /**
   * 将 byte[] 转换成文件并存储在 外置SD卡
   *
   * @param buffer    字节数组对象
   * @param folder 目录，多级目录的格式为："user/mssage"
   * @param fileName 文件名
   * @return 成功 true，失败 false
   */
  fun writeBytesToExternal(buffer: ByteArray, folder: String, fileName: String): Boolean {
    // When storage is not mounted, filePath stays empty and the file name alone is used as a
    // relative path.
    var filePath = ""
    var isSuccess = false // 存储结果

    // 判断是否有SD卡
    val isHasSdcard = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    if (isHasSdcard) {
      // Example: folder "user/mssage" gives <root>/user/mssage/, ending with a separator so the
      // file name can be appended directly.
      filePath = Environment.getExternalStorageDirectory().toString() + File.separator + folder + File.separator // 存储根目录路径
    }

    val dir = File(filePath)
    if (!dir.exists()) { // 判断文件目录是否存在
      dir.mkdirs()
    }

    // 写入存储流
    var fos: FileOutputStream? = null
    val file = File(filePath + fileName)
    try {
      fos = FileOutputStream(file)
      fos.write(buffer)
      // Set only after the whole buffer is written without an exception; a failure while closing
      // afterwards does not change it.
      isSuccess = true
    } catch (ex: Exception) {
      ex.printStackTrace()
    } finally {
      try {
        fos?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    return isSuccess
  }

  fun getFileName(filePath: String): String {
    return when {
      // Returns the text after the last separator, or the whole string when there is none.
      TextUtils.isEmpty(filePath) -> ""
      else -> filePath.substring(filePath.lastIndexOf(File.separator) + 1)
    }
  }

  fun getFileNameWithoutExtension(filePath: String): String {
    if (TextUtils.isEmpty(filePath)) {
      return ""
    }

    // The last '.' in the file name is used. A name with no dot is returned whole.
    val nameStart = filePath.lastIndexOf(File.separator) + 1
    val extIndex = filePath.lastIndexOf('.')
    // Example: in "/a/b.c/d" the dot sits before nameStart, so all of "d" is returned;
    // "/a/x.tar.gz" gives "x.tar".
    return filePath.substring(nameStart, if (extIndex > nameStart) extIndex else filePath.length)
  }

  fun getFileExtension(fileName: String): String {
    if (TextUtils.isEmpty(fileName)) {
      return ""
    }

    // Splits at the first dot, so "x.tar.gz" gives "tar.gz". With no dot, indexOf returns -1 and
    // the whole name comes back.
    val extIndex = fileName.indexOf('.')
    return fileName.substring(extIndex + 1)
  }

  /**
   * 获取文件大小
   *
   * @return 返回文件大小(单位:字节)，文件不存在时返回0
   */
  fun getFileSize(filePath: String): Long {
    val file = File(filePath)
    return if (file.exists()) file.length() else 0
  }

  /**
   * 返回文件大小
   */
  fun formatFileSize(l: Long): String {
    // A zero or negative size returns a bare "0" with no unit.
    if (l <= 0) return "0"

    val df = java.text.DecimalFormat("##.##")
    var fileSizeString = ""
    // Bytes become KB first, and at 1024 KB or more the value is shown in MB. Example: 1536 gives
    // "1.5K" and 3145728 gives "3M", because the pattern keeps up to two decimals and drops
    // trailing zeros.
    val fileSize = l / 1024f

    if (fileSize >= 1024) {
      fileSizeString = df.format((fileSize / 1024f).toDouble()) + "M"
    } else {
      fileSizeString = df.format(fileSize.toDouble()) + "K"
    }

    return fileSizeString
  }

  /**
   * 格式化单位  计算出来的值显示
   */
  fun formatFileSizeWithUnits(fileSize: Long): String {
    // The #.00 pattern always prints two decimals: 512 gives "512.00B", 1536 gives "1.50K" and
    // 1073741824 gives "1.00G". Non-positive input yields "0M".
    val df = java.text.DecimalFormat("#.00")
    var fileSizeString = ""

    when {
      fileSize <= 0 -> {
        fileSizeString = "0M"
      }
      fileSize < 1024 -> {
        fileSizeString = df.format(fileSize.toDouble()) + "B"
      }
      fileSize < 1048576 -> {
        fileSizeString = df.format(fileSize.toDouble() / 1024) + "K"
      }
      fileSize < 1073741824 -> {
        fileSizeString = df.format(fileSize.toDouble() / 1048576) + "M"
      }
      else -> {
        fileSizeString = df.format(fileSize.toDouble() / 1073741824) + "G"
      }
    }
    return fileSizeString
  }

  /**
   * 递归求取目录文件大小
   */
  fun getFolderSize(file: File?): Long {
    var folderSize: Long = 0
    // Null or non-directory input counts as 0, so a plain file passed in gives 0 rather than its
    // own length.
    if (file == null) {
      return 0
    }

    if (!file.isDirectory) {
      return 0
    }

    file.listFiles().forEach {
      if (it.isFile) {
        folderSize += it.length()
      } else if (it.isDirectory) {
        // A subdirectory adds the length the platform reports for the folder entry itself plus the
        // recursive total of its contents.
        folderSize += it.length()
        folderSize += getFolderSize(it)
      }
    }

    return folderSize
  }

  /**
   * Read all of a stream into a byte array
   *
   * @param in the stream to read from
   * @return a byte array containing the contents of the stream
   */
  @Throws(IOException::class)
  fun readStreamToBytes(`in`: InputStream): ByteArray {
    // Copies one byte per read call; use closes both streams.
    val output = ByteArrayOutputStream()
    `in`.use { input ->
      output.use { out ->
        var read: Int
        while (input.read().also { read = it } != -1) {
          out.write(read)
        }
      }
    }
    return output.toByteArray()
  }

  /**
   * 判断文件/文件夹是否存在
   */
  fun isPathExists(path: String): Boolean {
    val f = File(path)
    return f.exists()
  }

  /**
   * This method is used to check whether a path exists or not to save file
   * directory in SD Card.
   *
   * @return true if SD Card path directory exists and false if not
   */
  fun isExternalPathExists(name: String): Boolean {
    // name is appended to the storage root with no separator, so it must begin with '/': "/foo"
    // checks <root>/foo. An empty name returns false without touching the disk.
    return if (name != "") {
      val externalStorageDirectory = Environment.getExternalStorageDirectory()
      File(externalStorageDirectory.toString() + name).exists()
    } else {
      false
    }
  }

  /**
   * Method to create a directory in SD Card.
   */
  fun createExternalDirectory(directoryName: String): Boolean {
    var status = false

    // Uses mkdir, so only the last path level is created; the status is set for any non-empty name
    // without reading mkdir's result.
    if (directoryName != "") {
      val externalStorageDirectory = Environment.getExternalStorageDirectory()
      val newPath = externalStorageDirectory.toString() + directoryName
      val f = File(newPath)
      f.mkdir()
      status = true
    }

    return status
  }

  /**
   * Method to delete directory from SD Card
   */
  fun deleteDirectory(fileName: String): Boolean {
    val mySecurityManager = SecurityManager()
    var status = false
    if (fileName != "") {
      val externalStorageDirectory = Environment.getExternalStorageDirectory()
      val fPath = File(externalStorageDirectory.toString() + fileName)
      mySecurityManager.checkDelete(fPath.toString())
      if (fPath.isDirectory) {
        // Only the direct children are deleted; there is no recursion into child folders.
        val children = fPath.list()
        try {
          for (i in children.indices) {
            File(fPath.toString() + "/" + children[i].toString()).delete()
          }
          fPath.delete()
          AppLogger.log("DirectoryManager deleteDirectory = $fileName")
          status = true
        } catch (e: Exception) {
          e.printStackTrace()
        }

      }
    }
    return status
  }

  /**
   * Method to delete file from SD Card
   */
  fun deleteFileIfExists(filePath: String) {
    if (!TextUtils.isEmpty(filePath)) {
      val fFilePath = File(filePath)
      // Unlike deleteFile, this also calls delete on an existing directory, and File.delete
      // removes a directory only when it is empty.
      if (fFilePath.exists()) fFilePath.delete()
    }
  }

  /**
   * Method to delete file from SD Card
   */
  fun deleteFile(filePath: String): Boolean {
    val mySecurityManager = SecurityManager()
    var status = false
    if (!TextUtils.isEmpty(filePath)) {
      val fFilePath = File(filePath)
      mySecurityManager.checkDelete(fFilePath.toString())
      // Only regular files are handled; directories and missing paths return false.
      if (fFilePath.isFile) {
        try {
          AppLogger.log("DirectoryManager deleteFile = $filePath")
          fFilePath.delete()
          status = true
        } catch (e: SecurityException) {
          e.printStackTrace()
        }

      }
    }
    return status
  }

  fun deleteEmptyDirectory(path: String): Int {
    // Codes: 0 deleted, 1 not writable (which includes a missing path), 2 still has entries, 3
    // delete failed. The checks run in that order.
    val dir = File(path)
    if (!dir.canWrite())
      return 1
    val list = dir.list()
    if (list != null && list.size > 0)
      return 2
    val result = dir.delete()
    if (!result)
      return 3
    return 0
  }

  /**
   * rename the old file to new file
   */
  fun renameFile(oldName: String, newName: String): Boolean {
    val from = File(oldName)
    // Delegates to File.renameTo, which returns false when the platform cannot rename, for example
    // when the source is missing.
    return from.renameTo(File(newName))
  }

  /**
   * 一次性将文件删除。
   */
  fun deleteRegularFile(filePath: String): Boolean {
    val fFilePath = File(filePath)
    val mySecurityManager = SecurityManager()
    mySecurityManager.checkDelete(filePath)
    // Returns true once a regular file is found and delete is called; directories and missing
    // paths give false.
    if (fFilePath.isFile) {
      AppLogger.log("DirectoryManager deleteFile = $filePath")
      fFilePath.delete()
      return true
    }

    return false
  }

  /**
   * 清除整个目录文件。
   */
  fun clearDirectory(filePath: String) {
    // Works from listFiles, which returns the direct regular files of the path.
    val fileList = listFiles(filePath)
    if (fileList.isEmpty()) {
      return
    }

    fileList.forEach({
      if (it.isDirectory) {
        clearDirectory(it.absolutePath)
      } else {
        it.delete()
      }
    })
  }

  /**
   * 列出该路径下所有子目录，不递归子目录
   */
  fun listSubDirectories(root: String): List<String> {
    val subDirectories = ArrayList<String>()
    val mySecurityManager = SecurityManager()
    var file = File(root)
    mySecurityManager.checkRead(root)
    if (file.isDirectory) {
      file.listFiles().forEach({
        if (it.isDirectory) {
          // 不列出隐藏文件
          val fileName = it.name
          // Folders whose names start with '.' are treated as hidden and left out; return@forEach
          // skips only this entry.
          if (fileName.startsWith(".")) {
            return@forEach
          }

          subDirectories.add(it.absolutePath)
        }
      })
    }

    return subDirectories
  }

  /**
   * 列出该路径下所有文件，不递归子目录
   */
  fun listFiles(root: String): List<File> {
    val fileList = ArrayList<File>()
    val mySecurityManager = SecurityManager()
    var file = File(root)
    mySecurityManager.checkRead(root)
    // listFiles returns null for a missing or unreadable path, and the ?. call turns that into an
    // empty result.
    file.listFiles()?.forEach {
      when(true) {
        it.isFile -> fileList.add(it)
        else -> {
          // The result of listSubDirectories is discarded, so directories add nothing. A missing
          // path gives an empty list.
          listSubDirectories(it.absolutePath)
        }
      }
    }

    return fileList
  }

  //创建文件夹
  fun makeDirectory(newPath: String): PathStatus {
    // mkdir creates only the last level, so a missing parent gives ERROR.
    var file = File(newPath)
    if (file.exists()) {
      return PathStatus.EXITS
    }

    if (file.mkdir()) {
      return PathStatus.SUCCESS
    }

    return PathStatus.ERROR
  }

  fun getFileNameFromPath(absolutePath: String): String {
    // Same cut as getFileName without the empty check; an empty string gives an empty result.
    return absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1, absolutePath.length)
  }

  fun getCacheSubDirPath(dir: String): String {
    val cacheDir = AppContext.instance.cacheDir
    // Uses the internal cache directory, not the external one. The returned path ends with '/',
    // for example <cache>/thumbs/ for "thumbs".
    val subDir = cacheDir.absolutePath + "/" + dir + "/"

    val dirPath = File(subDir)
    if (!dirPath.exists()) {
      dirPath.mkdirs()
    }

    return subDir
  }

  /**
   * 从 Uri 转化为 绝对路径
   */
  fun getRealPathFromUri(contentUri: Uri): String {
    var cursor: Cursor? = null
    try {
      // Reads the DATA column of the first row the resolver returns for the Uri; finally closes
      // the cursor even when the lookup throws.
      val projection = arrayOf(MediaStore.Images.Media.DATA)
      cursor = AppContext.instance.
          contentResolver.
          query(contentUri, projection, null, null, null)
      val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
      cursor.moveToFirst()
      return cursor.getString(columnIndex)
    } finally {
      cursor?.close()
    }
  }

  /**
   * 通过相机获取的 uri 获取图片路径
   */
  fun getCameraFilePathFromUri(contentUri: Uri): String {
    val projection = null
    val cursor = AppContext.instance
        .contentResolver.query(contentUri, projection, null, null, null)
    // Only the display name is taken from the query; the folder is taken to be cameraDirPath,
    // which already ends with a separator.
    val column_index = cursor!!.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
    cursor.moveToFirst()
    val fileName = cursor.getString(column_index)
    cursor.close()

    // 拍照保存DCIM\\Camera下面。直接使用cameraDirPath。
    return if (!TextUtils.isEmpty(fileName)) cameraDirPath + fileName else ""
  }

  fun getUriFromPath(realPath: String?): Uri? {
    if (TextUtils.isEmpty(realPath)) {
      return null
    }

    return when {
      Build.VERSION.SDK_INT in 23..25 -> Uri.parse("file://" + realPath)
      Build.VERSION.SDK_INT >= 26 ->
        if (Build.VERSION.SDK_INT < 24) Uri.fromFile(File(realPath)) else getFileUriCompat(File(realPath))
      else -> Uri.parse("file://" + realPath)
    }
  }

  private fun getFileUriCompat(file: File): Uri {
    // 通过反射关闭 StrictMode 对 file:// Uri 的检测
    if (Build.VERSION.SDK_INT >= 24) {
      try {
        // Calls the static StrictMode method by reflection with a null receiver; if the lookup or
        // call fails, the error is only logged and the Uri is still built.
        val oldPolicyClazz = StrictMode::class.java
        val mhd = oldPolicyClazz.getDeclaredMethod("disableDeathOnFileUriExposure")
        mhd.invoke(null)
      } catch (e: Exception) {
        Log.e("TAG", Log.getStackTraceString(e))
      }
    }

    return Uri.parse("file://" + file.absolutePath)
  }

  fun countFiles(dir: File): Long {
    val files = dir.listFiles()
    // Starts from the entry count, then for each folder adds its own count and subtracts 1, so the
    // folder itself is not counted. Example: one file plus a subfolder holding two files gives 2 +
    // (2 - 1) = 3; an empty subfolder adds 0 - 1, cancelling its own entry.
    var count = files.size.toLong()

    files.forEach { file -> if (file.isDirectory) count = count + countFiles(file) - 1  }
    return count
  }

  fun readFileBytes(filename: String?, offset: Int, count: Int): ByteArray? {
    var byteCount = count
    var result: ByteArray? = null

    if (filename == null) {
      return result
    }

    var file = File(filename)
    if (!file.exists()) {
      return result
    }

    // -1 asks for the full file length; with a non-zero offset the bounds check below then returns
    // null.
    if (byteCount == -1) {
      byteCount = file.length().toInt()
    }

    if (offset < 0) {
      return result
    }

    if (byteCount <= 0) {
      return result
    }

    // Example: a 100-byte file with offset 90 and count 20 needs 110 bytes and returns null, while
    // offset 90 with count 10 reads the last 10 bytes.
    if (offset + byteCount > file.length().toInt()) {
      return result
    }

    try {
      val raf = RandomAccessFile(filename, "r")

      result = ByteArray(byteCount)
      raf.seek(offset.toLong())
      // readFully either fills the whole array or throws EOFException.
      raf.readFully(result)
      raf.close()
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return result
  }

  @Throws(IOException::class)
  fun copyFile(src: File, dst: File) {
    // use closes the input, and writeStreamToFile closes the output.
    FileInputStream(src).use({ input ->
      writeStreamToFile(input, dst)
    })
  }

  @Throws(IOException::class)
  fun writeStreamToFile(src: InputStream, dst: File): Boolean {
    FileOutputStream(dst).use({ out ->
      val buffer = ByteArray(1024)
      var count: Int = src.read(buffer)
      // The loop stops at end of stream (-1) and also on a read of 0 bytes; src is left open for
      // the caller.
      while (count > 0) {
        out.write(buffer, 0, count)
        count = src.read(buffer)
      }
    })

    return true
  }

  /**
   * 拷贝文件到指定路径
   */
  fun copyFileTo(source: File?, desFilePath: String?): Boolean {
    // A null source or target path returns false before any file is touched.
    if (source == null || desFilePath == null) {
      return false
    }

    val desFile = File(desFilePath)
    // 如果目标文件已经存在，则删除
    if (desFile.exists()) {
      // An existing target is removed and recreated empty before the copy.
      desFile.delete()
    }

    try {
      desFile.createNewFile()
    } catch (e: IOException) {
      e.printStackTrace()
    }

    var src: FileChannel? = null
    var des: FileChannel? = null
    try {
      src = FileInputStream(source).channel
      des = FileOutputStream(desFile).channel
      // Copies from position 0 up to the source size into the target channel.
      src!!.transferTo(0, src.size(), des)
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
      return false
    } catch (e: IOException) {
      e.printStackTrace()
      return false
    }

    try {
      // Both channels are closed on this path only; an error while closing is printed and the
      // result stays true.
      src!!.close()
      des!!.close()
    } catch (e: IOException) {
      e.printStackTrace()
    }

    return true
  }
}
