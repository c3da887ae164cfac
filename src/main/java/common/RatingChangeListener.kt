/*
 * Reacts to every rating change, including ones set in code, because fromUser is not checked.
 */
package common

import android.content.SharedPreferences
import android.view.View
import android.widget.RatingBar

/**
 * Stores the chosen rating as "rated" and shows the 4+ panel (rate on the store) or the 4- panel
 * (feedback); the close button gives way to the 4+ panel's own skip button.
 */
class RatingChangeListener(
    private val preferences: SharedPreferences,
    private val rated: FloatArray,
    private val closeButton: View,
    private val fourPlus: View,
    private val fourMinus: View
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // rated is a one-element array shared with the caller, which reads the latest rating from
        // it.
        rated[0] = rating
        // The stored value is truncated, so 3.5 is stored as 3; 3.5 is also below the threshold of
        // 4 and shows the feedback panel.
        preferences.edit().putInt("rated", rating.toInt()).apply()
        val high = rating >= 4
        fourPlus.visibility = if (high) View.VISIBLE else View.GONE
        fourMinus.visibility = if (high) View.GONE else View.VISIBLE
        closeButton.visibility = if (high) View.GONE else View.VISIBLE
    }
}
