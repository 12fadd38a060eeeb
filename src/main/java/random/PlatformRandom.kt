package random

import java.util.Random

class PlatformRandom : RandomBase() {
    /**
     * Every read of impl goes through implStorage, so this class keeps no Random of its own.
     */
    private val implStorage = ImplStorage()

    /** The [Random] currently held by [implStorage]. */
    override val impl: Random
        get() = implStorage.get()
}
