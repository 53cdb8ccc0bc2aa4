package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract base for text helpers. Subclasses supply typeface creation and the emoji font switch;
 * the static helpers need no instance.
 */
public abstract class TextCompatUtils {
  /**
   * Creates a new Typeface from the given fonts.
   *
   * @param context The Context instance
   * @param fonts The fonts to create the typeface from
   */
  public abstract Typeface createTypeface(Context context, FontInfo[] fonts);

  public static final int DEFAULT_FLAGS = 0;

  public TextCompatUtils() {
    new ConcurrentHashMap<>();
  }

  public TextCompatUtils(int i) {
  }

  public abstract void setEmojiFontEnabled(boolean enabled);

  /**
   * Does nothing unless overridden.
   *
   * @param enabled {@code true} if the fallback is enabled.
   */
  public void setFallbackEnabled(boolean enabled) {
  }

  /**
   * Picks the font whose weight is closest to 400, preferring non-italic fonts.
   *
   * @param fontFamily The fonts to choose from.
   * @return The matched font instance.
   */
  public static FontInfo pickBestFont(FontInfo[] fontFamily) {
    FontInfo bestFont = null;
    int currentScore = Integer.MAX_VALUE;
    // An empty array returns null. The weight distance is doubled so the italic penalty of 1 only
    // decides between equal distances: 400 italic scores 1, while 300 and 500 upright both score
    // 200. The strict comparison keeps the earlier of two equal scores.
    for (FontInfo candidate : fontFamily) {
      final int score = Math.abs(candidate.weight - 400) * 2 + (candidate.italic ? 1 : 0);
      if (bestFont == null || currentScore > score) {
        bestFont = candidate;
        currentScore = score;
      }
    }
    return bestFont;
  }

  /**
   * Find emoji based text cursor boundary from offset.
   * <p>
   * This function returns the offset of the character following the given offset with considering
   * emoji grapheme clusters.
   * </p>
   *
   * @param offset an offset
   * @param charSequence a charSequence
   * @return a following cursor offset. If no cursor offset is following the given offset, returns
   *         BreakIterator.DONE
   */
  public static final int nextEmojiAwareCursorPosition(final int offset,
      final String charSequence) {
    // getEmojiCompat returns null unless emoji support is configured and its load state is 1; in
    // that case only the BreakIterator fallback runs.
    EmojiSupport emojiCompat = getEmojiCompat();
    Integer ret = null;

    if (emojiCompat != null) {
      if (emojiCompat.getLoadState() != 1) {
        Logger.illegalState("Not initialized yet");
        return 0;
      }
      NullChecks.requireNonNull(charSequence, "charSequence cannot be null");
      EmojiSpanProcessor processor = emojiCompat.helper.processor;
      int end = -1;
      // An offset outside the text leaves end at -1, so the BreakIterator result is returned.
      if (offset >= 0 && offset < charSequence.length()) {
        EmojiGlyphSpan[] spans = null;
        if ((Object) charSequence instanceof Spanned) {
          spans = ((Spanned) (Object) charSequence).getSpans(offset, offset + 1, EmojiGlyphSpan.class);
        }
        // An EmojiGlyphSpan already covering the offset gives the boundary directly; otherwise the
        // text is scanned.
        if (spans != null && spans.length > 0) {
          end = ((Spanned) (Object) charSequence).getSpanEnd(spans[0]);
        } else {
          // Search for the emoji end within 16 characters around the offset.
          end = ((EmojiEndCallback) processor.process(charSequence, Math.max(0, offset - 16),
              Math.min(charSequence.length(), offset + 16), Integer.MAX_VALUE, true,
              new EmojiEndCallback(offset))).end;
        }
      }
      if (end != -1) {
        ret = end;
      }
    }

    if (ret != null) {
      return ret;
    }

    // Plain grapheme boundary, which is BreakIterator.DONE when nothing follows the offset.
    BreakIterator characterIterator = BreakIterator.getCharacterInstance();
    characterIterator.setText(charSequence);
    return characterIterator.following(offset);
  }

