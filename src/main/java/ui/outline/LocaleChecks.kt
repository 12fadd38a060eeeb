/*
 * Answers lazily whether the default locale is Simplified Chinese or any Chinese locale; each
 * private object is the lazy initializer, so the answer from the first read stays even if the
 * default locale changes later.
 */
package ui.outline

import java.util.Locale

object LocaleChecks {
  val simplifiedChinese = lazy(SimplifiedChineseCheck)
  val anyChinese = lazy(AnyChineseCheck)

  @JvmStatic val isSimplifiedChinese: Boolean get() = simplifiedChinese.value

  private object SimplifiedChineseCheck : () -> Boolean {
    override fun invoke(): Boolean {
      // Traditional Chinese shares the language code, so the country tells them apart.
      return Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language &&
        Locale.getDefault().country == Locale.SIMPLIFIED_CHINESE.country
    }
  }

  private object AnyChineseCheck : () -> Boolean {
    override fun invoke(): Boolean {
      // All three constants share one language code, so every zh locale matches.
      return Locale.getDefault().language == Locale.CHINESE.language ||
        Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language ||
        Locale.getDefault().language == Locale.TRADITIONAL_CHINESE.language
    }
  }
}
