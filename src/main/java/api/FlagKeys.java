/*
 * Holds three flag keys built once when the class loads, each from one FlagContent constant, the
 * value false and a fixed integer.
 */
package api;

public abstract class FlagKeys {

  public static final S.b_2 firstFlag;

  public static final S.b_2 secondFlag;

  public static final S.b_2 thirdFlag;

  static {
    FlagContent first = FlagContent.FIRST;
    firstFlag = new S.b_2(first, false, -976019386);

    FlagContent second = FlagContent.SECOND;
    secondFlag = new S.b_2(second, false, -833800021);

    FlagContent third = FlagContent.THIRD;
    thirdFlag = new S.b_2(third, false, 1640141969);
  }
}
