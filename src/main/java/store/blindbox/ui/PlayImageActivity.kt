/*
 * Shows one explanatory image whose address comes from the url intent extra, after onPreCreate has
 * set the toolbar title.
 */
package store.blindbox.ui

import android.os.Bundle
import com.bumptech.glide.Glide
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import databinding.ActivityPlayImageBinding

class PlayImageActivity : BaseActivity() {

    private val bindLazy: ActivityPlayImageBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPlayImageBinding.inflate(layoutInflater)
    }

    override val bind: ActivityPlayImageBinding get() {
        return bindLazy
    }

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { toolbar, title ->
            title.text = "合成玩法说明"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("url")
        // Glide loads the image in the background, tied to this activity's lifecycle, and
        // fitCenter scales it to fit inside the view while keeping its aspect ratio.
        Glide.with(this).load(url).fitCenter().into(bindLazy.imageView)
    }

}
