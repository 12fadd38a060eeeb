package ui.outline

/**
 * Callbacks for an outline beginning, ending and being reset.
 */
interface OutlineListener {
  fun onBegin()

  fun onEnd()

  fun onReset()
}
