package com.cyteno.hellodevice.ide.beans;

import java.io.PrintStream;

/**
 * Formatter for 'printf'-like formatted output.  Converts up to one
 * argument according to a format string.
 */
public class PrintfFormatter
{
  //// basic helper methods

  /**
   * Explicit representation of a '+', '0' or '' sign, or leading 0x, prepended to the numerical
   * string digits.
   */
  private String withSignAndPadding(final int sign, final String digits)
  {
    // A sign of 0 marks the unsigned conversions (o, x, X), so only they can get the
    // alternate-form prefix; signed values get '-', '+' or ' ' instead.
    String signStr = "";
    if (sign < 0)
    {
      signStr = "-";
    }
    else if (sign > 0)
    {
      if (plusFlag)
        signStr = "+";
      else if (spaceFlag)
        signStr = " ";
    }
    else if ((conversion == 'o') && alternateForm
                && (digits.length() > 0) && (digits.charAt(0) != '0'))
    {
      // The octal prefix is added only when the digits do not already start with '0', so a zero
      // value stays "0" rather than "00".
      signStr = "0";
    }
    else if ((conversion == 'x') && alternateForm)
      signStr = "0x";
    else if ((conversion == 'X') && alternateForm)
      signStr = "0X";

    // With zero padding the sign counts toward the width: "%05d" of -42 gives "-" + "00" + "42".
    // Without it, integer precision sets the minimum digit count; the default -1 adds no zeros.
    int minDigits = 0;
    if (zeroPad)
      minDigits = width;
    else if ((conversion == 'd') || (conversion == 'i') || (conversion == 'x')
                || (conversion == 'X') || (conversion == 'o'))
    {
      minDigits = precision;
    }

    return
      signStr
        + repeatChar('0', minDigits - signStr.length() - digits.length())
        + digits;
  }

  /**
   * Generates a string containing the specified character repeated the specified number of times.
   * If the number is negative or zero an empty string is generated.
   */
  private static String repeatChar(final char ch, final int n)
  {
    // Callers pass width minus the current length, so a negative count here means the text already
    // fills the field.
    if (n <= 0)
      return "";

    final StringBuffer result = new StringBuffer(n);
    for (int i = 0; i < n; i++)
      result.append(ch);
    return result.toString();
  }

  //// static methods

  /**
   * Formats the specified string and prints it to the specified stream.
   */
  public static void printString(final PrintStream stream, final String format, final String arg)
  {
    stream.print(new PrintfFormatter(format).formatString(arg));
  }

  /**
   * Formats the specified integer and prints it to the specified stream.
   */
  public static void printLong(final PrintStream stream, final String format, final long arg)
  {
    stream.print(new PrintfFormatter(format).formatLong(arg));

  }

  /**
   * Formats the specified double and prints it to the specified stream.
   */
  public static void printDouble(final PrintStream stream, final String format, final double arg)
  {
    stream.print(new PrintfFormatter(format).formatDouble(arg));
  }

  /**
   * Formats the specified character and prints it to the specified stream.
   */
  public static void printChar(final PrintStream stream, final String format, final char arg)
  {
    stream.print(new PrintfFormatter(format).formatChar(arg));
  }

  /**
   * Parses a string that represents a signed integer value in a specified radix.
   */
  private static long parseRadixLong(final String str, final int radix)
  {
    // Leading spaces and one sign are skipped. Parsing stops at the first character that is not a
    // digit in this radix and returns what was read so far, so an empty string gives 0.
    int p = 0;
    int sign = +1;
    long result = 0;
    // doesn't throw any exceptions
    while ((p < str.length()) && Character.isSpaceChar(str.charAt(p)))
      p++;
    if ((p < str.length()) && (str.charAt(p) == '-'))
    {
      sign = -1;
      p++;
    }
    else if ((p < str.length()) && (str.charAt(p) == '+'))
    {
      p++;
    }
    while (p < str.length())
    {
      final char ch = str.charAt(p);
      // For radix 10 the letter ranges are empty; for radix 16 'A'-'F' and 'a'-'f' add 10 to 15.
      if (('0' <= ch) && (ch < '0' + radix))
        result = result * radix + (ch - '0');
      else if (('A' <= ch) && (ch < 'A' + radix - 10))
        result = result * radix + (ch - 'A' + 10);
      else if (('a' <= ch) && (ch < 'a' + radix - 10))
        result = result * radix + (ch - 'a' + 10);
      else
        return sign * result;
      p++;
    }
    return sign * result;
  }

  //// instance methods

