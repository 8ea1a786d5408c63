/*
 * Hosts a WebView that loads a web app, optionally in a chosen language, and shows a language
 * picker until a language is stored in the activity's preferences. At start it shows a
 * no-connection view when there is no active network. It also registers a default network
 * callback, which onDestroy unregisters using the same instance. The back key steps back through
 * the WebView's history before falling back to the default behavior.
 */
package cz.dratafen.cestina2

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.ConnectionRunnable
import app.ui.Language
import app.ui.LanguageSelectedHandler
import app.ui.MainActivityScope
import app.ui.NetworkStateCallback

class MainActivity : Activity() {
    
    @JvmField var noConnectionShown = false
    
    companion object {
        const val PREFS_MODE = Context.MODE_PRIVATE
    }
    
    fun loadLanguage(language: Language?) {
        // A null language leaves the query parameter off. Otherwise the enum name is lowercased,
        // so a constant named XY becomes lang=xy.
        val languageCode = language?.name?.lowercase()
        val appUrl = "https://www.lessons.example/app" +
                if (languageCode != null) { "?lang=${languageCode}" } else { "" }
        val webView = findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            // Setting a WebViewClient keeps navigation inside this WebView instead of handing
            // links to another app.
            webViewClient = WebViewClient()
        }
        webView.loadUrl(appUrl)
    }
    
    @JvmField val handler = lazy(MainActivityScope(this))
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when no network is connected at start; later changes reach
        // networkCallback.
        if (connectivityManager.activeNetwork == null) {
            noConnectionShown = true
            findViewById<View>(R.id.noConnectionView).visibility = View.VISIBLE
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        val prefs = getPreferences(PREFS_MODE)
        val languageSelectionView = findViewById<LanguageSelectionView>(R.id.languageSelectionView)
        languageSelectionView.setOnLanguageSelectedListener(
            LanguageSelectedHandler(languageSelectionView, prefs, this)
        )
        val currentLanguageName = prefs.getString("language", null)
        // When a language is stored, the picker is skipped and the page is loaded in that language.
        if (currentLanguageName != null) {
            languageSelectionView.visibility = View.GONE
            // The stored name must match a Language constant after uppercasing, or valueOf throws
            // IllegalArgumentException.
            loadLanguage(Language.valueOf(currentLanguageName.uppercase()))
        } else {
            languageSelectionView.visibility = View.VISIBLE
        }
    }
    
    /**
     * Created along with the activity, before onCreate registers it, and kept so onDestroy can
     * unregister the same object.
     */
    val networkCallback = NetworkStateCallback(this)
    
    override fun onDestroy() {
        super.onDestroy()
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
    
    @JvmField val showNoConnectionRunnable = ConnectionRunnable(this, 0)
    
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val webView = findViewById<WebView>(R.id.webView)
        // Back only navigates the WebView when it has history; otherwise the activity handles the
        // key as usual.
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
