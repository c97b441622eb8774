package overlay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.daldeno.devbox.core.util.remove
import store.blindbox.R

/**
 * A one-off celebration layer over the award screen: it dims the screen and shows the award
 * light, and goes away by itself after [SHOW_MS] or at a tap.
 */
class OverlayFragment : Fragment(R.layout.fragment_award_overlay) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(this).load(R.raw.open_award_bg).into(view.findViewById<ImageView>(R.id.overlay_light))
        view.setOnClickListener { remove() }
        view.postDelayed({ remove() }, SHOW_MS)
    }

    companion object {
        const val SHOW_MS = 1500L
    }
}