  /**
   * Adds padding (spaces on the right or left) to an already formatted string to generate the
   * specified minimum width.
   */
  private String padToWidth(final String formatted)
  {
    // The prefix and suffix lie outside the padded field. When the text is already at least width
    // long, the fill is empty.
    final String fill = repeatChar(' ', width - formatted.length());
    if (leftAlign)
      return prefix + formatted + fill + suffix;
    return prefix + fill + formatted + suffix;
  }

  /**
   * Given the fractional part, generates the fraction digits to the right of the decimal point.
   * For example, the fraction part of 0.125 would be '125' if the precision is 3.
   */
  private String formatFractionPart(final double fractionPart)
  {
    String result = "";
    if (precision > 0)
    {
      // p becomes 10^precision, but stops growing past Long.MAX_VALUE so the long cast stays in
      // range. Leading zeros are kept by taking the last digits: 0.05 at precision 3 gives "000" +
      // "50", which becomes "050".
      double p = 1;
      String zeroes = "";
      for (int i = 1; (i <= precision) && (p <= Long.MAX_VALUE); i++)
      {
        p *= 10;
        zeroes += '0';
      }
      result = zeroes + (long) (p * fractionPart + 0.5);
      result = result.substring(result.length() - precision, result.length());
    }
    // The alternate form forces a decimal point even when the precision is 0.
    if ((precision > 0) || alternateForm) // generate fraction digits
      result = "." + result;

    // check for 'g' especial case
    if (((conversion == 'G') || (conversion == 'g')) && !alternateForm)
    {
      // Without '#', 'g' drops trailing zeros and then a bare point: ".500" becomes ".5" and
      // ".000" becomes "".
      int i = result.length() - 1;
      while ((i >= 0) && (result.charAt(i) == '0'))
        i--;
      if ((i >= 0) && (result.charAt(i) == '.'))
        i--;
      result = result.substring(0, i + 1);
    }

    return result;
  }

  /**
   * Formats and justifies a string, according to the parameters specified by the format string.
   */
  public String formatString(final String arg)
  {
    if (conversion != 's')
    {
      throw new IllegalArgumentException();
    }
    String formatted = arg;
    // A precision truncates the string to at most that many characters.
    if (precision >= 0)
      formatted = arg.substring(0, Math.min(precision, arg.length()));
    return padToWidth(formatted);
  }

  /**
   * Formats and justifies an integer, according to the parameters specified by the format string.
   */
  public String formatLong(long arg)
  {
    int sign = 0;
    String formatted;

    // Only d and i carry a sign; o, x and X keep sign 0 and print the raw bits as unsigned.
    if ((conversion == 'd') || (conversion == 'i'))
    {
      sign = +1;
      if (arg < 0)
      {
        sign = -1;
        arg = -arg;
      }
      // Read unsigned, so the most negative long, which negates to itself, keeps one sign.
      formatted = Long.toUnsignedString(arg);
    }
    else if (conversion == 'o')
    {
      // Each octal digit takes 3 bits (mask 7), and each hex digit takes 4 bits (mask 15).
      formatted = toRadixString(arg, 3, 7, "01234567");
    }
    else if (conversion == 'x')
    {
      formatted = toRadixString(arg, 4, 15, "0123456789abcdef");
    }
    else if (conversion == 'X')
    {
      formatted = toRadixString(arg, 4, 15, "0123456789ABCDEF");
    }
    else
    {
      throw new IllegalArgumentException();
    }
    return padToWidth(withSignAndPadding(sign, formatted));
  }

  /**
   * Formats and justifies a double, according to the parameters specified by the format string.
   */
  public String formatDouble(double arg)
  {
    // The default precision of 6 is stored in the field, so later calls on this formatter keep it.
    if (precision < 0)
      precision = 6;
    int sign = +1;
    String formatted;

    // The magnitude goes to formatFixed and formatScientific, which expect a non-negative value;
    // the sign is applied later.
    if (arg < 0)
    {
      sign = -1;
      arg = -arg;
    }

    if (conversion == 'f')
    {
      formatted = formatFixed(arg);
    }
    else if ((conversion == 'e') || (conversion == 'E')
                || (conversion == 'g') || (conversion == 'G'))
    {
      formatted = formatScientific(arg);
    }
    else
    {
      throw new IllegalArgumentException();
    }

    return padToWidth(withSignAndPadding(sign, formatted));
  }

  /**
   * Formats and justifies a character, according to the parameters specified by the format string.
   */
  public String formatChar(final char arg)
  {
    if (conversion != 'c')
      throw new IllegalArgumentException();
    return padToWidth("" + arg);
  }

