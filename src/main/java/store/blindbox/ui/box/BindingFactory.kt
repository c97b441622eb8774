/*
 * Inflates the open-award screen layout and collects its nine required child views into an
 * ActivityOpenAwardBinding, failing fast when any of them is absent. The class is a plain function
 * object, so OpenAwardActivity can hand it to lazy and have inflation happen on the first read of
 * its binding. The lookups run as a fixed chain in which each found view unlocks the next lookup,
 * and missingId holds the ID of the lookup tried last, which is the one the error reports.
 */
package store.blindbox.ui.box

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.hjq.shape.view.ShapeTextView
import com.opensource.svgaplayer.SVGAImageView

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import databinding.ActivityOpenAwardBinding
import store.blindbox.R

class BindingFactory(private val activity: AppCompatActivity): (() -> ActivityOpenAwardBinding) {
    override fun invoke(): ActivityOpenAwardBinding {
        // Inflating with no parent and attachToRoot false returns the detached root of
        // activity_open_award; nothing is added to the activity window here.
        val view: View = activity.layoutInflater.inflate(R.layout.activity_open_award, null, false)
        // missingId is reassigned just before each lookup, so if the chain stops at row2_list, it
        // still holds R.id.row2_list when control falls through to the throw.
        var missingId = R.id.launch_button
        val launchButton = ViewBindings.findChildViewById<ShapeTextView>(view, missingId)
        if (launchButton != null) {
            missingId = R.id.row1_list
            val row1List = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (row1List != null) {
                missingId = R.id.row2_list
                val row2List = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (row2List != null) {
                    missingId = R.id.nrt_button
                    val nrtButton = ViewBindings.findChildViewById<ShapeTextView>(view, missingId)
                    if (nrtButton != null) {
                        missingId = R.id.award_action_button
                        val actionButton = ViewBindings.findChildViewById<ShapeTextView>(view, missingId)
                        if (actionButton != null) {
                            missingId = R.id.close_text
                            val closeText = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (closeText != null) {
                                missingId = R.id.content_layout
                                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (contentLayout != null) {
                                    missingId = R.id.frame_layout
                                    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                                    if (frameLayout != null) {
                                        missingId = R.id.animation_view
                                        val animationView = ViewBindings.findChildViewById<SVGAImageView>(view, missingId)
                                        if (animationView != null) {
                                            // This is reached only when all nine lookups
                                            // succeeded; the cast requires the layout's root to be
                                            // a FrameLayout and throws ClassCastException
                                            // otherwise.
                                            return ActivityOpenAwardBinding(
                                                view as FrameLayout, launchButton, row1List, row2List, nrtButton,
                                                actionButton, closeText, contentLayout, frameLayout, animationView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends up here, and the full resource name of missingId makes the
        // exception name the exact view the layout lacks.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
