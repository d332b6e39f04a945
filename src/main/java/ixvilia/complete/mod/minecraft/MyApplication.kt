/*
 * Serves as the app's process-wide object: it publishes itself through sInstance, starts ads,
 * default preferences and push notifications at creation, and offers helpers to other screens. The
 * download path runs downloadFile, which shows a progress dialog and saves the item's file into
 * the private files directory, then moveFile, which sends that file to the target game app through
 * a content URI. downloadedFileName is the state shared along that path: moveFile, openFile,
 * importFileToMinecraft and copyFileToDownloads all rebuild the file's path from it, so they need
 * a prior downloadFile call. getRequest turns a Volley string request into a suspending call, and
 * getIntermediateAds inserts ad views into a list.
 */
package ixvilia.complete.mod.minecraft

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.onesignal.OneSignal

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import ixvilia.complete.mod.minecraft.ads.appopen.AppOpenAdManager
import ixvilia.complete.mod.minecraft.config.Config
import ixvilia.complete.mod.minecraft.data.Item

import okhttp3.OkHttpClient

class MyApplication : MultiDexApplication() {

    companion object {
        /**
         * Assigned only in onCreate; reading it before Application.onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sInstance: MyApplication
            private set
    }

    /**
     * Set in onCreate, so getSharedPreferences called before that point throws instead of
     * returning null.
     */
    private lateinit var mPrefs: SharedPreferences
    val appOpenAdManager = AppOpenAdManager()
    private val client = OkHttpClient()
    private val cacheSize = 10 * 1024 * 1024 // 10 MiB
    // One RequestQueue, with its worker threads, serves every request.
    private val queue by lazy { Volley.newRequestQueue(this) }
    /**
     * Holds the last dialog given to setAlert; downloadFile stores its progress dialog here.
     */
    var alertDialog: AlertDialog? = null
    /**
     * File name plus extension of the latest download, rebuilt in downloadFile from item.filepath;
     * the file helpers join it to filesDir to find the file.
     */
    private var downloadedFileName = ""

    private val TAG: String = "My_Application"


    override fun onCreate() {
        super.onCreate()
        // Assigned first, so anything the following SDK calls trigger can already reach the
        // instance.
        sInstance = this

        // AdMob
        MobileAds.initialize(this)
        // Loading starts at process start, so an ad may be ready when the splash screen asks for
        // one at the end of its countdown.
        appOpenAdManager.loadAd(this)

        // SharedPreferences
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this)

        // OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(Config.ONE_SIGNAL_APP_ID)
        // Asked only after the SDK has its context and app id from the two calls above.
        OneSignal.promptForPushNotifications()
    }

    fun setAlert(dialog: AlertDialog) {
        alertDialog = dialog
    }

    fun getAlert(): AlertDialog? {
        return alertDialog
    }


    /**
     * Realiza una petición GET a la URL indicada y
     * devuelve la respuesta en formato string
     * @param sUrl:String la URL solicitada
     * @return String
     */
    suspend fun getRequest(sUrl: String): String? = withContext(Dispatchers.IO) {
        // Volley delivers the response on the main thread and resumes the coroutine. Any error
        // resumes it with null, which the callers check for.
        suspendCancellableCoroutine<String?> { continuation ->
            val stringRequest = StringRequest(
                Request.Method.GET, sUrl,
                { response -> continuation.resume(response) },
                { continuation.resume(null) })

            // Add the request to the RequestQueue.
            queue.add(stringRequest)
        }
    }


    /**
     * MultiDex
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, because the secondary dex files are loaded through
        // the attached base context.
        MultiDex.install(this)
    }

    fun getSharedPreferences(): SharedPreferences {
        return mPrefs
    }

    /**
     * Takes context as a parameter because the dialog needs a window-bearing context such as an
     * Activity; the application itself only supplies the files directory and the shared file name.
     */
    fun downloadFile(item: Item, context: Context) {

        //custom dialog - title, cancel and progress bar
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        // Values are in pixels, not dp, so the padding looks smaller on denser screens.
        layout.setPadding(30, 30, 30, 30)
        layout.gravity = Gravity.CENTER
        var layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        layout.layoutParams = layoutParams

        val progressBar = ProgressBar(context)
        // The download reports no progress here, so the bar only spins until the listener closes
        // the dialog.
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, 30, 0)
        progressBar.layoutParams = layoutParams