  /**
   * Formats a positive double in fixed notation, as if conversion specified 'f'.
   */
  private String formatFixed(double arg)
  {
    // Values beyond the long range cannot go through the long cast below, so they use scientific
    // notation.
    if (arg > Long.MAX_VALUE)
      return formatScientific(arg);

    // rounding is half a unit in the last shown digit, for example 0.005 at precision 2. With it
    // 2.996 gives integer part 3 and a remainder of -0.004, which is clamped to 0, so the result
    // is "3.00".
    double rounding = 0.5;
    for (int i = 1; i <= precision; i++)
      rounding /= 10;
    final long prefix = (long) (arg + rounding);
    String formatted = "" + prefix;

    double remainder = arg - prefix;
    // A remainder outside [-rounding, 1 + rounding) means the split into integer and fraction lost
    // accuracy.
    if ((remainder >= 1 + rounding) || (remainder < -rounding)) // overflow from fraction digits
      return formatScientific(arg);
    if (remainder < 0)
      remainder = 0;
    if (remainder >= 1)
      remainder -= rounding;

    formatted += formatFractionPart(remainder);
    return formatted;
  }

  /**
   * Formats a positive double in scientific notation, as if conversion specified 'e'.
   */
  private String formatScientific(double arg)
  {
    // An infinite value cannot be scaled into 1 to 10.
    if (Double.isInfinite(arg))
      return "Infinity";
    String formatted = "";
    int exp = 0;
    double mantissa = arg;
    double scale = 1;
    // The mantissa is scaled into the range 1 to 10, and scale tracks 10^-exp. A zero value keeps
    // exponent 0.
    if (mantissa != 0)
    {
      while (mantissa >= 10)
      {
        exp++;
        scale /= 10;
        mantissa /= 10;
      }
      while (mantissa < 1)
      {
        exp--;
        scale *= 10;
        mantissa *= 10;
      }
    }

    // check for 'g' especial case
    if (((conversion == 'g') || (conversion == 'G')) && (exp >= -4) && (exp < precision))
      return formatFixed(arg);

    // With precision 2, 12345.678 gives exp 4 and scale 1e-4, so the mantissa prints as "1.23" and
    // the result is "1.23e+004".
    formatted += formatFixed(arg * scale);
    if ((conversion == 'e') || (conversion == 'g'))
      formatted += "e";
    else
      formatted += "E";
    if (exp >= 0)
      formatted += "+";
    else
      formatted += "-";
    if (exp < 0)
      exp = -exp;
    // The exponent always has three digits: 4 becomes "0004", of which "004" is kept.
    String expStr = "000";
    expStr += exp;
    formatted += expStr.substring(expStr.length() - 3, expStr.length());
    return formatted;
  }

  //// static helper methods

  /**
   * Generates a string containing the specified signed integer value in a radix that is a power of
   * 2. Better than java.lang.Long.toString(long,int) since it treats the signed value in an
   * unsigned binary representation.
   */
  private static String toRadixString(long arg, final int log2radix, final int bitmask,
                                      final String digits)
  {
    // Zero is handled here because the loop below would produce an empty string. The unsigned
    // shift ends negative values after 64 bits, so -1 in hex gives sixteen 'f'.
    if (arg == 0)
      return "0";
    String result = "";
    while (arg != 0)
    {
      result = digits.charAt((int) (arg & bitmask)) + result;
      arg >>>= log2radix;
    }
    return result;
  }

  /**
   * Parses a signed long integer using the rules for the 'sscanf' function, %li.
   */
  public static long parseLong(final String str)
  {
    // "0x"/"0X" selects hex and a leading '0' selects octal; anything else is decimal. A sign
    // before the prefix blocks this, so "-0x1F" reads as decimal and stops at 'x', giving 0.
    int p = 0;
    // doesn't throw any exceptions
    while ((p < str.length()) && Character.isSpaceChar(str.charAt(p)))
      p++;
    if ((p < str.length()) && (str.charAt(p) == '0'))
    {
      if (((p + 1 < str.length())) && ((str.charAt(p + 1) == 'x') || (str.charAt(p + 1) == 'X')))
        return parseRadixLong(str.substring(p + 2), 16);
      else
        return parseRadixLong(str, 8);
    }
    return parseRadixLong(str, 10);
  }

  /**
   * Parses a signed integer using the rules for the 'sscanf' function, %i.
   */
  public static int parseInt(final String str)
  {
    // The narrowing cast keeps only the low 32 bits of the parsed value.
    return (int) parseLong(str);
  }