  /**
   * Find emoji based text cursor boundary from offset.
   * <p>
   * This function returns the offset of the character previous to the given offset with considering
   * emoji grapheme clusters.
   * </p>
   *
   * @param offset an offset
   * @param charSequence a charSequence
   * @return a preceding cursor offset. If no cursor offset is preceding the given offset, returns
   *         BreakIterator.DONE
   */
  public static final int previousEmojiAwareCursorPosition(final int offset,
      final String charSequence) {
    EmojiSupport emojiCompat = getEmojiCompat();
    Integer ret = null;

    if (emojiCompat != null) {
      // Looks up the emoji that covers the character just before offset; an offset of 0 is clamped
      // to 0.
      Integer start = emojiCompat.getEmojiStart(charSequence, Math.max(0, offset - 1));
      if (start.intValue() != -1) {
        ret = start;
      }
    }

    if (ret != null) {
      return ret;
    }

    BreakIterator characterIterator = BreakIterator.getCharacterInstance();
    characterIterator.setText(charSequence);
    return characterIterator.preceding(offset);
  }

  /**
   * Maps JSSE protocol names to the enum. A null name throws NullPointerException from the string
   * switch.
   */
  public static TlsProtocolVersion parseTlsVersion(String javaName) {
    switch (javaName) {
      case "TLSv1.1":
        return TlsProtocolVersion.TLS_1_1;
      case "TLSv1.2":
        return TlsProtocolVersion.TLS_1_2;
      case "TLSv1.3":
        return TlsProtocolVersion.TLS_1_3;
      case "TLSv1":
        return TlsProtocolVersion.TLS_1_0;
      case "SSLv3":
        return TlsProtocolVersion.SSL_3_0;
      default:
        break;
    }
    // If Logger.illegalArgument returns, callers receive null for unknown names.
    Logger.illegalArgument("Unexpected TLS version: ".concat(javaName));
    return null;
  }

  public static final EmojiSupport getEmojiCompat() {
    if (EmojiSupport.isConfigured()) {
      EmojiSupport emojiCompat = EmojiSupport.get();
      if (emojiCompat.getLoadState() == 1) {
        return emojiCompat;
      }
    }
    return null;
  }

  /**
   * Returns the left x of the line holding offset. The result is 0 for a negative offset, for
   * empty text, or for an offset past that line's end.
   */
  public static final float getCursorHorizontalPosition(
      TextLayoutProxy textLayoutResultProxy, int offset) {
    if (offset < 0) {
      return 0f;
    }
    LayoutResult layoutResult = textLayoutResultProxy.layoutResult;
    ParagraphLayouts layoutHelper = textLayoutResultProxy.paragraphs;
    if (layoutResult.input.text.content.length() == 0) {
      return 0f;
    }
    // Clamps to the last laid-out line and to maxLines - 1, so offsets in cut-off text map to the
    // last shown line.
    final int lineIndex =
        Math.min(layoutHelper.getLineForOffset(offset),
            Math.min(layoutHelper.lineCount - 1, layoutHelper.maxLines - 1));
    final int lineEnd = layoutHelper.getLineEnd(lineIndex, false);
    if (offset > lineEnd) {
      return 0f;
    }

    layoutHelper.checkLineIndex(lineIndex);
    final ArrayList paragraphInfoList =
        layoutHelper.paragraphInfoList;
    TextParagraph paragraph;
    int lineStartOffset;
    ParagraphInfo paragraphInfo;
    paragraphInfo = (ParagraphInfo) paragraphInfoList.get(
        ContinuationHelper.findParagraphByLineIndex(lineIndex, paragraphInfoList));
    paragraph = paragraphInfo.paragraph;
    lineStartOffset = paragraphInfo.startLineIndex;
    return paragraph.layout.getLineLeft(lineIndex - lineStartOffset);
  }

  /**
   * Returns the color with its alpha multiplied by the given factor.
   */
  public static final long scaleByFactor(float scaleFactor, long ui) {
    // if scaleFactor is NaN or >= 1 return the input value unchanged.
    if (Float.isNaN(scaleFactor) || scaleFactor >= 1f) {
      return ui;
    }
    // Only alpha changes: alpha 0.8 with factor 0.5 becomes 0.4.
    return ColorValues.withAlpha(ColorValues.alpha(ui) * scaleFactor, ui);
  }

