package appdata

/**
 * One-time set-up that BaseApp runs once LitePal is ready.
 */
object DataInitializer {
    fun initialize() {
    }
}
