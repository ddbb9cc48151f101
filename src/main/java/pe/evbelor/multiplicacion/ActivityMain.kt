/*
 * Main menu screen: onCreate sets up the toolbar, preferences, launch tracking and ads, starts and
 * binds a music service, sizes the six menu buttons to a tenth of the screen height, and loads an
 * adaptive banner. The banner path needs a fixed order: adView is created and added to its
 * container before loadBanner runs, because loadBanner reads the lateinit adView and computeAdSize
 * measures that container. Each click handler opens a mode screen and passes an "opcion_menu"
 * code. The options menu hides its reset item, and rate and share go to MultiplicationUtils.
 */
package pe.evbelor.multiplicacion

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class ActivityMain : AppCompatActivity() {

    private lateinit var adView: AdView


    /**
     * Returns an inline adaptive banner size whose width is in dp, for example 1080 px at density
     * 2.75 gives 392 dp.
     */
    private fun computeAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Before the first layout pass the container reports width 0, which is the case when this
        // runs from onCreate, so the full screen width is used instead.
        var adWidthPixels = findViewById<View>(R.id.ad_view_container).width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
            this, adWidth
        )
    }

    private fun loadBanner() {
        // The unit id and size must both be on adView before loadAd builds and sends the request.
        adView.adUnitId = resources.getString(R.string.banner_admob_id)

        // Initiate a generic request to load it with an ad.
        adView.adSize = computeAdSize()
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))

        // The companion creates the instance on the first call, so the preferences are always set up.
        PrefsManager.companion.getInstance().initialize(this)
        AppRater.trackLaunch(this)

        MobileAds.initialize(this, resources.getString(R.string.app_unit_id))

        var isBound = false
        var musicService: MusicService? = null
        val mConnection = object : ServiceConnection {
            // The cast only succeeds if the service's binder is a MusicService.MusicBinder; any
            // other binder type throws ClassCastException.
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                musicService = (binder as MusicService.MusicBinder).getService()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                musicService = null
            }
        }
        // startService keeps the service running apart from the binding, and BIND_AUTO_CREATE
        // creates it if it is not already running.
        startService(Intent(this, MusicService::class.java))
        isBound = bindService(Intent(this, MusicService::class.java), mConnection, BIND_AUTO_CREATE)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // heightPixels / density gives the screen height in dp, and dividing by 10 gives one tenth
        // of it. For example, 1920 px at density 3 gives 64 dp, which dpToPx then turns into the
        // button height in pixels.
        val height = metrics.heightPixels/metrics.density/10
        val buttonHeight = MultiplicationUtils.dpToPx(height,this).toInt()

        val btnAprender = findViewById<Button>(R.id.btnAprender)
        val btnContrarreloj = findViewById<Button>(R.id.btnContrareloj)
        val btnDuelo = findViewById<Button>(R.id.btnDuelo)
        val btnTablas = findViewById<Button>(R.id.btnTablas)
        val btnExamen = findViewById<Button>(R.id.btnExamen)
        val btnEjercicios = findViewById<Button>(R.id.btnEjercicios)

        // These casts require each button's parent in activity_main to be a LinearLayout,
        // otherwise they throw ClassCastException.
        val paramsbtnAprender = btnAprender.layoutParams as LinearLayout.LayoutParams
        val paramsbtnContrarreloj = btnContrarreloj.layoutParams as LinearLayout.LayoutParams
        val paramsbtnDuelo = btnDuelo.layoutParams as LinearLayout.LayoutParams
        val paramsbtnTablas = btnTablas.layoutParams as LinearLayout.LayoutParams
        val paramsbtnExamen = btnExamen.layoutParams as LinearLayout.LayoutParams
        val paramsbtnEjercicios = btnEjercicios.layoutParams as LinearLayout.LayoutParams

        btnAprender.layoutParams = paramsbtnAprender
        btnContrarreloj.layoutParams = paramsbtnContrarreloj
        btnDuelo.layoutParams = paramsbtnDuelo
        btnTablas.layoutParams = paramsbtnTablas
        btnExamen.layoutParams = paramsbtnExamen
        btnEjercicios.layoutParams = paramsbtnEjercicios

        // The heights are changed on the same params objects the buttons already hold. This runs
        // inside onCreate before the first measure, so the buttons take the new heights when they
        // are first laid out.
        paramsbtnAprender.height = buttonHeight
        paramsbtnContrarreloj.height = buttonHeight
        paramsbtnDuelo.height = buttonHeight
        paramsbtnTablas.height = buttonHeight
        paramsbtnExamen.height = buttonHeight
        paramsbtnEjercicios.height = buttonHeight

        // Create a new ad view.
        adView = AdView(this)

        val adContainer:FrameLayout = findViewById(R.id.ad_view_container)
        adContainer.addView(adView)

        // This must stay after addView, since computeAdSize reads the container and loadBanner
        // uses the adView set just above.
        loadBanner()
    }

    fun btnaprenderClick(view: View){
        val intent = Intent(this, ActivityAprender::class.java)
        intent.putExtra("opcion_menu",10)
        startActivity(intent)
    }

    /**
     * Codes 20, 30, 50 and 60 all open ActivityNiveles, so this extra is the only value that tells
     * those four modes apart there.
     */
    fun btncontrarelojClick(view: View){
        val intent = Intent(this, ActivityNiveles::class.java)
        intent.putExtra("opcion_menu",20)
        startActivity(intent)
    }

    fun btndueloClick(view: View){
        val intent = Intent(this, ActivityNiveles::class.java)
        intent.putExtra("opcion_menu",30)
        startActivity(intent)
    }

    fun btnejerciciosClick(view: View){
        val intent = Intent(this, ActivityNiveles::class.java)
        intent.putExtra("opcion_menu",60)
        startActivity(intent)
    }

    fun btnexamenClick(view: View){
        val intent = Intent(this, ActivityNiveles::class.java)
        intent.putExtra("opcion_menu",50)
        startActivity(intent)
    }

    fun btntablasClick(view: View){
        val intent = Intent(this, ActivityTablas::class.java)
        intent.putExtra("opcion_menu",40)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_reset)
        // The inflated menu contains a reset action, and this screen hides it.
        item.isVisible = false
        return true
    }

    /**
     * The when has no else branch, so every item, including rate and share, also goes on to the
     * superclass handler and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_rate -> {
                MultiplicationUtils.openPlayStore(this)
            }
            R.id.action_share -> {
                MultiplicationUtils.shareApp(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