        // A fresh params object for the label, so the one already attached to the layout and the
        // progress bar is not changed.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        val tvTextLabel = TextView(context)
        tvTextLabel.text = context.getString(R.string.txtDownloading)
        tvTextLabel.setTextColor(Color.parseColor("#000000"))
        tvTextLabel.textSize = 20f
        tvTextLabel.layoutParams = layoutParams

        layout.addView(progressBar)
        layout.addView(tvTextLabel)


        //create dialog
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setTitle(context.getString(R.string.txtDownloadingTitle))
        builder.setView(layout)

        val dialog: AlertDialog = builder.create()
        dialog.show()


        //modify dialog
        val window = dialog.window
        if (window != null) {
            val layoutParams = WindowManager.LayoutParams()
            // Copying the current attributes keeps the dialog's other window settings; only width
            // and height are replaced.
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams

            //The dialog window ignores touch events
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
        // The download listener dismisses this download's own dialog when it finishes.
        setAlert(dialog)

        //download file
        val dirPath: String = File(applicationContext.filesDir?.path.toString()).path
        // mkdirs returns false and changes nothing when the directory already exists.
        File(dirPath).mkdirs()

        val downloadFileFormat = File(item.filepath)
        // Both helpers split the name at its last dot, so a filepath ending in
        // /addons/castle.v2.mcaddon gives name castle.v2 and extension mcaddon.
        val extension: String = getExtension(downloadFileFormat)
        val fileName: String = getFilename(downloadFileFormat)

        // Joined again here, so the example file is saved as castle.v2.mcaddon.
        downloadedFileName = "$fileName.$extension"

        // moveFile later reads downloadedFileName. A second download that starts before this one
        // completes overwrites it, so it is set again to this file when this one completes.
        AndroidNetworking.download(item.filepath, dirPath, downloadedFileName)
            .setTag("Downloading file")
            .setPriority(Priority.MEDIUM)
            .build()
            .startDownload(object : DownloadListener {
                override fun onDownloadComplete() {
                    dialog.dismiss()
                    // The file is handed to Minecraft only after it has fully downloaded. On error
                    // the dialog closes and a toast tells of it.
                    downloadedFileName = "$fileName.$extension"
                    moveFile(context)
                }

                override fun onError(error: ANError) {
                    dialog.dismiss()
                    Toast.makeText(context, "Download failed: ${error.message}", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Mueve el addon a Minecraft PE
     */
    fun moveFile(context: Context) {
        val downloadFolderPath = this.applicationContext.filesDir?.path
        // Same directory and name that downloadFile saved to, so the path points at the finished
        // download.
        val downloadedFilePath = "${downloadFolderPath}/${downloadedFileName}"
        Log.w("myLog", "MyApplication_moveFile: $downloadedFilePath")

        val pm = context.packageManager
        try {
            // Throws NameNotFoundException when the package is not installed; the catch below then
            // shows the install dialog.
            val mcInfo = pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES)
            if (mcInfo == null) {
                // debe descargar minecraft
                showDialogDontHaveMinecraft(context)
            } else {
                // tiene minecraft
                val sendIntent = Intent(Intent.ACTION_VIEW)
                // Limits the intent to that one package; if it has no matching activity,
                // startActivity throws and the generic catch shows the same dialog.
                sendIntent.setPackage("com.mojang.minecraftpe")

                // Crear URI de contenido con FileProvider
                val fileBaseName = "${context.packageName}.provider"
                // The authority must match a FileProvider whose paths include the files directory,
                // or getUriForFile throws IllegalArgumentException, which the generic catch turns
                // into the dialog.
                val fileUri = FileProvider.getUriForFile(context, fileBaseName, File(downloadedFilePath))

                // Configurar el Intent con el tipo de archivo
                sendIntent.setDataAndType(fileUri, "application/octet-stream")
                // The read grant lets the receiving app open the content URI; NEW_TASK allows
                // starting it when context is not an Activity.
                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(sendIntent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG, "moveFile: Minecraft app not found")
            showDialogDontHaveMinecraft(context)
        } catch (e: Exception) {
            Log.d(TAG, "moveFile: Error ${e.message}")
            showDialogDontHaveMinecraft(context)
        }
    }

    /**
     * Muestra un dialog indicando que debe descargar el juego
     */
    fun showDialogDontHaveMinecraft(context: Context) {
        //create dialog
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setTitle(context.getString(R.string.no_minecraft_title))
        builder.setMessage(context.getString(R.string.no_minecraft_body))
        // Starts the store page through the application's own startActivity, which is why the
        // intent carries FLAG_ACTIVITY_NEW_TASK.
        builder.setPositiveButton(context.getString(R.string.lblDownload)) { _, _ ->
            val playStoreIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")
                )
            playStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(playStoreIntent)
        }
        builder.setNegativeButton(context.getString(R.string.txtCancel)) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * No package or MIME type is set, so the system chooses a viewer from the content URI alone; a
     * failure is only logged.
     */
    fun openFile() {
        val downloadedFilePath = "${filesDir.path}/${downloadedFileName}"
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(FileProvider.getUriForFile(this, "${packageName}.provider", File(downloadedFilePath)))
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("exception", e.message.toString())
        }
    }


    fun importFileToMinecraft() {
        val downloadedFilePath = "${filesDir.path}/${downloadedFileName}"
        try {
            val mcpefile = File(downloadedFilePath)

            val cls = Class.forName("com.mojang.minecraftpe.MainActivity")
            val met = cls.getDeclaredMethod("loadAddon", File::class.java)
            met.isAccessible = true
            met.invoke(null, mcpefile)
            Toast.makeText(this, "Archivo importado correctamente.", Toast.LENGTH_SHORT).show()
        } catch (ex: Exception) {
            Toast.makeText(this, "Error al importar archivo: ${ex.message}", Toast.LENGTH_LONG)
                .show()
            ex.printStackTrace()
        }
    }

    /**
     * Creates a new MediaStore entry under Downloads/com.mojang.minecraftpe/behavior_packs with
     * the download's name and copies the private file into it.
     */
    fun copyFileToDownloads() {
        val downloadedFilePath = "${filesDir.path}/${downloadedFileName}"
        val downloadedFile = File(downloadedFilePath)
        val downloadsUri = downloadedFile.toUri()

        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, downloadedFile.name)
            put(
                MediaStore.Downloads.RELATIVE_PATH,
                "${Environment.DIRECTORY_DOWNLOADS}/com.mojang.minecraftpe/behavior_packs"
            ) // Actualiza para crear en el directorio deseado
        }

        // MediaStore.Downloads columns exist from API 29, so this call path needs that level or
        // higher.
        val newUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values)

        try {
            val outputStream = contentResolver.openOutputStream(newUri!!)
            val inputStream = FileInputStream(downloadedFile)
            val buffer = ByteArray(1024)
            var length: Int
            // Copies in 1 KB chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes, and
            // the next read returns -1, ending the loop.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream?.write(buffer, 0, length)
            }
            outputStream?.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun getExtension(file: File): String {
        val fileName = file.name
        // Text after the last dot, or an empty string when the name has none: a.b.zip gives zip.
        return fileName.substringAfterLast('.', "")
    }

    private fun getFilename(file: File): String {
        val fileName = file.name
        // Text before the last dot, or the whole name when there is none: a.b.zip gives a.b.
        return fileName.substringBeforeLast(".")
    }

    //region Permissions & Ads

    /**
     * Rational dialog for forcing user to go settings
     */
    private fun showRationalDialogForPermissions(context: Context) {
        // The positive button opens this app's details page in system settings through a package:
        // URI; if no activity handles it, the exception is only printed.
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.txtRationalDialog))
            .setPositiveButton(context.getString(R.string.txtGoToSettings)) { _, _ ->
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .setNegativeButton(context.getString(R.string.txtCancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }


    /**Para el Admob*/
    fun getIntermediateAds(
        context: Context,
        items: ArrayList<Item>,
        listItems: ArrayList<Any>
    ) {
        //add ad in every 4 items.
        var i = Config.AD_PER_ITEMS
        // Bounded by items.size while inserting into listItems: with a step of 4 and 10 items, ads
        // go to listItems indexes 4 and 8, and i = 12 ends the loop.
        while (i <= items.size) {
            val adView = AdView(context).apply {
                setAdSize(AdSize.MEDIUM_RECTANGLE)
                // Unit id is read from this application's resources, whichever context draws the
                // view.
                adUnitId = getString(R.string.intermediate_admob)
            }
            // The index counts earlier inserted ads, and add throws IndexOutOfBoundsException if i
            // exceeds listItems.size.
            listItems.add(i, adView)
            i += Config.AD_PER_ITEMS

            val adRequest = AdRequest.Builder().build()
            // Each inserted view sends its own request, so every ad slot loads separately.
            adView.loadAd(adRequest)
        }
    }
//endregion
}
