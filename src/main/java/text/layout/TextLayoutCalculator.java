package text.layout;

import app.strategist.ui.SharedUtils;
import app.ui4.KeyEventUtils;

import text.font.FontLoader;
import text.style.TextStyleParams;

import ui.unit.LongPacking;

/**
 * Computes layout constraints whose height fits a given number of text lines.
 */
public final class TextLayoutCalculator {

  /**
   * Shared static slot; nothing in this class reads or assigns it.
   */
  public static TextLayoutCalculator cachedInstance;

  public final L0.l_2 textStyle;
  public final TextStyleParams fontFamily;
  public final L0.b_2 density;
  public final FontLoader fontLoader;
  public final TextStyleParams resolvedFont;

  // These are measured lazily in lineRange
  public float lineSpacing = Float.NaN;
  public float baselineOffset = Float.NaN;

  public TextLayoutCalculator(
      L0.l_2 textStyle,
      TextStyleParams fontFamily,
      L0.b_2 density,
      FontLoader fontLoader) {
    this.textStyle = textStyle;
    this.fontFamily = fontFamily;
    this.density = density;
    this.fontLoader = fontLoader;
    this.resolvedFont = KeyEventUtils.resolveFont(fontFamily, textStyle);
  }

  /**
   * Computes the constraints for a specific line count.
   * Font metrics are measured here on first use.
   */
  public long lineRange(int lineCount, long constraints) {
    // Lazy initialization of font metrics
    float height = baselineOffset;
    float spacing = lineSpacing;

    // Measurement runs once per instance. Later calls reuse the stored values, even if density or
    // fontLoader would now give different results.
    if (Float.isNaN(height) || Float.isNaN(spacing)) {
      // Measure a single line
      long singleLineConstraints = SharedUtils.createDefaultConstraints(0, 0, 15);
      float singleResult = i3.i.c(LayoutConstants.sampleChar, resolvedFont, singleLineConstraints, density, fontLoader, null, 1, 96).height();

      // Measure two lines to get line spacing
      long twoLineConstraints = SharedUtils.createDefaultConstraints(0, 0, 15);
      float twoResult = i3.i.c(LayoutConstants.twoLineSample, resolvedFont, twoLineConstraints, density, fontLoader, null, 2, 96).height();

      float lineHeight = singleResult;
      float totalHeight = twoResult;
      // Spacing is the two-line result minus the one-line result. For example, 47 for two lines
      // and 20 for one line gives a spacing of 27.
      float calculatedSpacing = totalHeight - lineHeight;

      baselineOffset = lineHeight;
      lineSpacing = calculatedSpacing;
      height = lineHeight;
      spacing = calculatedSpacing;
    }

    // Calculate minLines based on line count
    int minLines;
    // A single line keeps the incoming minimum unchanged. A lineCount of zero or less takes the
    // else branch, giving height minus spacing or less.
    if (lineCount == 1) {
      minLines = LongPacking.getMinLines(constraints);
    } else {
      // Example: height 20, spacing 27 and lineCount 3 give 20 + 27 * 2 = 74.
      float estimatedHeight = height + spacing * (lineCount - 1);
      int calculatedMin = g4.a_2.O0(estimatedHeight);
      // A negative result is raised to 0.
      minLines = calculatedMin >= 0 ? calculatedMin : 0;

      int maxLines = LongPacking.getMaxLines(constraints);
      // The minimum is capped at the incoming maximum, so min never exceeds max.
      if (minLines > maxLines) {
        minLines = maxLines;
      }
    }

    int maxLines = LongPacking.getMaxLines(constraints);

    // Return packed range: (minWidth, maxWidth, minLines, maxLines)
    return SharedUtils.createConstraints(
        LongPacking.getMinWidth(constraints),
        LongPacking.getMaxWidth(constraints),
        minLines,
        maxLines
    );
  }
}
