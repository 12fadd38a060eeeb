package appdata

import app.filters.FilterManager

/**
 * One-time set-up that BaseApp runs once LitePal is ready.
 */
object DataInitializer {
    fun initialize() {
        // Builds the shared FilterManager, which loads json/filter.json for the filter pages.
        FilterManager.getInstance()
    }
}