  /** Converts a text unit to a float value in pixels. */
  public static final float toPixels(long ui, float scaleFactor,
      DensityConverter density) {
    final long tuType = TextUnits.getType(ui);
    if (TextUnitTypes.isSame(tuType, 4294967296L)) {
      // With a large font scale the size is taken relative to scaleFactor in sp: a value of 14
      // with scaleFactor 32 px reading as 16 sp gives 14 / 16 * 32 = 28 px.
      if (density.getFontScale() > 1.05) {
        final long scaleFactorSpValue = density.pxToSp(scaleFactor);
        return (TextUnits.getValue(ui) / TextUnits.getValue(scaleFactorSpValue)) * scaleFactor;
      } else {
        return density.spToPxFloat(ui);
      }
    }
    if (TextUnitTypes.isSame(tuType, 8589934592L)) {
      // this is Em type therefore we multiply by scaleFactor.
      return TextUnits.getValue(ui) * scaleFactor;
    }
    // Other unit types have no pixel value.
    return Float.NaN;
  }

  public static final void applyColorSpan(final Spannable spannable,
      final long color, final int start, final int end) {
    // A color value of 16 gets no span.
    if (color == 16L) {
      return;
    }
    spannable.setSpan(
        new ForegroundColorSpan(StateUtils.toArgb(color)),
        start, end,
        33
    );
  }

  public static final void applyFontSizeSpan(final Spannable spannable,
      final long fontSize,
      final DensityConverter density,
      final int start, final int end) {
    // Only the two unit types handled here get a span; any other type leaves the text unchanged.
    final long fontSizeType = TextUnits.getType(fontSize);
    if (TextUnitTypes.isSame(fontSizeType, 4294967296L)) {
      // AbsoluteSizeSpan takes a whole number, so the pixel size is rounded; false means the size
      // is in pixels, not dip.
      spannable.setSpan(
          new AbsoluteSizeSpan(
              AnimationSpec2.roundToInt(density.spToPxFloat(fontSize)),
              false
          ),
          start, end,
          33
      );
    } else if (TextUnitTypes.isSame(fontSizeType, 8589934592L)) {
      spannable.setSpan(
          new RelativeSizeSpan(TextUnits.getValue(fontSize)),
          start, end,
          33
      );
    }
  }

  public static final void applyLocaleSpan(final Spannable spannable,
      final TextLocaleList languageList, final int start, final int end) {
    // A null list adds no span.
    if (languageList == null) {
      return;
    }
    // Locales keep their list order, and LocaleList treats the first as preferred.
    final ArrayList<Locale> platformLocaleList =
        new ArrayList<>(AdapterFactory.collectionSizeOrDefault(languageList));
    for (TextLocale locale : (List<TextLocale>) languageList.locales) {
      platformLocaleList.add(locale.nativeLocale);
    }
    final Locale[] locales = platformLocaleList.toArray(new Locale[0]);
    final LocaleList localeList =
        new LocaleList(Arrays.copyOf(locales, locales.length));
    spannable.setSpan(
        new LocaleSpan(localeList),
        start, end,
        33
    );
  }

  /**
   * Gets or creates the model in the owner's store, keyed by the class's qualified name, so the
   * same class and owner yield the same instance.
   */
  public static final ScreenModel createViewModel(
      Class modelClass,
      ModelStoreOwner owner,
      ModelFactory factory,
      ModelExtras extras,
      ComposerHandle composer) {
    KotlinClassRef kclass = LocaleUtils.getKotlinClass(modelClass);
    // A null factory falls back to the owner's default factory.
    if (factory == null) {
      factory = MathUtils.defaultFactory(owner);
    }
    ModelStore store = owner.getViewModelStore();
    ModelProvider provider = new ModelProvider(store, factory, extras);
    String qualifiedName = kclass.getQualifiedName();
    if (qualifiedName != null) {
      return provider.get(kclass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }
    // Local and anonymous classes have no qualified name, so no key can be formed.
    Logger.illegalArgument("Local and anonymous classes can not be ViewModels");
    return null;
  }
}