  /**
   * Parses a signed double using the rules for the 'sscanf' function, %f.
   */
  public static double parseDouble(final String str)
  {
    // State 0 reads integer digits and state 1 reads fraction digits. A second point or any other
    // character ends the parse with the value so far.
    int p = 0;
    int sign = +1;
    double result = 0;
    double scale = 1;
    int state = 0;
    // doesn't throw any exceptions
    while ((p < str.length()) && Character.isSpaceChar(str.charAt(p)))
      p++;
    if ((p < str.length()) && (str.charAt(p) == '-'))
    {
      sign = -1;
      p++;
    }
    else if ((p < str.length()) && (str.charAt(p) == '+'))
    {
      p++;
    }
    while (p < str.length())
    {
      final char ch = str.charAt(p);
      if (('0' <= ch) && (ch <= '9'))
      {
        if (state == 0)
          result = result * 10 + (ch - '0');
        else if (state == 1)
          result += (scale /= 10) * (ch - '0');
      }
      else if (ch == '.')
      {
        if (state != 0)
          return sign * result;
        state = 1;
      }
      else if ((ch == 'e') || (ch == 'E'))
      {
        // The exponent text may carry its own sign: "1.5e3" gives 1.5 * 10^3 = 1500.
        return sign * result
                 * Math.pow(10, (int) parseRadixLong(str.substring(p + 1), 10));
      }
      else
      {
        return sign * result;
      }
      p++;
    }
    return sign * result;
  }

  //// main fields

  /**
   * String to print before the argument is formatted.
   */
  private String prefix = "";
  /**
   * String to print after the argument is formatted.
   */
  private String suffix = "";

  /**
   * Conversion character.
   */
  private char conversion = ' ';
  /**
   * Minimum width of the formatted argument, or 0 if none specified.
   */
  private int width = 0;
  /**
   * Precision in the format string, before rounding, or -1 if none specified.
   */
  private int precision = -1;

  /**
   * Set if left justification requested.
   */
  private boolean leftAlign;
  /**
   * Set if zero padding requested.
   */
  private boolean zeroPad = false;
  /**
   * Set if a space is requested in place of a '+' or '-' sign.
   */
  private boolean spaceFlag;
  /**
   * Set if the + sign is requested.
   */
  private boolean plusFlag = false;
  /**
   * Set if the "alternate form" is requested, using a leading '0', '0x' or '0X', a decimal point
   * for floating-point conversions, and no truncation of zeros with the '%g' format.
   */
  private boolean alternateForm = false;

  /**
   * Constructs a formatter for the specified format string.
   */
  public PrintfFormatter(final String format)
  {
    // States: 0 is the literal prefix, where "%%" becomes '%'; 1 is flags; 2 is width; 3 is
    // precision; 4 is the conversion character; 5 is the end of the format. Only the first
    // conversion is parsed, and a lone trailing '%' throws.
    int state = 0;
    final int n = format.length();
    int p = 0;

    while (state == 0)
    {
      if (p >= n)
        state = 5;
      else if (format.charAt(p) == '%') // found %
        if (p >= n - 1)
          throw new IllegalArgumentException();
        else if (format.charAt(p + 1) == '%')
        {
          prefix += '%';
          p++;
        }
        else
          state = 1; // found %?
      else
        prefix += format.charAt(p);
      p++;
    }

    while (state == 1)
    {
      if (p >= n)
        state = 5;
      else if (format.charAt(p) == ' ')
        spaceFlag = true;
      else if (format.charAt(p) == '-')
        leftAlign = true;
      else if (format.charAt(p) == '+')
        plusFlag = true;
      else if (format.charAt(p) == '0')
        zeroPad = true;
      else if (format.charAt(p) == '#')
        alternateForm = true;
      else
      {
        state = 2;
        // Step back so the first non-flag character is scanned again as part of the width.
        p--;
      }
      p++;
    }

    while (state == 2)
    {
      if (p >= n)
        state = 5;
      else if (('0' <= format.charAt(p)) && (format.charAt(p) <= '9'))
      {
        width = width * 10 + format.charAt(p) - '0';
        p++;
      }
      else if (format.charAt(p) == '.')
      {
        // A '.' with no digits after it gives precision 0.
        state = 3;
        precision = 0;
        p++;
      }
      else
      {
        state = 4;
      }
    }

    while (state == 3)
    {
      if (p >= n)
        state = 5;
      else if (('0' <= format.charAt(p)) && (format.charAt(p) <= '9'))
      {
        precision = precision * 10 + format.charAt(p) - '0';
        p++;
      }
      else
      {
        state = 4;
      }
    }

    if (state == 4)
    {
      if (p >= n)
        state = 5;
      else
        conversion = format.charAt(p);
      p++;
    }

    // Everything after the conversion character, including any further '%', is kept verbatim as
    // the suffix.
    if (p < n)
      suffix = format.substring(p, n);
  }
}
