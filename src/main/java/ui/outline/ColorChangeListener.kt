package ui.outline

/**
 * Callbacks for a touch on the colour wheel stopping and starting, and for its colour changing.
 */
interface ColorChangeListener {
  fun onStopTrackingTouch()

  fun onStartTrackingTouch()

  fun onColorChanged()
}
