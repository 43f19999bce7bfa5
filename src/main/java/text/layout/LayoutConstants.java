package text.layout;

import text.strings.StringMatcher;

/**
 * Constants for text layout calculations.
 */
public abstract class LayoutConstants {

  // Used for measuring line height
  public static final String sampleChar = StringMatcher.reveal(10, "H");
  /**
   * The same sample on two lines. Subtracting the one-line measurement from this one gives the
   * spacing between lines.
   */
  public static final String twoLineSample = sampleChar + "\n" + sampleChar;
}
